// Stand-in for the host (Minecraft): where biomes come from; possibleBiomes() is what locate filters by.
package net.minecraft.world.level.biome;

import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Holder;

public abstract class BiomeSource {
    public final Supplier<Set<Holder<Biome>>> possibleBiomes = new Supplier<>() {
        private Set<Holder<Biome>> biomes;

        @Override
        public synchronized Set<Holder<Biome>> get() {
            if (biomes == null) biomes = collectPossibleBiomes().collect(Collectors.toUnmodifiableSet());
            return biomes;
        }
    };

    protected abstract Stream<Holder<Biome>> collectPossibleBiomes();

    public Set<Holder<Biome>> possibleBiomes() {
        return possibleBiomes.get();
    }

    public abstract Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler);
}
