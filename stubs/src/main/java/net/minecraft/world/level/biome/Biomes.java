// Stand-in host (Minecraft): keys of the vanilla biomes the stand-in world has.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

/**
 * Only these of Minecraft's biome keys exist here; the names match.
 */
public class Biomes {
    public static final ResourceKey<Biome> PLAINS = key("plains");
    public static final ResourceKey<Biome> RIVER = key("river");
    public static final ResourceKey<Biome> BEACH = key("beach");
    public static final ResourceKey<Biome> WARM_OCEAN = key("warm_ocean");
    public static final ResourceKey<Biome> LUKEWARM_OCEAN = key("lukewarm_ocean");
    public static final ResourceKey<Biome> DEEP_LUKEWARM_OCEAN = key("deep_lukewarm_ocean");
    public static final ResourceKey<Biome> OCEAN = key("ocean");
    public static final ResourceKey<Biome> DEEP_OCEAN = key("deep_ocean");
    public static final ResourceKey<Biome> COLD_OCEAN = key("cold_ocean");
    public static final ResourceKey<Biome> DEEP_COLD_OCEAN = key("deep_cold_ocean");
    public static final ResourceKey<Biome> DRIPSTONE_CAVES = key("dripstone_caves");

    private static ResourceKey<Biome> key(String name) {
        return ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
    }
}
