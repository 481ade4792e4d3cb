// Stand-in host (Minecraft): a number rolled for a loot pool.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

@FunctionalInterface
public interface NumberProvider {
    int getInt(RandomSource random);
}
