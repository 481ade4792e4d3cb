// Stand-in host (Minecraft): where biomes come from; possibleBiomes() is what locate filters by.
package net.minecraft.world.level.biome;

import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.*;

import net.minecraft.core.*;
import net.minecraft.world.level.LevelHeightAccessor;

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

    /** As /locate biome: nothing unless possibleBiomes() has a match, else the nearest position, ring by ring (y from the top down). */
    public BlockPos findClosestBiome3d(BlockPos origin, int radius, int horizontalStep, int verticalStep, Predicate<Holder<Biome>> filter,
                                       Climate.Sampler sampler, LevelHeightAccessor level) {
        if (possibleBiomes().stream().noneMatch(filter)) return null;
        for (int ring = 0; ring * horizontalStep <= radius; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                    int x = origin.getX() + dx * horizontalStep;
                    int z = origin.getZ() + dz * horizontalStep;
                    // Scans heights from the top down, unlike the game, which works outward from
                    // the origin's height and also returns the biome found.
                    for (int y = level.getMaxBuildHeight() - 1; y >= level.getMinBuildHeight(); y -= verticalStep) {
                        if (filter.test(getNoiseBiome(x >> 2, y >> 2, z >> 2, sampler))) return new BlockPos(x, y, z);
                    }
                }
            }
        }
        return null;
    }
}
