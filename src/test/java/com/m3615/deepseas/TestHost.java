package com.m3615.deepseas;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.fml.ModLoader;

// Loads the mod once per test run, as the game does, with a game folder under target/.
public final class TestHost {
    /**
     * This is a relative path that every test shares; config reloads go back to the files under
     * it.
     */
    public static final Path GAME_DIR = Path.of("test-game");

    private TestHost() {}

    public static void load() {
        ModLoader.load(GAME_DIR);
    }

    /** Loads the mod and starts the integrated server on a new world folder (seed 1 unless given). */
    public static MinecraftServer startServer(String world) {
        // The nanoTime suffix gives each call a new world folder, so no earlier save is reopened.
        return startServer(GAME_DIR.resolve("saves").resolve(world + "-" + System.nanoTime()));
    }

    /** The chest at pos holds the loot table (a vanilla one, by its path) and the spawner at spawner spawns mob. */
    public static void assertChestAndSpawner(ServerLevel level, BlockPos chest, String lootTable, BlockPos spawner, EntityType<?> mob) {
        // The cast throws if the block there is not a chest; the table id must be in the vanilla
        // namespace.
        assertEquals("minecraft:" + lootTable, ((ChestBlockEntity) level.getBlockEntity(chest)).getLootTable().location().toString());
        // The spawner's mob is read back through its saved SpawnData.entity.id.
        CompoundTag saved = ((SpawnerBlockEntity) level.getBlockEntity(spawner)).getSpawner().save(new CompoundTag());
        assertEquals(BuiltInRegistries.ENTITY_TYPE.getKey(mob).toString(), saved.getCompound("SpawnData").getCompound("entity").getString("id"));
    }

    public static MinecraftServer startServer(Path worldDir) {
        // The mod must be loaded first, so the server starts with its registry entries and config.
        load();
        // The seed is fixed at 1; every fixed coordinate in the tests depends on it.
        MinecraftServer server = new MinecraftServer(worldDir, 1L);
        server.start();
        return server;
    }
}
