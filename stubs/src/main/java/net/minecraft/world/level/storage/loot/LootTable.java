// Stand-in host (Minecraft/NeoForge): a loot table: pools rolled in turn.
package net.minecraft.world.level.storage.loot;

import java.util.*;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public LootTable(List<LootPool> pools) {
        this.pools.addAll(pools);
    }

    public void addPool(LootPool pool) { pools.add(pool); }

    public LootPool getPool(String name) {
        return pools.stream().filter(pool -> name.equals(pool.getName())).findFirst().orElse(null);
    }

    /**
     * Takes only a random source; Minecraft draws with loot parameters and applies table
     * functions.
     */
    public List<ItemStack> getRandomItems(RandomSource random) {
        List<ItemStack> items = new ArrayList<>();
        pools.forEach(pool -> pool.addRandomItems(items, random));
        return items;
    }
}
