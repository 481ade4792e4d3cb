// Stand-in host (Minecraft): a structure: where it may start, and in which biomes.
package net.minecraft.world.level.levelgen.structure;

import java.util.*;
import java.util.function.*;

import com.google.gson.*;
import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(structure -> structure.settings);
    }

    public HolderSet<Biome> biomes() { return settings.biomes(); }

    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public abstract StructureType<?> type();

    /** Starts the structure in the chunk if it finds a point there whose biome is valid; null otherwise. */
    public StructureStart generate(ResourceLocation id, GenerationContext context) {
        Optional<GenerationStub> stub = findGenerationPoint(context).filter(s -> isValidBiome(s, context));
        if (stub.isEmpty()) return null;
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        stub.get().generator().accept(builder);
        StructureStart start = new StructureStart(id, context.chunkPos(), builder.build());
        // Gives null for a failed start, where Minecraft returns StructureStart.INVALID_START.
        return start.isValid() ? start : null;
    }

    private boolean isValidBiome(GenerationStub stub, GenerationContext context) {
        BlockPos pos = stub.position();
        return context.validBiome().test(context.chunkGenerator().getBiomeSource().getNoiseBiome(
                QuartPos.fromBlock(pos.getX()), QuartPos.fromBlock(pos.getY()), QuartPos.fromBlock(pos.getZ()), context.randomState().sampler()));
    }

    public record StructureSettings(HolderSet<Biome> biomes) {
        /** Reads "biomes" (a list of biome ids, or "#namespace:tag"). */
        public static final MapCodec<StructureSettings> CODEC = new MapCodec<>() {
            @Override
            public StructureSettings decode(DynamicOps<JsonElement> ops, JsonObject input) {
                Registry<Biome> registry = ((RegistryOps) ops).registries().registryOrThrow(Registries.BIOME);
                JsonElement biomes = input.get("biomes");
                List<Holder<Biome>> holders = new ArrayList<>();
                if (biomes.isJsonArray()) {
                    for (JsonElement id : biomes.getAsJsonArray()) {
                        holders.add(registry.getHolder(ResourceLocation.parse(id.getAsString())).orElseThrow(() -> new IllegalArgumentException("Unknown biome " + id)));
                    }
                } else {
                    holders.addAll(registry.getTag(TagKey.create(Registries.BIOME, ResourceLocation.parse(biomes.getAsString().substring(1)))));
                }
                return new StructureSettings(new HolderSet<>(holders));
            }
        };
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
    }

    public record GenerationContext(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource, RandomState randomState,
                                    long seed, ChunkPos chunkPos, LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
    }
}
