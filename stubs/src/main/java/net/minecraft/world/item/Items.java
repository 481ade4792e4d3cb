// Stand-in host (Minecraft): the vanilla items that the mod and the vanilla chest loot use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item EMERALD = register("emerald");
    public static final Item DIAMOND = register("diamond");
    public static final Item COAL = register("coal");
    public static final Item PAPER = register("paper");
    public static final Item BOOK = register("book");
    public static final Item BREAD = register("bread");
    public static final Item ROTTEN_FLESH = register("rotten_flesh");

    /**
     * Every item here is a plain Item; Minecraft's bread and rotten flesh are food, and its air is
     * a block item.
     */
    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
        return item;
    }
}
