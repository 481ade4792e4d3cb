// Stand-in host (Minecraft): a pool: a number of rolls, each picking one entry by weight.
package net.minecraft.world.level.storage.loot;

import java.util.*;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final String name;
    private final NumberProvider rolls;
    private final List<LootItem> entries;

    private LootPool(String name, NumberProvider rolls, List<LootItem> entries) {
        this.name = name;
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
    }

    public static Builder lootPool() { return new Builder(); }

    public String getName() { return name; }

    /**
     * Picks by weight alone: unlike Minecraft's pool, no conditions, functions, bonus rolls or
     * luck apply, and each pick yields a single item.
     */
    public void addRandomItems(List<ItemStack> items, RandomSource random) {
        int total = entries.stream().mapToInt(LootItem::getWeight).sum();
        for (int roll = rolls.getInt(random); roll > 0 && total > 0; roll--) {
            int pick = random.nextInt(total);
            for (LootItem entry : entries) {
                pick -= entry.getWeight();
                if (pick < 0) {
                    items.add(new ItemStack(entry.getItem()));
                    break;
                }
            }
        }
    }

    public static class Builder {
        private String name;
        private NumberProvider rolls = random -> 1;
        private final List<LootItem> entries = new ArrayList<>();

        public Builder name(String name) { this.name = name; return this; }
        public Builder setRolls(NumberProvider rolls) { this.rolls = rolls; return this; }
        public Builder add(LootItem.Builder entry) { entries.add(entry.build()); return this; }
        public LootPool build() { return new LootPool(name, rolls, entries); }
    }
}
