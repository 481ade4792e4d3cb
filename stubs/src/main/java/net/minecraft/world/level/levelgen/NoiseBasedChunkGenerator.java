// Stand-in host (Minecraft): the overworld generator. The base terrain is a plain height function of x
// and z from the climate's continentalness (sea floor, beach, river bed or land); bedrock at the bottom, stone
// (deepslate below 0), a sand sea floor, water up to sea level. The air carver cuts a small tunnel in some chunks.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.*;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    public NoiseBasedChunkGenerator(BiomeSource biomeSource, NoiseSettings noiseSettings) {
        super(biomeSource);
    }

    /** The top block of the base terrain. */
    public int terrainHeight(int x, int z, Climate.Sampler sampler) {
        double c = sampler.continentalness(x, z);
        if (c < -0.15) return 52 - (int) ((-0.15 - c) * 50.0);
        if (c < -0.1) return 62 + (int) ((c + 0.15) * 40.0);
        if (Math.abs(sampler.sample(x >> 2, 0, z >> 2).river()) < 0.03) return 57;
        return 64 + (int) ((c + 0.1) * 40.0);
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        int top = terrainHeight(x, z, random.sampler());
        boolean floor = type == Heightmap.Types.OCEAN_FLOOR_WG || type == Heightmap.Types.OCEAN_FLOOR;
        return Math.max(level.getMinBuildHeight(), (floor ? top : Math.max(top, getSeaLevel() - 1)) + 1);
    }

    @Override
    public void fillFromNoise(RandomState random, ChunkAccess chunk) {
        int minY = chunk.getMinBuildHeight();
        int maxY = chunk.getMaxBuildHeight();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunk.getPos().getMinBlockX() + x;
                int worldZ = chunk.getPos().getMinBlockZ() + z;
                int top = terrainHeight(worldX, worldZ, random.sampler());
                boolean sandy = top < getSeaLevel() + 2;
                for (int y = minY; y < maxY && y <= Math.max(top, getSeaLevel() - 1); y++) {
                    BlockState state;
                    if (y < minY + 5 && (y == minY || Math.floorMod(worldX * 31 + y * 17 + worldZ * 13, 5) >= y - minY)) state = Blocks.BEDROCK.defaultBlockState();
                    else if (y > top) state = Blocks.WATER.defaultBlockState();
                    else if (y > top - 4) state = sandy ? Blocks.SAND.defaultBlockState() : y == top ? Blocks.GRASS_BLOCK.defaultBlockState() : Blocks.DIRT.defaultBlockState();
                    else state = y < 0 ? Blocks.DEEPSLATE.defaultBlockState() : Blocks.STONE.defaultBlockState();
                    chunk.setBlockState(pos.set(x, y, z), state, false);
                }
            }
        }
    }

    /** The air step cuts a tunnel (y -20..-17, z 6..9 across the chunk) in one chunk of four, kept 8 blocks below the floor. */
    @Override
    public void applyCarvers(WorldGenRegion level, long seed, RandomState random, BiomeManager biomeManager, StructureManager structureManager,
                             ChunkAccess chunk, GenerationStep.Carving step) {
        if (step != GenerationStep.Carving.AIR || ((chunk.getPos().x * 31 + chunk.getPos().z * 17) & 3) != 0) return;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; x++) {
            for (int z = 6; z <= 9; z++) {
                int top = terrainHeight(chunk.getPos().getMinBlockX() + x, chunk.getPos().getMinBlockZ() + z, random.sampler());
                for (int y = -20; y <= -17; y++) {
                    if (y > chunk.getMinBuildHeight() + 10 && y < top - 8) chunk.setBlockState(pos.set(x, y, z), Blocks.CAVE_AIR.defaultBlockState(), false);
                }
            }
        }
    }
}
