package com.m3615.deepseas;

import java.nio.file.Path;

import net.neoforged.fml.ModLoader;

// Loads the mod once per test run, as the game does, with a game folder under target/.
public final class TestHost {
    public static final Path GAME_DIR = Path.of("test-game");

    private TestHost() {}

    public static void load() {
        ModLoader.load(GAME_DIR);
    }
}
