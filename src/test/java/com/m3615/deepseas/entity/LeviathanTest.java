/*
 * Starts a server with depth 192 and summons both leviathans in deep plains and in the uncharted
 * depths biome. It checks attributes, goals, movement controls and the alpha and elderly variants,
 * including that those flags survive save data. Spawns can be refused, so summon retries until one
 * goes through.
 */
package com.m3615.deepseas.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.m3615.deepseas.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.*;

// The leviathans' attributes, goals and controls; in uncharted depths the alpha reaper and the elderly ghost.
class LeviathanTest {
    /**
     * Centre of chunk (-135, -67) at y -100. The biome there is asserted to be uncharted_depths
     * before the tests rely on it.
     */
    private static final BlockPos UNCHARTED = new BlockPos(-135 * 16 + 8, -100, -67 * 16 + 8);
    private static final BlockPos DEEP_PLAINS = new BlockPos(-2300, -100, -1280);
    private static MinecraftServer server;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        // The depth is set before the server starts, so the world reaches down to -256 and y -100
        // lies inside it.
        Config.updateWorldDepth(192);
        server = TestHost.startServer("leviathans");
        level = server.overworld();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /** Summons until the one-in-five deep spawn lets one through. */
    private static <T extends Mob> T summon(EntityType<T> type, BlockPos pos) {
        // summon returns null when the spawn is refused. With one in five passing, 500 failures in
        // a row has a chance of 0.8^500, which is effectively none.
        for (int i = 0; i < 500; i++) {
            T mob = level.summon(type, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            if (mob != null) return mob;
        }
        throw new AssertionError("never spawned");
    }

    private static void assertStats(Mob mob, double health, double armor, double damage, double speed) {
        // Health is checked both as the attribute and as current health, so the mob must start at
        // full health. Follow range is 160 for every variant.
        assertEquals(health, mob.getAttributeValue(Attributes.MAX_HEALTH));
        assertEquals((float) health, mob.getHealth());
        assertEquals(armor, mob.getAttributeValue(Attributes.ARMOR));
        assertEquals(damage, mob.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(160.0, mob.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(speed, mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
    }

    /** The mob as it comes back when its chunk is saved and loaded again. */
    @SuppressWarnings("unchecked")
    private static <T extends Mob> T reload(T mob) {
        CompoundTag saved = new CompoundTag();
        // Only the additional save data is written and then read into a fresh entity of the same
        // type, so the flags asserted later must come through that data.
        mob.addAdditionalSaveData(saved);
        T loaded = (T) mob.getType().create(level);
        loaded.readAdditionalSaveData(saved);
        return loaded;
    }

    @Test
    void summonedLeviathansHaveTheirStatsGoalsAndSwimming() {
        ReaperLeviathanEntity reaper = summon(DeepSeas.REAPER_LEVIATHAN.get(), DEEP_PLAINS);
        assertFalse(reaper.isAlpha());
        assertStats(reaper, 200, 5, 12, 1.5);
        GhostLeviathanEntity ghost = summon(DeepSeas.GHOST_LEVIATHAN.get(), DEEP_PLAINS);
        assertFalse(ghost.isElderly());
        assertStats(ghost, 300, 2, 16, 2.0);
        for (Mob mob : List.of(reaper, ghost)) {
            // The list follows the goal selector's iteration order: melee attack at priority 1
            // first, random swimming at priority 2 second. The first target goal aims at players.
            List<WrappedGoal> goals = List.copyOf(mob.goalSelector.getAvailableGoals());
            assertTrue(goals.get(0).getGoal() instanceof MeleeAttackGoal && goals.get(0).getPriority() == 1);
            assertTrue(goals.get(1).getGoal() instanceof RandomSwimmingGoal && goals.get(1).getPriority() == 2);
            WrappedGoal target = mob.targetSelector.getAvailableGoals().iterator().next();
            assertEquals(Player.class, ((NearestAttackableTargetGoal<?>) target.getGoal()).getTargetType());
            // Both leviathans swim with smooth swimming control and water-bound navigation and
            // spawn one at a time.
            assertTrue(mob.getMoveControl() instanceof SmoothSwimmingMoveControl);
            assertTrue(mob.getNavigation() instanceof WaterBoundPathNavigation);
            assertEquals(1, mob.getMaxSpawnClusterSize());
        }
    }

    @Test
    void inUnchartedDepthsTheyComeAlphaAndElderly() {
        assertTrue(level.getBiome(UNCHARTED).unwrapKey().orElseThrow().location().getPath().equals("uncharted_depths"));
        ReaperLeviathanEntity reaper = summon(DeepSeas.REAPER_LEVIATHAN.get(), UNCHARTED);
        assertTrue(reaper.isAlpha());
        // The alpha reaper has 1.5 times the health and damage (200 to 300, 12 to 18), with armor
        // and speed unchanged. The elderly ghost gets the same factor (300 to 450, 16 to 24), but
        // its speed drops from 2.0 to 1.5.
        assertStats(reaper, 300, 5, 18, 1.5);
        GhostLeviathanEntity ghost = summon(DeepSeas.GHOST_LEVIATHAN.get(), UNCHARTED);
        assertTrue(ghost.isElderly());
        assertStats(ghost, 450, 2, 24, 1.5);
        // Both flags must come back after the save data round trip.
        assertTrue(reload(reaper).isAlpha() && reload(ghost).isElderly());
    }
}
