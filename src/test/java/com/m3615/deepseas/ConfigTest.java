/*
 * Checks that values written to the common TOML file reach the static fields of Config after
 * ModLoader.loadConfigs, that a missing file is written with defaults, and that updateWorldDepth
 * derives minY and height from the depth. Config is shared static state, so the class reloads the
 * shared game folder's configs when it finishes.
 */
package com.m3615.deepseas;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.*;

import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.*;

// The file config/deepseas-common.toml reaches Config through ModConfigEvent, and worldDepth sets the level bounds.
class ConfigTest {
    @BeforeAll
    static void load() {
        TestHost.load();
    }

    @AfterAll
    static void restore() {
        // Without this reload, the temporary folder's values, such as depth 448, would stay in
        // Config for the test classes that run later.
        ModLoader.loadConfigs(TestHost.GAME_DIR);
    }

    @Test
    void configFileValuesReachConfig() throws IOException {
        Path gameDir = Files.createTempDirectory("deepseas-config");
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/deepseas-common.toml"), """
                worldDepth = 450
                oceanDepthMultiplier = 6.5
                trenchMaxDepth = 200
                scarySoundsMaxY = -40.0
                lifeDepthThreshold = 9000.0
                riverDepthMultiplier = "deep"
                """);
        ModLoader.loadConfigs(gameDir);
        // 450 is rounded down to a multiple of 16, giving 448. The bottom drops by that amount
        // (-64 - 448 = -512) and the height grows by it (384 + 448 = 832), so the top stays at
        // 320.
        assertEquals(448, Config.worldDepth);
        assertEquals(-512, Config.minY);
        assertEquals(832, Config.height);
        assertEquals(6.5, Config.oceanDepthMultiplier);
        assertEquals(200, Config.trenchMaxDepth);
        assertEquals(-40.0, Config.scarySoundsMaxY);
        assertEquals(500.0, Config.lifeDepthThreshold); // out of range: its bound
        assertEquals(2.5, Config.riverDepthMultiplier); // not a number: its default
    }

    @Test
    void defaultsAreWrittenAndGiveTheDeepPreset() throws IOException {
        Path gameDir = Files.createTempDirectory("deepseas-defaults");
        ModLoader.loadConfigs(gameDir);
        assertEquals(192, Config.worldDepth);
        assertEquals(-256, Config.minY);
        assertEquals(576, Config.height);
        assertEquals(true, Files.readString(gameDir.resolve("config/deepseas-common.toml")).contains("worldDepth = 192"));
    }

    @Test
    void worldDepthRoundsToSixteenAndCapsTheHeight() {
        Config.updateWorldDepth(0);
        assertEquals(-64, Config.minY);
        assertEquals(384, Config.height);
        Config.updateWorldDepth(-30);
        assertEquals(0, Config.worldDepth);
        Config.updateWorldDepth(1920);
        // A depth of 1920 would make the height 2304, but the height is capped at 2032. minY
        // follows, so the top still ends at 320 (2032 - 1712).
        assertEquals(2032, Config.height);
        assertEquals(-1712, Config.minY);
    }
}
