// Stand-in host (Minecraft): a recipe ingredient, any of some items.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public class Ingredient {
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList());
    }

    /**
     * With no items this never matches; Minecraft's then matches empty stacks.
     */
    public boolean test(ItemStack stack) { return items.contains(stack.getItem()); }
}
