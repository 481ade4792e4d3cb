/*
 * Starts one server at depth 192 for all tests. It reads biomes from generated chunks, from
 * BiomeInjector's reroute and deep-ocean checks, and from the generator's biome source as locate
 * uses it. Deep Seas biomes are recognised by the deepseas namespace of their registry key, not by
 * a fixed list.
 */
package com.m3615.deepseas.world;

import static org.junit.jupiter.api.Assertions.*;

import com.m3615.deepseas.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.junit.jupiter.api.*;

// Vanilla oceans become the Deep Seas biomes in generated chunks, and locate finds them.
class BiomesTest {
    private static MinecraftServer server;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        Config.updateWorldDepth(192);
        server = TestHost.startServer("biomes");
        level = server.overworld();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Looks up the registered holder for a key and throws if the key is not registered, so a
     * missing biome fails the test at once.
     */
    private static Holder<Biome> biome(ResourceKey<Biome> key) {
        return server.registryAccess().<Biome>registryOrThrow(Registries.BIOME).getHolder(key).orElseThrow();
    }

    @Test
    void oceanChunksCarryDeepSeasBiomesAllTheWayDown() {
        // Five columns, x -2560 to -2048 in steps of 128, all in chunk z -80 (-1280 >> 4).
        for (int x = -2560; x <= -2048; x += 128) {
            ChunkAccess chunk = level.getChunk(x >> 4, -1280 >> 4);
            // Noise biomes use quarter coordinates, so 15 means y 60 and -200 >> 2 means y -200.
            Holder<Biome> surface = chunk.getNoiseBiome(0, 15, 0);
            assertEquals("deepseas", surface.unwrapKey().orElseThrow().location().getNamespace(), "at x " + x);
            // The same holder at y -200 shows that the surface biome reaches down through the
            // deepened column.
            assertSame(surface, chunk.getNoiseBiome(0, -200 >> 2, 0));
        }
        // A land chunk at the origin keeps vanilla plains above and dripstone caves below.
        assertTrue(level.getChunk(0, 0).getNoiseBiome(0, 15, 0).is(Biomes.PLAINS));
        assertTrue(level.getChunk(0, 0).getNoiseBiome(0, -200 >> 2, 0).is(Biomes.DRIPSTONE_CAVES));
    }

    @Test
    void onlyVanillaOceansAreRerouted() {
        Holder<Biome> plains = biome(Biomes.PLAINS);
        Holder<Biome> river = biome(Biomes.RIVER);
        // Non-ocean biomes, and biomes already from Deep Seas, come back as the very same holder.
        assertSame(plains, BiomeInjector.reroute(-2300, -1280, plains, server.registryAccess()));
        assertSame(river, BiomeInjector.reroute(-2300, -1280, river, server.registryAccess()));
        Holder<Biome> ocean = BiomeInjector.reroute(-2300, -1280, biome(Biomes.OCEAN), server.registryAccess());
        assertEquals("deepseas", ocean.unwrapKey().orElseThrow().location().getNamespace());
        Holder<Biome> trench = biome(BiomeInjector.TRENCH);
        assertSame(trench, BiomeInjector.reroute(-2300, -1280, trench, server.registryAccess()));
    }

    @Test
    void deepOceanKindsLeaveOutShallowsAndReefs() {
        assertTrue(BiomeInjector.isDeepOceanBiome(biome(BiomeInjector.TRENCH)));
        assertTrue(BiomeInjector.isDeepOceanBiome(biome(BiomeInjector.UNCHARTED_DEPTHS)));
        assertFalse(BiomeInjector.isDeepOceanBiome(biome(BiomeInjector.SHALLOWS)));
        assertFalse(BiomeInjector.isDeepOceanBiome(biome(BiomeInjector.GLOWING_REEF)));
        assertTrue(BiomeInjector.isDeepOceanBiome(biome(Biomes.DEEP_COLD_OCEAN)));
        assertFalse(BiomeInjector.isDeepOceanBiome(biome(Biomes.OCEAN)));
        assertFalse(BiomeInjector.isDeepOceanBiome(biome(Biomes.PLAINS)));
    }

    @Test
    void locateFindsDeepSeasBiomesFromSpawn() {
        BiomeSource source = level.getChunkSource().getGenerator().getBiomeSource();
        for (ResourceKey<Biome> key : new ResourceKey[] {BiomeInjector.TRENCH, BiomeInjector.GLOWING_ABYSS}) {
            assertTrue(source.possibleBiomes().contains(biome(key)));
            // Searches up to 6400 blocks from the origin, sampling every 32 blocks across and 64
            // blocks vertically, the radius and steps the vanilla locate biome command uses.
            BlockPos found = source.findClosestBiome3d(BlockPos.ZERO, 6400, 32, 64, holder -> holder.is(key),
                    level.getChunkSource().randomState().sampler(), level);
            assertNotNull(found, key.toString());
            // Reads the found position back through the level to confirm that the biome is really
            // there.
            assertTrue(level.getBiome(found).is(key));
        }
    }
}
