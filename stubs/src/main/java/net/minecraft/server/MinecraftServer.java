// Stand-in host (Minecraft): the integrated server on a world folder: start (about-to-start event, the
// overworld made, started event), ticks, stop (stopped event, level.dat written as a save marks a world).
package net.minecraft.server;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.loot.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Path worldPath;
    private final long seed;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<ResourceLocation, LootTable> lootTables = new LinkedHashMap<>();
    private RegistryAccess registryAccess;

    public MinecraftServer(Path worldPath, long seed) {
        this.worldPath = worldPath;
        this.seed = seed;
    }

    public void start() {
        try {
            Files.createDirectories(worldPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        registryAccess = RegistryDataLoader.load();
        BuiltInLootTables.create().forEach((id, table) -> {
            NeoForge.EVENT_BUS.post(new LootTableLoadEvent(id, table));
            lootTables.put(id, table);
        });
        ServerLifecycleHooks.setCurrentServer(this);
        // No ServerStartingEvent is posted between these two events, unlike NeoForge, which posts
        // it before the started event.
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, DimensionType.OVERWORLD,
                new NoiseBasedChunkGenerator(new MultiNoiseBiomeSource(registryAccess.registryOrThrow(Registries.BIOME)), NoiseSettings.OVERWORLD), seed));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public void tickServer() {
        levels.values().forEach(ServerLevel::tick);
    }

    public void stop() {
        try {
            // Writes plain text rather than Minecraft's gzipped NBT level.dat, and no
            // ServerStoppingEvent is posted first, unlike NeoForge.
            Files.writeString(getWorldPath(LevelResource.LEVEL_DATA_FILE), "seed=" + seed + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        ServerLifecycleHooks.setCurrentServer(null);
    }

    public RegistryAccess registryAccess() { return registryAccess; }
    public Path getWorldPath(LevelResource resource) { return worldPath.resolve(resource.id()).normalize(); }
    public Set<ResourceKey<Level>> levelKeys() { return levels.keySet(); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public LootTable getLootTable(ResourceKey<LootTable> key) {
        return lootTables.getOrDefault(key.location(), new LootTable(java.util.List.of()));
    }
}
