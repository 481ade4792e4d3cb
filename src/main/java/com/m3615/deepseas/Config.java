/*
 * Defines the mod's common config spec and copies each value into public static fields when the
 * config loads, so other code can read plain fields instead of going through the spec. Every
 * setting is declared on one shared builder before SPEC is built, and each value is clamped to its
 * range by the spec. When onLoad runs it refreshes the cached values and then passes the world
 * depth to updateWorldDepth, which rounds it and derives the minY and height world bounds from it.
 */
package com.m3615.deepseas;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Subscribing the class on the mod event bus is what gets the static onLoad handler called for
 * config events.
 */
@EventBusSubscriber(modid = DeepSeas.MODID, bus = EventBusSubscriber.Bus.MOD)
public class Config {
    // Configuration Builder
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // World Depth Config
    private static final ModConfigSpec.IntValue WORLD_DEPTH = BUILDER
            .comment("Additional world depth to add below Y = -64. Must be a multiple of 16. Sane values: 0 to 1024. Default: 192 (minY becomes -256).")
            .defineInRange("worldDepth", 192, 0, 1920);

    // Biome Scaling Configs
    private static final ModConfigSpec.DoubleValue OCEAN_DEPTH_MULTIPLIER = BUILDER
            .comment("Depth multiplier for ocean biomes. Default: 4.0.")
            .defineInRange("oceanDepthMultiplier", 4.0, 1.0, 10.0);

    /**
     * Both multipliers share the 1.0 to 10.0 range, so a biome can be made deeper but never
     * shallower.
     */
    private static final ModConfigSpec.DoubleValue RIVER_DEPTH_MULTIPLIER = BUILDER
            .comment("Depth multiplier for river biomes. Default: 2.5.")
            .defineInRange("riverDepthMultiplier", 2.5, 1.0, 10.0);

    // Trench Configs
    private static final ModConfigSpec.DoubleValue TRENCH_PROBABILITY = BUILDER
            .comment("Chance per chunk to spawn a deep trench in deep ocean biomes. Default: 0.02 (2% chance).")
            .defineInRange("trenchProbability", 0.02, 0.0, 1.0);

    /**
     * Allowed range is 0 to 512; zero leaves trenches with no extra depth.
     */
    private static final ModConfigSpec.IntValue TRENCH_MAX_DEPTH = BUILDER
            .comment("Maximum extra depth carved down by a trench. Default: 144 blocks.")
            .defineInRange("trenchMaxDepth", 144, 0, 512);

    // Gameplay Effect Configs
    private static final ModConfigSpec.DoubleValue DARKNESS_DEPTH_THRESHOLD = BUILDER
            .comment("Underwater depth (in blocks below sea level) at which the screen becomes completely dark. Default: 150.0.")
            .defineInRange("darknessDepthThreshold", 150.0, 10.0, 500.0);

    /**
     * Unlike the other depth settings this is an absolute Y level rather than a depth below sea
     * level, which is why it may go as low as -2000 but no higher than 63.
     */
    private static final ModConfigSpec.DoubleValue SCARY_SOUNDS_MAX_Y = BUILDER
            .comment("Maximum Y-level under water to start playing scary sounds. Default: 20.0.")
            .defineInRange("scarySoundsMaxY", 20.0, -2000.0, 63.0);

    /**
     * Allowed range is 10 to 500 blocks below sea level.
     */
    private static final ModConfigSpec.DoubleValue LIFE_DEPTH_THRESHOLD = BUILDER
            .comment("Underwater depth (in blocks below sea level) below which aquatic life spawning begins to decrease, reaching 0 at the bottom. Default: 120.0.")
            .defineInRange("lifeDepthThreshold", 120.0, 10.0, 500.0);

    // Spec Export
    public static final ModConfigSpec SPEC = BUILDER.build();

    // Static Cached Values
    public static int worldDepth;
    /**
     * These cached fields hold Java's defaults (0 or 0.0) until onLoad first runs, so code that
     * reads them earlier sees zeros.
     */
    public static double oceanDepthMultiplier;
    public static double riverDepthMultiplier;
    public static double trenchProbability;
    public static int trenchMaxDepth;
    public static double darknessDepthThreshold;
    public static double scarySoundsMaxY;
    public static double lifeDepthThreshold;

    // Level boundaries (calculated and updated by world depth)
    public static int minY = -256;
    /**
     * The default matches a world depth of 192: 320 - (-256) = 576.
     */
    public static int height = 576; // 320 (top of the world) - minY

    public static boolean isRemoteClient = false;

    public static void updateWorldDepth(int depth) {
        // Integer division rounds toward zero, e.g. 200 becomes 192 and -20 becomes -16, which the
        // next line clamps to 0.
        worldDepth = (depth / 16) * 16; // Strictly a multiple of 16
        if (worldDepth < 0) worldDepth = 0;

        // Calculate absolute minY; the total height is capped at 2032 blocks below the top of 320
        minY = (worldDepth == 0) ? -64 : -64 - worldDepth;

        // Height is measured from minY up to the fixed top of 320, e.g. depth 192 gives minY -256
        // and height 576.
        height = 320 - minY;
        // The cap applies once worldDepth passes 1648 (384 + 1648 = 2032); for the allowed maximum
        // of 1920 the result is height 2032 and minY -1712, not -1984.
        if (height > 2032) {
            height = 2032;
            minY = 320 - height;
        }
    }

    /**
     * The handler does not check which config the event is for, so it re-reads every value
     * whenever any of the mod's configs fires. World depth is applied last so that minY and height
     * always follow the freshly read value.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Cache config values statically
        oceanDepthMultiplier = OCEAN_DEPTH_MULTIPLIER.get();
        riverDepthMultiplier = RIVER_DEPTH_MULTIPLIER.get();
        trenchProbability = TRENCH_PROBABILITY.get();
        trenchMaxDepth = TRENCH_MAX_DEPTH.get();
        darknessDepthThreshold = DARKNESS_DEPTH_THRESHOLD.get();
        scarySoundsMaxY = SCARY_SOUNDS_MAX_Y.get();
        lifeDepthThreshold = LIFE_DEPTH_THRESHOLD.get();

        // Update world-dependent depth cache
        updateWorldDepth(WORLD_DEPTH.get());
    }
}
