// Stand-in host (Minecraft): the seeded noise a world generates with.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;

public class RandomState {
    private final Climate.Sampler sampler;

    private RandomState(long seed) {
        this.sampler = new Climate.Sampler(seed);
    }

    public static RandomState create(long seed) { return new RandomState(seed); }

    public Climate.Sampler sampler() { return sampler; }
}
