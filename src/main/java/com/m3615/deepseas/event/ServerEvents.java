/*
 * Hooks the server lifecycle for the mod. Before start, it caches the registry access and
 * reconciles a per-world deepseas_config.json holding worldDepth with Config: an existing file
 * overrides Config, otherwise Config's current value is written out. After start, it logs
 * Structure methods whose names mention biomes. It then reflectively widens each dimension's biome
 * source possible-biome set with the custom biomes so /locate can find them. After stop, it clears
 * the registry cache and the flashlight light tracking, which must happen before a new server
 * start re-fills them.
 */
package com.m3615.deepseas.event;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.m3615.deepseas.Config;
import com.m3615.deepseas.util.DeepSeasRegistryAccessCache;
import com.m3615.deepseas.world.BiomeInjector;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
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
    /**
     * Pretty printing only shapes the JSON written into the world's config file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        MinecraftServer server = event.getServer();
        // Cached first so code running during world setup sees this server's registries;
        // onServerStopped clears it again.
        DeepSeasRegistryAccessCache.set(server.registryAccess());
        LOGGER.info("[Deep Seas] Registered server registry access cache.");

        // Both files are looked up in the world save root, so each world keeps its own depth
        // setting.
        Path worldPath = server.getWorldPath(LevelResource.ROOT);
        File configFile = worldPath.resolve("deepseas_config.json").toFile();
        File levelDatFile = worldPath.resolve("level.dat").toFile();

        // 1. If config exists, load it (Highest priority)
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                // A top-level value that is not an object throws IllegalStateException, caught
                // below, and Config keeps its current values.
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                // A file without worldDepth is read without error and leaves Config unchanged.
                if (json.has("worldDepth")) {
                    int loadedDepth = json.get("worldDepth").getAsInt();
                    Config.updateWorldDepth(loadedDepth);
                    // The first logged figure is the depth plus 64, for example worldDepth 100
                    // logs 164, next to the minY that updateWorldDepth left in Config.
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
                // Writing the current Config.worldDepth pins it to this world: later starts take
                // the first branch and keep it even if the global config changes. createNewFile
                // returns false if the file already exists, and then nothing is written.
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
                // Does the same as the old-world branch; only the log message differs.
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
        MinecraftServer server = event.getServer();

        // 工具方法签名检查
        try {
            // Diagnostic only: logs every declared Structure method whose lower-cased name
            // contains "biome" and changes no state.
            for (Method m : Structure.class.getDeclaredMethods()) {
                if (m.getName().equals("isValidBiome") || m.getName().toLowerCase().contains("biome")) {
                    LOGGER.info("[DeepSeasDebug] Method: " + m + ", modifiers: " + m.getModifiers());
                }
            }
        } catch (Exception e) {
            LOGGER.error("[DeepSeasDebug] Failed to inspect Structure methods", e);
        }

        // Best-effort: patch biome source possibleBiomes for /locate support
        try {
            // Any failure is caught, so server start goes on without the /locate patch.
            patchPossibleBiomes(server);
        } catch (Exception e) {
            LOGGER.warn("[Deep Seas] Could not patch possibleBiomes for /locate – custom biome locate may not work.", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void patchPossibleBiomes(MinecraftServer server) throws Exception {
        // registryOrThrow throws if no biome registry exists, which ends up in the caller's catch.
        Registry<Biome> biomeRegistry =
                server.registryAccess().registryOrThrow(Registries.BIOME);

        // 检查自定义群系 tag
        try {
            // Logs whether each custom biome carries the ocean tag; an unregistered biome logs
            // false, the same as an untagged one.
            LOGGER.info("[Deep Seas Tag Check] shallows: {}, dunes: {}, trench: {}, lost_reef: {}, glowing_reef: {}, uncharted: {}, deep_plains: {}, glowing_abyss: {}",
                biomeRegistry.getHolder(BiomeInjector.SHALLOWS).map(h -> h.is(BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(BiomeInjector.DUNES_AND_MOUNTAINS).map(h -> h.is(BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(BiomeInjector.TRENCH).map(h -> h.is(BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(BiomeInjector.LOST_REEF).map(h -> h.is(BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(BiomeInjector.GLOWING_REEF).map(h -> h.is(BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(BiomeInjector.UNCHARTED_DEPTHS).map(h -> h.is(BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(BiomeInjector.DEEP_PLAINS).map(h -> h.is(BiomeTags.IS_OCEAN)).orElse(false),
                biomeRegistry.getHolder(BiomeInjector.GLOWING_ABYSS).map(h -> h.is(BiomeTags.IS_OCEAN)).orElse(false)
            );
        } catch (Exception e) {
            LOGGER.error("[Deep Seas Tag Check] Failed to check tags", e);
        }

        ResourceKey<Biome>[] customKeys = new ResourceKey[]{
                BiomeInjector.SHALLOWS,
                BiomeInjector.DUNES_AND_MOUNTAINS,
                BiomeInjector.TRENCH,
                BiomeInjector.LOST_REEF,
                BiomeInjector.GLOWING_REEF,
                BiomeInjector.UNCHARTED_DEPTHS,
                BiomeInjector.DEEP_PLAINS,
                BiomeInjector.GLOWING_ABYSS
        };

        Set<Holder<Biome>> customHolders = new HashSet<>();
        // Keys without a registered holder are skipped silently; the patch goes ahead with
        // whatever was found.
        for (ResourceKey<Biome> key : customKeys) {
            biomeRegistry.getHolder(key).ifPresent(customHolders::add);
        }

        if (customHolders.isEmpty()) {
            LOGGER.warn("[Deep Seas] No custom biome holders found – /locate patch skipped.");
            return;
        }

        Field possibleBiomesField = null;
        // Takes the first declared BiomeSource field whose type is assignable to Supplier as the
        // possible-biomes holder; the field name is never checked.
        for (Field f : BiomeSource.class.getDeclaredFields()) {
            if (Supplier.class.isAssignableFrom(f.getType())) {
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
        // Every dimension the server knows is visited; a key whose level is null is skipped.
        for (ResourceKey<Level> levelKey : server.levelKeys()) {
            ServerLevel level = server.getLevel(levelKey);
            if (level == null) continue;

            ChunkGenerator generator = level.getChunkSource().getGenerator();
            BiomeSource biomeSource = generator.getBiomeSource();

            try {
                // The field is read from each dimension's own BiomeSource instance, so dimensions
                // sharing one source object get patched once per dimension.
                Object existing = possibleBiomesField.get(biomeSource);
                if (existing instanceof Supplier<?> supplier) {
                    // Calling the stored supplier yields the current set, which is copied into a
                    // new HashSet so the set handed back by the supplier is not itself modified.
                    Set<Holder<Biome>> existingSet =
                            (Set<Holder<Biome>>) supplier.get();

                    Set<Holder<Biome>> mutableSet =
                            new HashSet<>(existingSet);
                    // Being a set, the union ignores duplicates: a source with 50 biomes, 2 of
                    // them already custom, ends up with 56.
                    mutableSet.addAll(customHolders);

                    // The new supplier always returns this fixed union, so the possible biomes are
                    // no longer recomputed for this source after the patch.
                    possibleBiomesField.set(biomeSource, (Supplier<Set<Holder<Biome>>>) () -> mutableSet);
                    // Counts only dimensions whose field held a Supplier; others are passed over
                    // without a log line.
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
        // Only forgets the tracked positions; light blocks still in the world are not removed
        // here.
        FlashlightLightHandler.clearAllLights(); // 清理所有手电筒光源追踪
        LOGGER.info("[Deep Seas] Cleared server registry access cache.");
    }
}
