/*
 * Each test starts its own server at a given depth through start, and the per-test stop shuts it
 * down, so start must have set server before the test ends. The checks scan block columns downward
 * from y 62, the top water layer. They compare the dug floor with the generator's natural height
 * and its height predictions, and look for blocks placed by features at known chunks. Chunk
 * centres are written as chunk * 16 + 8.
 */
package com.m3615.deepseas.world;

import static org.junit.jupiter.api.Assertions.*;

import com.m3615.deepseas.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.*;

import org.junit.jupiter.api.*;

// Ocean floors are dug down (with trenches) and some deep chunks get a small build.
class OceanFloorTest {
    private MinecraftServer server;

    private ServerLevel start(int worldDepth) {
        Config.updateWorldDepth(worldDepth);
        server = TestHost.startServer("floor");
        return server.overworld();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * Walks down from y 62 past water and returns the first non-water y, which is 62 itself when
     * the top block is not water.
     */
    private static int floor(ServerLevel level, int x, int z) {
        int y = 62;
        while (level.getBlockState(new BlockPos(x, y, z)).is(Blocks.WATER)) y--;
        return y;
    }

    @Test
    void oceanFloorIsDugDownAsGetBaseHeightPredicts() {
        ServerLevel level = start(192);
        NoiseBasedChunkGenerator generator = (NoiseBasedChunkGenerator) level.getChunkSource().getGenerator();
        for (int[] column : new int[][] {{-2300, -1280}, {-2496, -1216}}) {
            int x = column[0];
            int z = column[1];
            // The height the terrain would have without digging; the floor must lie more than 20
            // blocks below it.
            int natural = generator.terrainHeight(x, z, level.getChunkSource().randomState().sampler());
            int floor = floor(level, x, z);
            int predicted = generator.getBaseHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG, level, level.getChunkSource().randomState());
            assertTrue(floor < natural - 20);
            // The dig never goes below the bedrock cap for the column.
            assertTrue(floor >= BiomeInjector.getBedrockCap(x, z, Config.minY));
            assertTrue(level.getBlockState(new BlockPos(x, floor, z)).is(Blocks.SAND));
            assertTrue(level.getBlockState(new BlockPos(x, floor - 2, z)).is(Blocks.SAND));
            // OCEAN_FLOOR_WG gives the first free y, one above the floor block, so floor + 1 shows
            // that the prediction matches the dug column.
            assertEquals(floor + 1, predicted);
            // The surface height stays 63, just above the top water at 62, because the sea is
            // still filled.
            assertEquals(63, generator.getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, level, level.getChunkSource().randomState()));
        }
    }

    @Test
    void airBesideTheNewWaterIsSealed() {
        ServerLevel level = start(192);
        int waterInTunnel = 0;
        // Five chunks, x -160 to -144 in steps of 4, at chunk z -80; only layers y -20 to -17 and
        // local z 6 to 9 are searched.
        for (int cx = -160; cx < -140; cx += 4) {
            ChunkAccess chunk = level.getChunk(cx, -80);
            for (int y = -20; y <= -17; y++) {
                for (int x = 0; x < 16; x++) {
                    for (int z = 6; z <= 9; z++) {
                        if (!chunk.getBlockState(new BlockPos(x, y, z)).is(Blocks.WATER)) continue;
                        waterInTunnel++;
                        for (int[] d : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                            // Neighbours in other chunks along x are skipped; z plus or minus 1
                            // stays within 5 to 10, inside the chunk.
                            if (x + d[0] < 0 || x + d[0] > 15) continue;
                            assertFalse(chunk.getBlockState(new BlockPos(x + d[0], y, z + d[1])).isAir());
                        }
                    }
                }
            }
        }
        // At least one water block must be found, or the loop above checked nothing.
        assertTrue(waterInTunnel > 0);
    }

    private static int findY(ServerLevel level, int x, int z, Block block) {
        // Stops above the lowest build height and fails with an AssertionError when the block is
        // absent.
        for (int y = 62; y > level.getMinBuildHeight(); y--) {
            if (level.getBlockState(new BlockPos(x, y, z)).is(block)) return y;
        }
        throw new AssertionError("no " + block + " at " + x + ", " + z);
    }

    @Test
    void deepChunksGetAnAltarARuinOrAGuardianLair() {
        ServerLevel level = start(192);
        // The centre of chunk (-155, -63) is x -2472, z -1000.
        int altarX = -155 * 16 + 8;
        int altarZ = -63 * 16 + 8;
        int chestY = findY(level, altarX, altarZ - 1, Blocks.CHEST);
        // The chest is one block north of the centre, obsidian is under the centre at the level
        // below, and the spawner is one block south.
        assertTrue(level.getBlockState(new BlockPos(altarX, chestY - 1, altarZ)).is(Blocks.OBSIDIAN));
        TestHost.assertChestAndSpawner(level, new BlockPos(altarX, chestY, altarZ - 1), "chests/shipwreck_treasure", new BlockPos(altarX, chestY, altarZ + 1), EntityType.DROWNED);

        int ruinX = -160 * 16 + 8;
        int ruinZ = -60 * 16 + 8;
        // The ruin's chest sits on its gold block, and the spawner is one block west and north at
        // gold level.
        int goldY = findY(level, ruinX, ruinZ, Blocks.GOLD_BLOCK);
        TestHost.assertChestAndSpawner(level, new BlockPos(ruinX, goldY + 1, ruinZ), "chests/underwater_ruin_big", new BlockPos(ruinX - 1, goldY, ruinZ - 1), EntityType.DROWNED);

        int lairX = -135 * 16 + 8;
        int lairZ = -67 * 16 + 8;
        // The lair has fixed heights: a sea lantern at y -37, ten blocks west and north of the
        // centre; the chest at y -36; the spawner at the centre.
        assertTrue(level.getBlockState(new BlockPos(lairX - 10, -37, lairZ - 10)).is(Blocks.SEA_LANTERN));
        TestHost.assertChestAndSpawner(level, new BlockPos(lairX - 3, -36, lairZ + 3), "chests/underwater_ruin_big", new BlockPos(lairX, -36, lairZ), EntityType.GUARDIAN);
    }

    @Test
    void aGoddessStatueStandsMoreThanFiveHundredBlocksDown() {
        // Depth 960 lowers the floor far enough that the altar chunk holds the statue instead,
        // with its chest four blocks north of the centre.
        ServerLevel level = start(960);
        int x = -155 * 16 + 8;
        int z = -63 * 16 + 8;
        int chestY = findY(level, x, z - 4, Blocks.CHEST);
        // Depth is counted from 63 down to the block under the chest, so the test passes only if
        // that block is at y -438 or lower.
        assertTrue(63 - (chestY - 1) > 500);
        // A block that is not a chest here fails the test with an exception rather than an
        // assertion.
        assertEquals("minecraft:chests/underwater_ruin_big", ((ChestBlockEntity) level.getBlockEntity(new BlockPos(x, chestY, z - 4))).getLootTable().location().toString());
    }
}
