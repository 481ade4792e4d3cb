// Stand-in host (Minecraft): the level as one chunk's generation sees it: reads and writes reach the
// chunk and its neighbours (made with their base terrain when needed), without running the rest of their generation.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;
    private final ChunkAccess center;

    public WorldGenRegion(ServerLevel level, ChunkAccess center) {
        this.level = level;
        this.center = center;
    }

    private ChunkAccess chunkAt(BlockPos pos) { return level.getProtoChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    @Override
    public ServerLevel getLevel() { return level; }

    @Override
    public BlockState getBlockState(BlockPos pos) { return chunkAt(pos).getBlockState(pos); }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return level.placeBlock(chunkAt(pos), pos, state); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return chunkAt(pos).getBlockEntity(pos); }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) { return chunkAt(pos).getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2); }

    @Override
    public RandomSource getRandom() { return level.getRandom(); }

    @Override
    public int getMinBuildHeight() { return level.getMinBuildHeight(); }

    @Override
    public int getHeight() { return level.getHeight(); }
}
