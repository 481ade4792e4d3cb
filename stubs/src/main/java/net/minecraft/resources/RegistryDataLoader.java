// Stand-in host (Minecraft): the registries a server loads from data: the vanilla biomes the stand-in
// world needs, then every data/*/worldgen/biome, biome tag, structure (read by its type's codec) and structure set
// JSON on the class path.
package net.minecraft.resources;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import standin.ClassPathResources;

public class RegistryDataLoader {
    public static RegistryAccess load() {
        RegistryAccess access = new RegistryAccess();
        Registry<Biome> biomes = access.add(new Registry<>(Registries.BIOME));
        MobSpawnSettings land = new MobSpawnSettings(Map.of());
        Map<MobCategory, List<MobSpawnSettings.SpawnerData>> sea = new EnumMap<>(MobCategory.class);
        sea.put(MobCategory.WATER_CREATURE, List.of(new MobSpawnSettings.SpawnerData(EntityType.SQUID, 1, 1, 4)));
        sea.put(MobCategory.WATER_AMBIENT, List.of(new MobSpawnSettings.SpawnerData(EntityType.COD, 10, 3, 6)));
        biome(biomes, Biomes.PLAINS, 0.8f, land);
        biome(biomes, Biomes.RIVER, 0.5f, new MobSpawnSettings(sea));
        biome(biomes, Biomes.BEACH, 0.8f, land);
        biome(biomes, Biomes.DRIPSTONE_CAVES, 0.8f, land);
        for (ResourceKey<Biome> key : List.of(Biomes.WARM_OCEAN, Biomes.LUKEWARM_OCEAN, Biomes.DEEP_LUKEWARM_OCEAN, Biomes.OCEAN,
                Biomes.DEEP_OCEAN, Biomes.COLD_OCEAN, Biomes.DEEP_COLD_OCEAN)) {
            biome(biomes, key, 0.5f, new MobSpawnSettings(sea));
        }
        ClassPathResources.listJson("data", "worldgen/biome").forEach((id, url) -> biomes.register(id, Biome.fromJson(read(url))));

        tag(biomes, BiomeTags.IS_OCEAN, "warm_ocean", "lukewarm_ocean", "deep_lukewarm_ocean", "ocean", "deep_ocean", "cold_ocean", "deep_cold_ocean");
        tag(biomes, BiomeTags.IS_DEEP_OCEAN, "deep_lukewarm_ocean", "deep_ocean", "deep_cold_ocean");
        tag(biomes, BiomeTags.IS_RIVER, "river");
        tag(biomes, BiomeTags.IS_BEACH, "beach");
        ClassPathResources.listJson("data", "tags/worldgen/biome").forEach((id, url) -> {
            List<Holder.Reference<Biome>> entries = new ArrayList<>();
            // Entries naming a biome that is absent are dropped silently, and a #tag resolves only
            // against tags bound earlier in this loop; Minecraft fails on a missing required entry
            // and resolves tag references in any order.
            for (JsonElement value : read(url).getAsJsonArray("values")) {
                String entry = value.getAsString();
                if (entry.startsWith("#")) entries.addAll(biomes.getTag(TagKey.create(Registries.BIOME, ResourceLocation.parse(entry.substring(1)))));
                else biomes.getHolder(ResourceLocation.parse(entry)).ifPresent(entries::add);
            }
            biomes.bindTag(TagKey.create(Registries.BIOME, id), entries);
        });

        Registry<Structure> structures = access.add(new Registry<>(Registries.STRUCTURE));
        ClassPathResources.listJson("data", "worldgen/structure").forEach((id, url) -> {
            JsonObject json = read(url);
            StructureType<?> type = BuiltInRegistries.STRUCTURE_TYPE.get(ResourceLocation.parse(json.get("type").getAsString()));
            if (type == null) throw new IllegalArgumentException("Unknown structure type in " + id);
            structures.register(id, type.codec().decode(new RegistryOps(access), json));
        });

        Registry<StructureSet> sets = access.add(new Registry<>(Registries.STRUCTURE_SET));
        ClassPathResources.listJson("data", "worldgen/structure_set").forEach((id, url) -> {
            JsonObject json = read(url);
            List<Holder<Structure>> members = new ArrayList<>();
            for (JsonElement entry : json.getAsJsonArray("structures")) {
                members.add(structures.getHolder(ResourceLocation.parse(entry.getAsJsonObject().get("structure").getAsString())).orElseThrow());
            }
            // Only a random-spread placement is built, from spacing, separation and salt; other
            // placement types and fields, and the structures' weights, are ignored, unlike
            // Minecraft's codec.
            JsonObject placement = json.getAsJsonObject("placement");
            sets.register(id, new StructureSet(members, new RandomSpreadStructurePlacement(placement.get("spacing").getAsInt(),
                    placement.get("separation").getAsInt(), placement.get("salt").getAsInt())));
        });
        return access;
    }

    private static void biome(Registry<Biome> biomes, ResourceKey<Biome> key, float temperature, MobSpawnSettings spawns) {
        biomes.register(key.location(), new Biome(temperature, new BiomeSpecialEffects(12638463, 4159204, 329011, 7907327), spawns));
    }

    private static void tag(Registry<Biome> biomes, TagKey<Biome> tag, String... names) {
        List<Holder.Reference<Biome>> entries = new ArrayList<>();
        for (String name : names) entries.add(biomes.getHolder(ResourceLocation.withDefaultNamespace(name)).orElseThrow());
        biomes.bindTag(tag, entries);
    }

    private static JsonObject read(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
