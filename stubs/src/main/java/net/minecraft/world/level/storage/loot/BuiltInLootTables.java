// Stand-in host (Minecraft): the vanilla chest loot tables that the mod names, with a plain pool each.
package net.minecraft.world.level.storage.loot;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public class BuiltInLootTables {
    /** Fresh tables, by id, as a server loads them. */
    public static Map<ResourceLocation, LootTable> create() {
        Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
        add(tables, "chests/shipwreck_treasure", Items.IRON_INGOT, Items.GOLD_INGOT, Items.EMERALD, Items.DIAMOND);
        add(tables, "chests/shipwreck_supply", Items.PAPER, Items.BREAD, Items.COAL, Items.ROTTEN_FLESH);
        add(tables, "chests/underwater_ruin_small", Items.COAL, Items.ROTTEN_FLESH, Items.GOLD_INGOT);
        add(tables, "chests/underwater_ruin_big", Items.COAL, Items.GOLD_INGOT, Items.EMERALD, Items.BOOK);
        add(tables, "chests/ancient_city", Items.DIAMOND, Items.EMERALD, Items.BOOK);
        add(tables, "chests/stronghold_corridor", Items.IRON_INGOT, Items.BREAD, Items.BOOK);
        add(tables, "chests/stronghold_library", Items.BOOK, Items.PAPER);
        add(tables, "chests/bastion_treasure", Items.GOLD_INGOT, Items.DIAMOND);
        add(tables, "chests/end_city_treasure", Items.DIAMOND, Items.IRON_INGOT, Items.GOLD_INGOT);
        return tables;
    }

    private static void add(Map<ResourceLocation, LootTable> tables, String name, Item... items) {
        // Every table gets one pool of 2 to 6 rolls with each item at weight 1; Minecraft's
        // data-pack tables vary pools, rolls, weights and counts.
        LootPool.Builder pool = LootPool.lootPool().name("main").setRolls(UniformGenerator.between(2, 6));
        for (Item item : items) pool.add(LootItem.lootTableItem(item));
        tables.put(ResourceLocation.withDefaultNamespace(name), new LootTable(List.of(pool.build())));
    }
}
