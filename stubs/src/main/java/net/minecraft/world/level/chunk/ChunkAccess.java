// Stand-in host (Minecraft): a 16-wide column of blocks (a palette of states), biomes by quart and
// block entities. Positions are taken modulo 16 across, as the game does.
package net.minecraft.world.level.chunk;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess implements LevelHeightAccessor {
    private final ChunkPos pos;
    private final int minY;
    private final int height;
    private final List<BlockState> palette = new ArrayList<>();
    private final Map<BlockState, Short> paletteIndex = new HashMap<>();
    private final short[] blocks;
    private final Holder<Biome>[] biomes;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    @SuppressWarnings("unchecked")
    public ChunkAccess(ChunkPos pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.height = height;
        this.blocks = new short[16 * 16 * height];
        this.biomes = new Holder[16 * (height >> 2)];
        indexOf(Blocks.AIR.defaultBlockState());
    }

    public ChunkPos getPos() { return pos; }

    @Override
    public int getMinBuildHeight() { return minY; }

    @Override
    public int getHeight() { return height; }

    private short indexOf(BlockState state) {
        return paletteIndex.computeIfAbsent(state, s -> {
            palette.add(s);
            return (short) (palette.size() - 1);
        });
    }

    private int index(int x, int y, int z) {
        return ((y - minY) * 16 + (z & 15)) * 16 + (x & 15);
    }

    public BlockState getBlockState(BlockPos pos) {
        int y = pos.getY();
        if (y < minY || y >= minY + height) return Blocks.AIR.defaultBlockState();
        return palette.get(blocks[index(pos.getX(), y, pos.getZ())]);
    }

    /** Sets the state and returns the old one (null outside the chunk's height); drops a block entity that no longer fits. */
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        int y = pos.getY();
        if (y < minY || y >= minY + height) return null;
        int i = index(pos.getX(), y, pos.getZ());
        // The old state comes back even when it equals the new one; the game's level chunk gives
        // null then.
        BlockState old = palette.get(blocks[i]);
        blocks[i] = indexOf(state);
        if (old.getBlock() != state.getBlock()) blockEntities.remove(localKey(pos));
        return old;
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(localKey(pos)); }

    public void setBlockEntity(BlockEntity blockEntity) { blockEntities.put(localKey(blockEntity.getBlockPos()), blockEntity); }

    private BlockPos localKey(BlockPos pos) { return new BlockPos(pos.getX() & 15, pos.getY(), pos.getZ() & 15); }

    /** The biome at a quart position (across taken modulo 4, height clamped to the chunk). */
    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        int quarts = height >> 2;
        int qy = Math.max(0, Math.min(quarts - 1, y - (minY >> 2)));
        return biomes[(qy * 4 + (z & 3)) * 4 + (x & 3)];
    }

    public void fillBiomesFromNoise(BiomeSource source, Climate.Sampler sampler) {
        int quarts = height >> 2;
        for (int qy = 0; qy < quarts; qy++) {
            for (int qz = 0; qz < 4; qz++) {
                for (int qx = 0; qx < 4; qx++) {
                    biomes[(qy * 4 + qz) * 4 + qx] = source.getNoiseBiome(pos.x * 4 + qx, (minY >> 2) + qy, pos.z * 4 + qz, sampler);
                }
            }
        }
    }
}
