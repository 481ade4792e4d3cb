/*
 * Each server tick, for every player, removes the flashlight light blocks that player got on the
 * previous tick. While the player holds the underwater flashlight in either hand with eyes under
 * water, it then places new ones at up to ten points along the look direction. Positions are kept
 * per player UUID in one shared static map, so the next tick, logout cleanup and server stop all
 * work from the same record. Removal puts back a water block where the light was waterlogged and
 * removes the block otherwise. It skips positions that no longer hold a light block.
 */
package com.m3615.deepseas.event;

import com.m3615.deepseas.DeepSeas;
import com.m3615.deepseas.block.FlashlightLightBlock;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "deepseas")
public class FlashlightLightHandler {

    // Maps player UUID to a Set of BlockPos where light blocks are currently placed
    // We use a Set to avoid duplicates as the player moves/looks
    private static final Map<UUID, Set<BlockPos>> placedLights = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Lights are placed and removed only on the server; client ticks return here, which is
        // also what makes the ServerLevel cast below hold.
        if (player.level().isClientSide()) return;

        ServerLevel level = (ServerLevel) player.level();
        boolean hasFlashlight = player.getMainHandItem().is(DeepSeas.UNDERWATER_FLASHLIGHT.get()) || 
                                player.getOffhandItem().is(DeepSeas.UNDERWATER_FLASHLIGHT.get());
        boolean inWater = player.isEyeInFluid(FluidTags.WATER);

        UUID uuid = player.getUUID();
        // Players with no entry get an immutable empty set, but the clear in step 1 runs only on a
        // non-empty set, so it always acts on a set taken from the map.
        Set<BlockPos> lastLights = placedLights.getOrDefault(uuid, Collections.emptySet());

        // 1. Cleanup old lights
        if (!lastLights.isEmpty()) {
            for (BlockPos pos : lastLights) {
                BlockState state = level.getBlockState(pos);
                // A position is changed only if it still holds a light block, so anything placed
                // there since last tick is left alone.
                if (state.is(DeepSeas.FLASHLIGHT_LIGHT.get())) {
                    // If waterlogged, turn back to water, otherwise remove
                    if (state.hasProperty(FlashlightLightBlock.WATERLOGGED) && state.getValue(FlashlightLightBlock.WATERLOGGED)) {
                        level.setBlockAndUpdate(pos, Blocks.WATER.defaultBlockState());
                    } else {
                        level.removeBlock(pos, false);
                    }
                }
            }
            // The emptied set stays mapped under the UUID; if step 2 places nothing, the next tick
            // finds it empty and skips cleanup.
            lastLights.clear();
        }

        // 2. Place new lights if conditions are met
        if (hasFlashlight && inWater) {
            Vec3 eyePos = player.getEyePosition();
            Vec3 lookVec = player.getLookAngle();
            Set<BlockPos> currentLights = new HashSet<>();

            // Raycast through water blocks to illuminate underwater vision
            // Number of sample points along the look vector
            int range = 10; 
            for (int i = 1; i <= range; i++) {
                // Check steps of 4 blocks along the look vector
                Vec3 checkPos = eyePos.add(lookVec.scale(i * 4.0));
                BlockPos blockPos = BlockPos.containing(checkPos);
                BlockState state = level.getBlockState(blockPos);

                // Air, cave air and any water state, source or flowing, take a light; step 1
                // already turned last tick's lights back into water or removed them.
                if (state.isAir() || state.is(Blocks.WATER) || state.is(Blocks.CAVE_AIR)) {
                    // Only source water sets WATERLOGGED; flowing water and air give false, so
                    // later cleanup removes the light instead of putting water back.
                    boolean isWater = state.getFluidState().isSource();
                    
                    BlockState lightState = DeepSeas.FLASHLIGHT_LIGHT.get().defaultBlockState()
                            .setValue(FlashlightLightBlock.WATERLOGGED, isWater);
                    
                    level.setBlockAndUpdate(blockPos, lightState);
                    currentLights.add(blockPos);
                } else {
                    // Stop at first solid block so we don't leak light into walls
                    break;
                }
            }
            // If the first sample is already blocked, nothing is stored and the emptied set from
            // step 1 stays in the map.
            if (!currentLights.isEmpty()) {
                placedLights.put(uuid, currentLights);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Restores and forgets this player's lights in the level the player is in when leaving.
        cleanupPlayer(event.getEntity().getUUID(), (ServerLevel) event.getEntity().level());
    }
    
    // Forgets all tracked light positions without touching the world
    public static void clearAllLights() {
        placedLights.clear();
    }
    
    /**
     * Uses the same restore rules as step 1 of the tick handler but also drops the map entry; an
     * unknown UUID does nothing.
     */
    private static void cleanupPlayer(UUID uuid, ServerLevel level) {
        Set<BlockPos> lights = placedLights.remove(uuid);
        if (lights != null) {
            for (BlockPos pos : lights) {
                BlockState state = level.getBlockState(pos);
                if (state.is(DeepSeas.FLASHLIGHT_LIGHT.get())) {
                    if (state.hasProperty(FlashlightLightBlock.WATERLOGGED) && state.getValue(FlashlightLightBlock.WATERLOGGED)) {
                        level.setBlockAndUpdate(pos, Blocks.WATER.defaultBlockState());
                    } else {
                        level.removeBlock(pos, false);
                    }
                }
            }
        }
    }
}
