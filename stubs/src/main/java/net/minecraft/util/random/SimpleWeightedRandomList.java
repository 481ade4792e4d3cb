// Stand-in host (Minecraft): a weighted list of values (all of weight 1 here).
package net.minecraft.util.random;

import java.util.*;

import net.minecraft.util.RandomSource;

public class SimpleWeightedRandomList<E> {
    private final List<E> entries;

    private SimpleWeightedRandomList(List<E> entries) {
        this.entries = entries;
    }

    public static <E> SimpleWeightedRandomList<E> empty() { return new SimpleWeightedRandomList<>(List.of()); }
    public static <E> SimpleWeightedRandomList<E> single(E value) { return new SimpleWeightedRandomList<>(List.of(value)); }

    /**
     * Returns the bare values, where the game's list returns weighted wrappers.
     */
    public List<E> unwrap() { return entries; }

    public Optional<E> getRandomValue(RandomSource random) {
        return entries.isEmpty() ? Optional.empty() : Optional.of(entries.get(random.nextInt(entries.size())));
    }
}
