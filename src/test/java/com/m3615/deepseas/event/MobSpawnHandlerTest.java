/*
 * Shares one server on a fresh save at depth 192 across both tests and counts how many of many
 * spawn attempts return an entity. Depths in the messages count down from y 63, so y -20 is 83
 * down and y -100 is 163 down.
 */
package com.m3615.deepseas.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Supplier;

import com.m3615.deepseas.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;

import org.junit.jupiter.api.*;

// Water mobs thin out with depth (squid far more), and leviathans keep to the deep and are rare there.
class MobSpawnHandlerTest {
    private static MinecraftServer server;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        Config.updateWorldDepth(192);
        server = TestHost.startServer("spawns");
        level = server.overworld();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Counts the tries whose result is not null; the ranges asserted on these counts leave room
     * for random spawning.
     */
    private static int spawned(int tries, Supplier<Object> spawn) {
        int count = 0;
        for (int i = 0; i < tries; i++) {
            if (spawn.get() != null) count++;
        }
        return count;
    }

    private static int natural(MobCategory category, int y) {
        return spawned(400, () -> level.spawnNaturally(category, new BlockPos(-2300, y, -1280)));
    }

    @Test
    void waterMobsSpawnLessTheDeeper() {
        // At y 70 no spawn is held back: all 400 tries succeed.
        assertEquals(400, natural(MobCategory.WATER_AMBIENT, 70));
        int shallow = natural(MobCategory.WATER_AMBIENT, 60);
        int deep = natural(MobCategory.WATER_AMBIENT, -20);
        int deepSquid = natural(MobCategory.WATER_CREATURE, -20);
        assertTrue(shallow > 300, "cod near the surface: " + shallow);
        assertTrue(deep >= 5 && deep < 80, "cod 83 down: " + deep);
        assertTrue(deepSquid < 10 && deepSquid < deep, "squid 83 down: " + deepSquid);
        // A zombie at y -150 is summoned every time, so non-water mobs are not thinned out.
        assertTrue(spawned(20, () -> level.summon(EntityType.ZOMBIE, -2300, -150, -1280)) == 20);
    }

    @Test
    void leviathansOnlyDeepAndOneTimeInFive() {
        // Reapers are never summoned at y -56, which is 119 down.
        assertEquals(0, spawned(200, () -> level.summon(DeepSeas.REAPER_LEVIATHAN.get(), -2300.5, -56, -1279.5)));
        int deep = spawned(500, () -> level.summon(DeepSeas.GHOST_LEVIATHAN.get(), -2300.5, -100, -1279.5));
        // One in five of 500 tries would be 100; the check accepts 51 to 149.
        assertTrue(deep > 50 && deep < 150, "ghosts 163 down: " + deep);
    }
}
