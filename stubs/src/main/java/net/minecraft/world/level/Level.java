// Stand-in host (Minecraft): a dimension's level, on the server or the client.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));

    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final boolean isClientSide;
    protected final RandomSource random = RandomSource.create();

    protected Level(ResourceKey<Level> dimension, DimensionType dimensionType, boolean isClientSide) {
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public DimensionType dimensionType() { return dimensionType; }
    public boolean isClientSide() { return isClientSide; }

    @Override
    public RandomSource getRandom() { return random; }

    @Override
    public int getMinBuildHeight() { return dimensionType.minY(); }

    @Override
    public int getHeight() { return dimensionType.height(); }

    public boolean setBlockAndUpdate(BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        return setBlock(pos, state, 3);
    }

    /** Removes the block, leaving its fluid's source block (water stays water) or air. */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Any source fluid, lava included, leaves water here and flowing fluid leaves air, while
        // the game sets the fluid's own block; isMoving is ignored.
        boolean water = getFluidState(pos).isSource();
        return setBlock(pos, water ? Blocks.WATER.defaultBlockState() : Blocks.AIR.defaultBlockState(), 3);
    }

    /** Plays a sound heard only here (on the client); nothing on the server. */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }
}
