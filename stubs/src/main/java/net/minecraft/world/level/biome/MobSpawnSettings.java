// Stand-in host (Minecraft): the mobs that spawn in a biome, by category.
package net.minecraft.world.level.biome;

import java.util.*;

import com.google.gson.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;

public class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawners;

    public MobSpawnSettings(Map<MobCategory, List<SpawnerData>> spawners) {
        this.spawners = spawners;
    }

    public static MobSpawnSettings fromJson(JsonObject json) {
        Map<MobCategory, List<SpawnerData>> spawners = new EnumMap<>(MobCategory.class);
        if (json != null) {
            for (Map.Entry<String, JsonElement> category : json.entrySet()) {
                List<SpawnerData> list = new ArrayList<>();
                for (JsonElement element : category.getValue().getAsJsonArray()) {
                    JsonObject entry = element.getAsJsonObject();
                    EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entry.get("type").getAsString()));
                    if (type == null) throw new IllegalArgumentException("Unknown entity type " + entry.get("type"));
                    // Counts and weight go unchecked here; Minecraft's reader rejects a minCount
                    // above maxCount.
                    list.add(new SpawnerData(type, entry.get("weight").getAsInt(), entry.get("minCount").getAsInt(), entry.get("maxCount").getAsInt()));
                }
                spawners.put(MobCategory.valueOf(category.getKey().toUpperCase()), list);
            }
        }
        return new MobSpawnSettings(spawners);
    }

    /**
     * A plain list here, where Minecraft's gives a weighted random list.
     */
    public List<SpawnerData> getMobs(MobCategory category) { return spawners.getOrDefault(category, List.of()); }

    public record SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
    }
}
