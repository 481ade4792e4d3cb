package com.m3615.deepseas;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModLoader;

// Loads the mod once per test run, as the game does, with a game folder under target/.
public final class TestHost {
    public static final Path GAME_DIR = Path.of("test-game");

    private TestHost() {}

    public static void load() {
        ModLoader.load(GAME_DIR);
    }

    /** Loads the mod and starts the integrated server on a new world folder (seed 1 unless given). */
    public static MinecraftServer startServer(String world) {
        return startServer(GAME_DIR.resolve("saves").resolve(world + "-" + System.nanoTime()));
    }

    public static MinecraftServer startServer(Path worldDir) {
        load();
        MinecraftServer server = new MinecraftServer(worldDir, 1L);
        server.start();
        return server;
    }
}
