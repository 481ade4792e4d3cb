// Stand-in host (Minecraft): the climate at a position, from seeded noise.
package net.minecraft.world.level.biome;

import standin.PlainNoise;

public class Climate {
    /** Continentalness (below about -0.15 is sea), temperature, and a river value (near 0 is a river). */
    public record TargetPoint(double continentalness, double temperature, double river) {
    }

    public static class Sampler {
        private final PlainNoise continents;
        private final PlainNoise temperature;
        private final PlainNoise rivers;

        public Sampler(long seed) {
            this.continents = new PlainNoise(seed);
            this.temperature = new PlainNoise(seed * 31 + 7);
            this.rivers = new PlainNoise(seed * 17 + 3);
        }

        public double continentalness(double blockX, double blockZ) {
            return continents.sample(blockX, blockZ, 768.0) * 1.4 - 0.35;
        }

        /** The climate at a quart position (the height does not matter here). */
        public TargetPoint sample(int quartX, int quartY, int quartZ) {
            double x = quartX << 2;
            double z = quartZ << 2;
            return new TargetPoint(continentalness(x, z), temperature.sample(x, z, 1024.0), rivers.sample(x, z, 256.0));
        }
    }
}
