// Stand-in host (Minecraft): a level on the server: chunks generated on demand (base terrain, then
// carvers with the neighbours' terrain there, then the structure pieces that cross the chunk), entities and a tick.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    private static final int NOISE = 1;
    private static final int CARVERS = 2;
    private static final int FULL = 3;

    private final MinecraftServer server;
    private final ServerChunkCache chunkSource;
    private final long seed;
    private final Map<ChunkPos, ChunkAccess> chunks = new HashMap<>();
    private final Map<ChunkPos, Integer> status = new HashMap<>();
    private final Map<ChunkPos, List<CompoundTag>> structureStarts = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final StructureManager structureManager = new StructureManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType dimensionType, ChunkGenerator generator, long seed) {
        super(dimension, dimensionType, false);
        this.server = server;
        this.seed = seed;
        this.chunkSource = new ServerChunkCache(generator, RandomState.create(seed));
    }

    public MinecraftServer getServer() { return server; }
    public ServerChunkCache getChunkSource() { return chunkSource; }

    @Override
    public ServerLevel getLevel() { return this; }

    /** The chunk with at least its biomes and base terrain. */
    public ChunkAccess getProtoChunk(int chunkX, int chunkZ) {
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        ChunkAccess chunk = chunks.get(pos);
        if (chunk == null) {
            chunk = new ChunkAccess(pos, getMinBuildHeight(), getHeight());
            chunkSource.getGenerator().createBiomes(chunkSource.randomState(), chunk);
            chunkSource.getGenerator().fillFromNoise(chunkSource.randomState(), chunk);
            chunks.put(pos, chunk);
            status.put(pos, NOISE);
        }
        return chunk;
    }

    private ChunkAccess getCarvedChunk(int chunkX, int chunkZ) {
        ChunkAccess chunk = getProtoChunk(chunkX, chunkZ);
        if (status.get(chunk.getPos()) < CARVERS) {
            status.put(chunk.getPos(), CARVERS);
            WorldGenRegion region = new WorldGenRegion(this, chunk);
            for (GenerationStep.Carving step : GenerationStep.Carving.values()) {
                chunkSource.getGenerator().applyCarvers(region, seed, chunkSource.randomState(), new BiomeManager(), structureManager, chunk, step);
            }
        }
        return chunk;
    }

    /** The fully generated chunk: its neighbours carved first, then the structure pieces that cross it placed. */
    public ChunkAccess getChunk(int chunkX, int chunkZ) {
        ChunkAccess chunk = getProtoChunk(chunkX, chunkZ);
        if (status.get(chunk.getPos()) < FULL) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) getCarvedChunk(chunkX + dx, chunkZ + dz);
            }
            status.put(chunk.getPos(), FULL);
            // Generation stops after structure pieces: surface building and feature decoration,
            // which Minecraft runs, never happen here.
            placeStructures(chunk);
        }
        return chunk;
    }

    /** The structure starts of a chunk, found once and kept as tags. */
    public List<CompoundTag> getStructureStarts(ChunkPos pos) {
        return structureStarts.computeIfAbsent(pos, p -> chunkSource.getGenerator()
                .createStructures(server.registryAccess(), chunkSource.randomState(), p, seed, this).stream()
                .map(start -> start.createTag(new StructurePieceSerializationContext())).toList());
    }

    private void placeStructures(ChunkAccess chunk) {
        ChunkPos pos = chunk.getPos();
        BoundingBox chunkBox = new BoundingBox(pos.getMinBlockX(), getMinBuildHeight(), pos.getMinBlockZ(),
                pos.getMinBlockX() + 15, getMaxBuildHeight() - 1, pos.getMinBlockZ() + 15);
        WorldGenRegion region = new WorldGenRegion(this, chunk);
        RandomSource random = RandomSource.create(seed ^ pos.toLong() * 0x5DEECE66DL);
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                for (CompoundTag tag : getStructureStarts(new ChunkPos(pos.x + dx, pos.z + dz))) {
                    StructureStart start = StructureStart.loadStaticStart(new StructurePieceSerializationContext(), tag);
                    for (StructurePiece piece : start.pieces()) {
                        if (piece.getBoundingBox().intersects(chunkBox)) {
                            piece.postProcess(region, structureManager, chunkSource.getGenerator(), random, chunkBox, pos, BlockPos.ZERO);
                        }
                    }
                }
            }
        }
    }

    /** Sets a block in a chunk, making the block entity that the new block keeps. */
    boolean placeBlock(ChunkAccess chunk, BlockPos pos, BlockState state) {
        BlockState old = chunk.setBlockState(pos, state, false);
        if (old == null) return false;
        if (old.getBlock() != state.getBlock() || chunk.getBlockEntity(pos) == null) {
            BlockEntity blockEntity = state.getBlock().newBlockEntity(pos.immutable(), state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                chunk.setBlockEntity(blockEntity);
            }
        }
        return !old.equals(state);
    }

    private ChunkAccess chunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    @Override
    public BlockState getBlockState(BlockPos pos) { return chunkAt(pos).getBlockState(pos); }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return placeBlock(chunkAt(pos), pos, state); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return chunkAt(pos).getBlockEntity(pos); }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) { return chunkAt(pos).getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2); }

    public boolean addFreshEntity(Entity entity) {
        // Always succeeds and posts no EntityJoinLevelEvent, whereas NeoForge posts it and a
        // cancelled join makes Minecraft return false.
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    /** A player leaves: the logout is posted on the game bus, then the player is gone. */
    public void logOut(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        entities.remove(player);
    }

    /** As /summon: no placement check; FinalizeSpawnEvent may still cancel the spawn (then null). */
    public <T extends Entity> T summon(EntityType<T> type, double x, double y, double z) {
        return spawn(type, x, y, z, MobSpawnType.COMMAND);
    }

    /** Natural spawning at a position: a mob of the category from the biome's spawn list (by weight), if its placement allows. */
    public Entity spawnNaturally(MobCategory category, BlockPos pos) {
        List<MobSpawnSettings.SpawnerData> mobs = getBiome(pos).value().getMobSettings().getMobs(category);
        int pick = random.nextInt(Math.max(1, mobs.stream().mapToInt(MobSpawnSettings.SpawnerData::weight).sum()));
        for (MobSpawnSettings.SpawnerData data : mobs) {
            if ((pick -= data.weight()) < 0) {
                // Only the placement and rule are checked; Minecraft's natural spawner also checks
                // mob caps, player distance, obstruction and the mob's own spawn rules.
                if (!SpawnPlacements.checkSpawnRules(data.type(), this, MobSpawnType.NATURAL, pos, random)) return null;
                return spawn(data.type(), pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, MobSpawnType.NATURAL);
            }
        }
        return null;
    }

    private <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z, MobSpawnType spawnType) {
        T entity = type.create(this);
        entity.setPos(x, y, z);
        if (entity instanceof Mob mob) {
            if (NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, x, y, z, spawnType)).isSpawnCancelled()) return null;
            // A fixed difficulty is passed, while Minecraft derives it from the world difficulty,
            // time and moon phase at the position.
            mob.finalizeSpawn(this, new DifficultyInstance(1.0f), spawnType, null);
        }
        addFreshEntity(entity);
        return entity;
    }

    /** One tick: each entity ticks, and each player's tick is posted on the game bus. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            entity.tick();
            // Only the Post tick event is posted; NeoForge also posts PlayerTickEvent.Pre before
            // the player ticks.
            if (entity instanceof ServerPlayer player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
    }
}
