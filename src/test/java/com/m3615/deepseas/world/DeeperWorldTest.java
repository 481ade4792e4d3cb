/*
 * Each test sets Config's depth and starts a server. It then reads heights back from chunks,
 * dimension types and noise settings, or reads the depth stored in the save folder's
 * deepseas_config.json. Config.worldDepth is static, so each test sets it before starting; a saved
 * world then replaces it with its own depth during start-up.
 */
package com.m3615.deepseas.world;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;

import com.google.gson.JsonParser;
import com.m3615.deepseas.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseSettings;

import org.junit.jupiter.api.Test;

// The overworld takes Config's depth, and each world keeps the depth it was made with.
class DeeperWorldTest {
    @Test
    void overworldSpansTheConfiguredDepth() {
        // Depth 192 lowers the floor from -64 to -256, so the height becomes 320 - (-256) = 576.
        Config.updateWorldDepth(192);
        MinecraftServer server = TestHost.startServer("deeper");
        try {
            ServerLevel level = server.overworld();
            ChunkAccess chunk = level.getChunk(0, 0);
            assertEquals(-256, chunk.getMinBuildHeight());
            assertEquals(320, chunk.getMaxBuildHeight());
            assertTrue(chunk.getBlockState(new BlockPos(0, -256, 0)).is(Blocks.BEDROCK));
            assertTrue(chunk.getBlockState(new BlockPos(0, -200, 0)).is(Blocks.DEEPSLATE));
            assertEquals(-256, level.dimensionType().minY());
            assertEquals(576, level.dimensionType().height());
            assertEquals(576, level.dimensionType().logicalHeight());
            assertEquals(-256, NoiseSettings.OVERWORLD.minY());
            assertEquals(576, NoiseSettings.OVERWORLD.height());
            // The nether, and a NoiseSettings built directly, keep the sizes they are given.
            assertEquals(0, DimensionType.NETHER.minY());
            assertEquals(256, DimensionType.NETHER.height());
            assertEquals(128, new NoiseSettings(0, 128, 1, 2).height());
        } finally {
            server.stop();
        }
    }

    /**
     * A missing file or worldDepth field throws, which fails the calling test.
     */
    private static int savedDepth(Path world) throws IOException {
        return JsonParser.parseString(Files.readString(world.resolve("deepseas_config.json"))).getAsJsonObject().get("worldDepth").getAsInt();
    }

    @Test
    void aNewWorldSavesItsDepthAndLoadsItBackBeforeTheOverworldIsMade() throws IOException {
        Path world = TestHost.GAME_DIR.resolve("saves/locked-" + System.nanoTime());
        // A fresh save made at 448 must write 448.
        Config.updateWorldDepth(448);
        TestHost.startServer(world).stop();
        assertEquals(448, savedDepth(world));

        // Zero here would give the vanilla floor; the saved 448 must win, giving -64 - 448 = -512.
        Config.updateWorldDepth(0);
        MinecraftServer server = TestHost.startServer(world);
        try {
            assertEquals(448, Config.worldDepth);
            assertEquals(-512, server.overworld().getChunk(0, 0).getMinBuildHeight());
        } finally {
            server.stop();
        }
    }

    @Test
    void anOldWorldGetsTheCurrentDepthSaved() throws IOException {
        Path world = TestHost.GAME_DIR.resolve("saves/old-" + System.nanoTime());
        Files.createDirectories(world);
        // A level.dat with no depth file makes the save look like an existing world.
        Files.writeString(world.resolve("level.dat"), "old");
        Config.updateWorldDepth(704);
        TestHost.startServer(world).stop();
        assertEquals(704, savedDepth(world));
    }

    @Test
    void aBrokenDepthFileLeavesTheCurrentDepth() throws IOException {
        Path world = TestHost.GAME_DIR.resolve("saves/broken-" + System.nanoTime());
        Files.createDirectories(world);
        // Truncated JSON: start-up must go ahead with the current 448, so the floor is -512.
        Files.writeString(world.resolve("deepseas_config.json"), "{\"worldDepth\": 4");
        Config.updateWorldDepth(448);
        MinecraftServer server = TestHost.startServer(world);
        assertEquals(-512, server.overworld().getChunk(0, 0).getMinBuildHeight());
        server.stop();
    }
}
