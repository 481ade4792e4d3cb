// Stand-in host (Minecraft/NeoForge): the vanilla tabs, and every tab in display order.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;

/**
 * Only five of Minecraft's tabs are registered here.
 */
public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = register("building_blocks");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = register("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> COMBAT = register("combat");
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = register("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = register("ingredients");

    private static ResourceKey<CreativeModeTab> register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        // The title key follows the registry name here, while some of Minecraft's keys differ,
        // such as itemGroup.buildingBlocks.
        BuiltInRegistries.CREATIVE_MODE_TAB.register(id, CreativeModeTab.builder().title(Component.translatable("itemGroup." + name)).build());
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
    }

    /** Every tab in display order: registry order, each tab moved to just after the last of the tabs it names as before it. */
    public static List<CreativeModeTab> allTabs() {
        List<Holder.Reference<CreativeModeTab>> ordered = new ArrayList<>();
        for (Holder.Reference<CreativeModeTab> tab : BuiltInRegistries.CREATIVE_MODE_TAB.holders()) {
            int at = -1;
            for (ResourceKey<CreativeModeTab> before : tab.value().getTabsBefore()) {
                for (int i = 0; i < ordered.size(); i++) {
                    if (ordered.get(i).key().equals(before)) at = Math.max(at, i);
                }
            }
            ordered.add(at < 0 ? ordered.size() : at + 1, tab);
        }
        return ordered.stream().map(Holder.Reference::value).toList();
    }
}
