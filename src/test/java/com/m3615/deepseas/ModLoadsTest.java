/*
 * Loads the mod through TestHost and checks what its registration produced: entries under the mod
 * namespace in the built-in registries, the diving armor's defense and toughness, the creative
 * tab's place and contents, and the flashlight light block's state. Every check reads objects
 * through the DeepSeas holders, so the mod must be loaded first, which the BeforeAll step does.
 */
package com.m3615.deepseas;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.m3615.deepseas.block.FlashlightLightBlock;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.*;

// The loader constructs DeepSeas and fills the registries from its deferred registers.
class ModLoadsTest {
    @BeforeAll
    static void load() {
        TestHost.load();
    }

    /**
     * Every lookup below is for DeepSeas.MODID plus the given path.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(DeepSeas.MODID, path);
    }

    @Test
    void registriesHoldEveryEntry() {
        assertTrue(BuiltInRegistries.BLOCK.containsKey(id("flashlight_light")));
        // The item id is passed as the failure message, so a failing run names the missing item.
        for (String item : List.of("depth_gauge", "underwater_flashlight", "diving_helmet", "diving_chestplate", "diving_leggings", "diving_boots")) {
            assertTrue(BuiltInRegistries.ITEM.containsKey(id(item)), item);
        }
        assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(id("reaper_leviathan")));
        assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(id("ghost_leviathan")));
        assertTrue(BuiltInRegistries.ARMOR_MATERIAL.containsKey(id("diving")));
        assertTrue(BuiltInRegistries.STRUCTURE_TYPE.containsKey(id("deepseas_structure")));
        assertTrue(BuiltInRegistries.STRUCTURE_PIECE.containsKey(id("deepseas_piece")));
        assertEquals(4.0f, DeepSeas.REAPER_LEVIATHAN.get().getWidth());
        assertEquals(1, DeepSeas.DEPTH_GAUGE.get().getDefaultMaxStackSize());
    }

    @Test
    void divingArmorHasItsMaterialsDefense() {
        // Expected defense per piece in the order helmet, chestplate, leggings, boots, matched by
        // index with the list below. Every piece shares a toughness of 1.
        int[] defense = {2, 5, 4, 2};
        List<Item> pieces = List.of(DeepSeas.DIVING_HELMET.get(), DeepSeas.DIVING_CHESTPLATE.get(), DeepSeas.DIVING_LEGGINGS.get(), DeepSeas.DIVING_BOOTS.get());
        for (int i = 0; i < pieces.size(); i++) {
            ArmorItem armor = (ArmorItem) pieces.get(i);
            assertEquals(defense[i], armor.getDefense());
            assertEquals(1.0f, armor.getToughness());
        }
    }

    @Test
    void creativeTabFollowsCombatAndShowsTheSixItems() {
        CreativeModeTab tab = DeepSeas.DEEP_SEAS_TAB.get();
        assertEquals("Deep Seas", tab.getDisplayName().getString());
        List<CreativeModeTab> tabs = CreativeModeTabs.allTabs();
        // The tab must sit directly after the vanilla combat tab in the ordered tab list, so its
        // index is combat's index plus one.
        assertEquals(tabs.indexOf(BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.COMBAT)) + 1, tabs.indexOf(tab));
        assertTrue(tab.getIconItem().is(DeepSeas.DEPTH_GAUGE.get()));

        // The display items are filled by buildContents, so they are built here before being read.
        // The order asserted next is the order in which the tab adds them.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(List.of(DeepSeas.DEPTH_GAUGE.get(), DeepSeas.UNDERWATER_FLASHLIGHT.get(), DeepSeas.DIVING_HELMET.get(),
                DeepSeas.DIVING_CHESTPLATE.get(), DeepSeas.DIVING_LEGGINGS.get(), DeepSeas.DIVING_BOOTS.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void flashlightLightIsInvisibleAndHoldsWaterWhenWaterlogged() {
        // A fresh default state is not waterlogged and holds no fluid. Only setting WATERLOGGED to
        // true yields a water fluid state.
        BlockState light = DeepSeas.FLASHLIGHT_LIGHT.get().defaultBlockState();
        assertFalse(light.getValue(FlashlightLightBlock.WATERLOGGED));
        assertTrue(light.getFluidState().isEmpty());
        assertTrue(light.setValue(FlashlightLightBlock.WATERLOGGED, true).getFluidState().is(FluidTags.WATER));
        // The light block draws nothing, emits the full light level of 15 and can be replaced.
        assertEquals(RenderShape.INVISIBLE, light.getRenderShape());
        assertEquals(15, light.getLightEmission());
        assertTrue(light.canBeReplaced());
    }
}
