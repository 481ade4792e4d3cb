// Stand-in host (Minecraft): a biome: climate, colours and the mobs that spawn in it, read from its JSON.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;

public class Biome {
    private final float temperature;
    private final BiomeSpecialEffects specialEffects;
    private final MobSpawnSettings mobSettings;

    public Biome(float temperature, BiomeSpecialEffects specialEffects, MobSpawnSettings mobSettings) {
        this.temperature = temperature;
        this.specialEffects = specialEffects;
        this.mobSettings = mobSettings;
    }

    /** Reads the game's biome JSON (temperature, effects, spawners; the rest is not used here). */
    public static Biome fromJson(JsonObject json) {
        JsonObject effects = json.getAsJsonObject("effects");
        return new Biome(json.get("temperature").getAsFloat(),
                new BiomeSpecialEffects(effects.get("fog_color").getAsInt(), effects.get("water_color").getAsInt(),
                        effects.get("water_fog_color").getAsInt(), effects.get("sky_color").getAsInt()),
                MobSpawnSettings.fromJson(json.getAsJsonObject("spawners")));
    }

    public MobSpawnSettings getMobSettings() { return mobSettings; }
    public int getFogColor() { return specialEffects.fogColor(); }
    public int getWaterFogColor() { return specialEffects.waterFogColor(); }
}
