// Stand-in host (Minecraft): a loot entry giving one item, with a weight.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class LootItem {
    private final Item item;
    private final int weight;

    private LootItem(Item item, int weight) {
        this.item = item;
        this.weight = weight;
    }

    public static Builder lootTableItem(ItemLike item) { return new Builder(item.asItem()); }

    public Item getItem() { return item; }
    public int getWeight() { return weight; }

    public static class Builder {
        private final Item item;
        private int weight = 1;

        private Builder(Item item) {
            this.item = item;
        }

        public Builder setWeight(int weight) { this.weight = weight; return this; }
        public LootItem build() { return new LootItem(item, weight); }
    }
}
