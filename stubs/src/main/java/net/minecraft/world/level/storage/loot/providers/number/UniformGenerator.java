// Stand-in host (Minecraft): a uniform number between two bounds, rounded as the game does.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public record UniformGenerator(float min, float max) implements NumberProvider {
    public static UniformGenerator between(float min, float max) { return new UniformGenerator(min, max); }

    @Override
    public int getInt(RandomSource random) { return Math.round(min + random.nextFloat() * (max - min)); }
}
