/*
 * Sets up the two leviathan entity types on the mod bus. entityAttributeEvent hands the game each
 * type's built attribute set, and registerSpawnPlacements gives both types the same in-water
 * placement rule.
 */
package com.m3615.deepseas.event;

import com.m3615.deepseas.DeepSeas;
import com.m3615.deepseas.entity.GhostLeviathanEntity;
import com.m3615.deepseas.entity.ReaperLeviathanEntity;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

@EventBusSubscriber(modid = "deepseas", bus = EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {

    @SubscribeEvent
    public static void entityAttributeEvent(EntityAttributeCreationEvent event){
        // Each createAttributes builder is built once here, into the attribute set that the game
        // stores for that entity type.
        event.put(DeepSeas.REAPER_LEVIATHAN.get(), ReaperLeviathanEntity.createAttributes().build());
        event.put(DeepSeas.GHOST_LEVIATHAN.get(), GhostLeviathanEntity.createAttributes().build());

    }

    @SubscribeEvent
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // 允许生物在海面生成
        event.register(
                DeepSeas.REAPER_LEVIATHAN.get(),
                SpawnPlacementTypes.IN_WATER,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                WaterAnimal::checkSurfaceWaterAnimalSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.OR
        );
        // This is identical to the reaper's registration, so both types share one placement rule.
        event.register(
                DeepSeas.GHOST_LEVIATHAN.get(),
                SpawnPlacementTypes.IN_WATER,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                WaterAnimal::checkSurfaceWaterAnimalSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.OR
        );
    }
}
