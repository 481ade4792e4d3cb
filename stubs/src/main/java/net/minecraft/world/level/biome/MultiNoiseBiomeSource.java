// Stand-in host (Minecraft): picks the vanilla biome from the climate: sea (deep below -0.45), beach,
// river or plains, the sea's kind by temperature; below y 0 the underground one, dripstone caves.
package net.minecraft.world.level.biome;

import java.util.stream.Stream;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;

public class MultiNoiseBiomeSource extends BiomeSource {
    private final Registry<Biome> biomes;

    public MultiNoiseBiomeSource(Registry<Biome> biomes) {
        this.biomes = biomes;
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        // Only these eleven biomes can come out here, unlike the game's multi-noise source, which
        // chooses from its full parameter list.
        return Stream.of(Biomes.PLAINS, Biomes.RIVER, Biomes.BEACH, Biomes.WARM_OCEAN, Biomes.LUKEWARM_OCEAN, Biomes.DEEP_LUKEWARM_OCEAN,
                Biomes.OCEAN, Biomes.DEEP_OCEAN, Biomes.COLD_OCEAN, Biomes.DEEP_COLD_OCEAN, Biomes.DRIPSTONE_CAVES).map(this::holder);
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        // Every quart below 0 (block y below 0) is dripstone caves here, where the game picks cave
        // biomes from climate values.
        if (y < 0) return holder(Biomes.DRIPSTONE_CAVES);
        Climate.TargetPoint point = sampler.sample(x, y, z);
        double c = point.continentalness();
        double t = point.temperature();
        if (c < -0.45) {
            return holder(t > 0.3 ? Biomes.DEEP_LUKEWARM_OCEAN : t < -0.3 ? Biomes.DEEP_COLD_OCEAN : Biomes.DEEP_OCEAN);
        }
        if (c < -0.15) {
            return holder(t > 0.5 ? Biomes.WARM_OCEAN : t > 0.3 ? Biomes.LUKEWARM_OCEAN : t < -0.3 ? Biomes.COLD_OCEAN : Biomes.OCEAN);
        }
        if (c < -0.1) return holder(Biomes.BEACH);
        return holder(Math.abs(point.river()) < 0.03 ? Biomes.RIVER : Biomes.PLAINS);
    }

    private Holder<Biome> holder(ResourceKey<Biome> key) {
        return biomes.getHolder(key).orElseThrow();
    }
}
