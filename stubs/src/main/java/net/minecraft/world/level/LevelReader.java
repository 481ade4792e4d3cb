// Stand-in host (Minecraft): reading blocks, fluids and biomes of a level.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface LevelReader extends LevelHeightAccessor {
    BlockState getBlockState(BlockPos pos);

    default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    BlockEntity getBlockEntity(BlockPos pos);

    Holder<Biome> getBiome(BlockPos pos);

    /**
     * Fixed at 63 here; a server level in the game asks its chunk generator.
     */
    default int getSeaLevel() { return 63; }
}
