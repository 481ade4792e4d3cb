package com.m3615.deepseas.event;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.m3615.deepseas.Config;
import com.m3615.deepseas.util.DeepSeasRegistryAccessCache;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

import org.slf4j.Logger;

@EventBusSubscriber(modid = "deepseas")
public class ServerEvents {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        net.minecraft.server.MinecraftServer server = event.getServer();
        DeepSeasRegistryAccessCache.set(server.registryAccess());
        LOGGER.info("[Deep Seas] Registered server registry access cache.");

        Path worldPath = server.getWorldPath(LevelResource.ROOT);
        File configFile = worldPath.resolve("deepseas_config.json").toFile();
        File levelDatFile = worldPath.resolve("level.dat").toFile();

        // 1. If config exists, load it (Highest priority)
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (json.has("worldDepth")) {
                    int loadedDepth = json.get("worldDepth").getAsInt();
                    Config.updateWorldDepth(loadedDepth);
                    LOGGER.info("[Deep Seas] Loaded world depth config from world save: {} blocks (minY: {})", loadedDepth + 64, Config.minY);
                }
            } catch (IOException | IllegalStateException | JsonParseException e) {
                LOGGER.error("[Deep Seas] Failed to load depth config from world save", e);
            }
        } 
        // 2. If no config but level.dat exists, it's an OLD WORLD. Use depth given by user now as default for this old world.
        else if (levelDatFile.exists()) {
            // Save current default config to this old world to lock it in for the future
            int currentDepth = Config.worldDepth; // Use the value currently loaded from the config
            try {
                if (configFile.createNewFile()) {
                    try (FileWriter writer = new FileWriter(configFile)) {
                        JsonObject json = new JsonObject();
                        json.addProperty("worldDepth", currentDepth);
                        GSON.toJson(json, writer);
                        LOGGER.info("[Deep Seas] Initialized old world depth config with default: {} blocks (minY: {})", currentDepth + 64, Config.minY);
                    }
                }
            } catch (IOException e) {
                LOGGER.error("[Deep Seas] Failed to initialize depth config for old world", e);
            }
        } 
        // 3. Completely NEW world. Save current config to file.
        else {
            try {
                if (configFile.createNewFile()) {
                    try (FileWriter writer = new FileWriter(configFile)) {
                        JsonObject json = new JsonObject();
                        json.addProperty("worldDepth", Config.worldDepth);
                        GSON.toJson(json, writer);
                        LOGGER.info("[Deep Seas] Saved new world depth config: {} blocks (minY: {})", Config.worldDepth + 64, Config.minY);
                    }
                }
            } catch (IOException e) {
                LOGGER.error("[Deep Seas] Failed to save new world depth config", e);
            }
        }
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        net.minecraft.server.MinecraftServer server = event.getServer();

        // 工具方法签名检查
        try {
            for (java.lang.reflect.Method m : net.minecraft.world.level.levelgen.structure.Structure.class.getDeclaredMethods()) {
                if (m.getName().equals("isValidBiome") || m.getName().toLowerCase().contains("biome")) {
                    LOGGER.info("[DeepSeasDebug] Method: " + m + ", modifiers: " + m.getModifiers());
                }
            }
        } catch (Exception e) {
            LOGGER.error("[DeepSeasDebug] Failed to inspect Structure methods", e);
        }

        // Best-effort: patch biome source possibleBiomes for /locate support
        try {
            patchPossibleBiomes(server);
        } catch (Exception e) {
            LOGGER.warn("[Deep Seas] Could not patch possibleBiomes for /locate – custom biome locate may not work.", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void patchPossibleBiomes(net.minecraft.server.MinecraftServer server) throws Exception {
        net.minecraft.core.Registry<net.minecraft.world.level.biome.Biome> biomeRegistry =
                server.registryAccess().registryOrThrow(net.minecraft.core.registries.Registries.BIOME);

        // 检查自定义群系 tag
        try {
            LOGGER.info("[Deep Seas Tag Check] shallows: {}, dunes: {}, trench: {}, lost_reef: {}, glowing_reef: {}, uncharted: {}, deep_plains: {}, glowing_abyss: {}",
                biomeRegistry.getHolder(com.m3615.deepseas.world.BiomeInjector.SHALLOWS).map(h -> h.is(net.minecraft.tags.BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(com.m3615.deepseas.world.BiomeInjector.DUNES_AND_MOUNTAINS).map(h -> h.is(net.minecraft.tags.BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(com.m3615.deepseas.world.BiomeInjector.TRENCH).map(h -> h.is(net.minecraft.tags.BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(com.m3615.deepseas.world.BiomeInjector.LOST_REEF).map(h -> h.is(net.minecraft.tags.BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(com.m3615.deepseas.world.BiomeInjector.GLOWING_REEF).map(h -> h.is(net.minecraft.tags.BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(com.m3615.deepseas.world.BiomeInjector.UNCHARTED_DEPTHS).map(h -> h.is(net.minecraft.tags.BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(com.m3615.deepseas.world.BiomeInjector.DEEP_PLAINS).map(h -> h.is(net.minecraft.tags.BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(com.m3615.deepseas.world.BiomeInjector.GLOWING_ABYSS).map(h -> h.is(net.minecraft.tags.BiomeTags.IS_OCEAN)).orElse(false)
            );
        } catch (Exception e) {
            LOGGER.error("[Deep Seas Tag Check] Failed to check tags", e);
        }

        net.minecraft.resources.ResourceKey<net.minecraft.world.level.biome.Biome>[] customKeys = new net.minecraft.resources.ResourceKey[]{
                com.m3615.deepseas.world.BiomeInjector.SHALLOWS,
                com.m3615.deepseas.world.BiomeInjector.DUNES_AND_MOUNTAINS,
                com.m3615.deepseas.world.BiomeInjector.TRENCH,
                com.m3615.deepseas.world.BiomeInjector.LOST_REEF,
                com.m3615.deepseas.world.BiomeInjector.GLOWING_REEF,
                com.m3615.deepseas.world.BiomeInjector.UNCHARTED_DEPTHS,
                com.m3615.deepseas.world.BiomeInjector.DEEP_PLAINS,
                com.m3615.deepseas.world.BiomeInjector.GLOWING_ABYSS
        };

        java.util.Set<net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome>> customHolders = new java.util.HashSet<>();
        for (net.minecraft.resources.ResourceKey<net.minecraft.world.level.biome.Biome> key : customKeys) {
            biomeRegistry.getHolder(key).ifPresent(customHolders::add);
        }

        if (customHolders.isEmpty()) {
            LOGGER.warn("[Deep Seas] No custom biome holders found – /locate patch skipped.");
            return;
        }

        java.lang.reflect.Field possibleBiomesField = null;
        for (java.lang.reflect.Field f : net.minecraft.world.level.biome.BiomeSource.class.getDeclaredFields()) {
            if (java.util.function.Supplier.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                possibleBiomesField = f;
                break;
            }
        }

        if (possibleBiomesField == null) {
            LOGGER.warn("[Deep Seas] Could not find possibleBiomes field – /locate patch skipped.");
            return;
        }

        possibleBiomesField.setAccessible(true);

        int patched = 0;
        for (net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> levelKey : server.levelKeys()) {
            net.minecraft.server.level.ServerLevel level = server.getLevel(levelKey);
            if (level == null) continue;

            net.minecraft.world.level.chunk.ChunkGenerator generator = level.getChunkSource().getGenerator();
            net.minecraft.world.level.biome.BiomeSource biomeSource = generator.getBiomeSource();

            try {
                Object existing = possibleBiomesField.get(biomeSource);
                if (existing instanceof java.util.function.Supplier<?> supplier) {
                    java.util.Set<net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome>> existingSet =
                            (java.util.Set<net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome>>) supplier.get();

                    java.util.Set<net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome>> mutableSet =
                            new java.util.HashSet<>(existingSet);
                    mutableSet.addAll(customHolders);

                    possibleBiomesField.set(biomeSource, (java.util.function.Supplier<java.util.Set<net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome>>>) () -> mutableSet);
                    patched++;
                }
            } catch (Exception e) {
                LOGGER.warn("[Deep Seas] Failed to patch BiomeSource for dimension {}", levelKey.location(), e);
            }
        }

        LOGGER.info("[Deep Seas] Patched possibleBiomes in {} dimension(s) for /locate support.", patched);
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        DeepSeasRegistryAccessCache.clear();
        FlashlightLightHandler.clearAllLights(); // 清理所有手电筒光源追踪
        LOGGER.info("[Deep Seas] Cleared server registry access cache.");
    }
}
