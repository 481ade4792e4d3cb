/*
 * Serves as the mod's entry point: it declares the deferred registers and the holders for its
 * block, entity types, items, armor material and creative tab, then attaches those registers to
 * the mod event bus from its constructor. The holders are static, so they are all declared when
 * the class loads, but each one resolves to a real object only after the registry events that the
 * bus delivers. Several holders depend on others: the diving armor items take the DIVING_MATERIAL
 * holder, and the creative tab calls get() on the item holders. The constructor also hands
 * structure registration to ModStructures and registers Config.SPEC as the common config.
 */
package com.m3615.deepseas;

import com.m3615.deepseas.block.FlashlightLightBlock;
import com.m3615.deepseas.entity.GhostLeviathanEntity;
import com.m3615.deepseas.entity.ReaperLeviathanEntity;
import com.m3615.deepseas.world.structure.ModStructures;
import com.mojang.logging.LogUtils;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

// Centralized mod entry point and registry initialization for the Deep Seas mod.
@Mod(DeepSeas.MODID)
public class DeepSeas {
    // Mod identification and logging constants
    public static final String MODID = "deepseas";
    /**
     * Used only for the start-up message logged at the end of the constructor.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    // Deferred registers for blocks, items, creative tabs, armor materials and entities.
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MODID);
    /**
     * Every register uses MODID as its namespace, so entries get ids like deepseas:depth_gauge,
     * and none of them is filled until the constructor calls register on the mod event bus.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(Registries.ARMOR_MATERIAL, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);

    // -------------------------------------------------------------------------
    // Blocks
    // -------------------------------------------------------------------------

    // An invisible, replaceable, non-colliding block that emits full light for the flashlight.
    public static final DeferredHolder<Block, Block> FLASHLIGHT_LIGHT = BLOCKS.register("flashlight_light", () ->
            new FlashlightLightBlock(BlockBehaviour.Properties.of()
                    .replaceable()
                    .noCollission()
                    .noOcclusion()
                    .lightLevel(state -> 15)
                    .strength(0, 0)
                    .noLootTable()));

    // -------------------------------------------------------------------------
    // Entities
    // -------------------------------------------------------------------------

    // The Reaper Leviathan entity type with custom dimensions.
    public static final DeferredHolder<EntityType<?>, EntityType<ReaperLeviathanEntity>> REAPER_LEVIATHAN = ENTITY_TYPES.register("reaper_leviathan", () ->
            EntityType.Builder.of(ReaperLeviathanEntity::new, MobCategory.MONSTER)
                    .sized(4.0f, 2.0f)
                    .build(ResourceLocation.fromNamespaceAndPath(MODID, "reaper_leviathan").toString()));

    /**
     * Gets a larger hitbox than the Reaper (5 by 2.5 against 4 by 2), and the id passed to build
     * matches the registered name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<GhostLeviathanEntity>> GHOST_LEVIATHAN = ENTITY_TYPES.register("ghost_leviathan", () ->
            EntityType.Builder.of(GhostLeviathanEntity::new, MobCategory.MONSTER)
                    .sized(5.0f, 2.5f)
                    .build(ResourceLocation.fromNamespaceAndPath(MODID, "ghost_leviathan").toString()));

    // -------------------------------------------------------------------------
    // Items
    // -------------------------------------------------------------------------

    // Player depth measurement item
    public static final DeferredHolder<Item, Item> DEPTH_GAUGE = ITEMS.register("depth_gauge", () ->
            new Item(new Item.Properties().stacksTo(1)));

    // Handheld underwater flashlight
    public static final DeferredHolder<Item, Item> UNDERWATER_FLASHLIGHT = ITEMS.register("underwater_flashlight", () ->
            new Item(new Item.Properties().stacksTo(1)));

    // Diving Armor Material registration with a single "diving" texture layer.
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> DIVING_MATERIAL = ARMOR_MATERIALS.register("diving", () -> {
        // The protection values per slot add up to 2 + 5 + 4 + 2 = 13 for a full set.
        EnumMap<ArmorItem.Type, Integer> defenseMap = new EnumMap<>(ArmorItem.Type.class);
        defenseMap.put(ArmorItem.Type.HELMET, 2);
        defenseMap.put(ArmorItem.Type.CHESTPLATE, 5);
        defenseMap.put(ArmorItem.Type.LEGGINGS, 4);
        defenseMap.put(ArmorItem.Type.BOOTS, 2);

        // Armor is equipped with the iron sound and repaired with copper ingots, which are
        // supplied lazily. The one layer points at deepseas:diving for the armor texture.
        return new ArmorMaterial(
                defenseMap,
                10, // Enchantability
                SoundEvents.ARMOR_EQUIP_IRON,
                () -> Ingredient.of(Items.COPPER_INGOT),
                List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath(MODID, "diving"))),
                1.0f, // Toughness
                0.0f  // Knockback resistance
        );
    });

    // Diving armor pieces are standard ArmorItems using the diving material.
    public static final DeferredHolder<Item, Item> DIVING_HELMET = ITEMS.register("diving_helmet", () ->
            new ArmorItem(DIVING_MATERIAL, ArmorItem.Type.HELMET, new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(15))));

    /**
     * Durability is the slot's base value times the shared multiplier of 15, e.g. 16 × 15 = 240
     * for the chestplate and 11 × 15 = 165 for the helmet.
     */
    public static final DeferredHolder<Item, Item> DIVING_CHESTPLATE = ITEMS.register("diving_chestplate", () ->
            new ArmorItem(DIVING_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(15))));

    /**
     * Leggings use a base of 15, giving 15 × 15 = 225 durability.
     */
    public static final DeferredHolder<Item, Item> DIVING_LEGGINGS = ITEMS.register("diving_leggings", () ->
            new ArmorItem(DIVING_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(15))));

    /**
     * Boots use a base of 13, giving 13 × 15 = 195 durability.
     */
    public static final DeferredHolder<Item, Item> DIVING_BOOTS = ITEMS.register("diving_boots", () ->
            new ArmorItem(DIVING_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(15))));

    // -------------------------------------------------------------------------
    // Creative Tabs
    // -------------------------------------------------------------------------

    // A dedicated creative tab placed after the Combat tab (withTabsBefore).
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> DEEP_SEAS_TAB = CREATIVE_MODE_TABS.register("deep_seas_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> new ItemStack(DEPTH_GAUGE.get()))
            .title(Component.translatable("creativeTab.deepseas.tab"))
            .displayItems((parameters, output) -> {
                // This lambda runs when the tab's contents are built, after item registration, so
                // each get() can resolve. The order of the accept calls is the order in which the
                // items appear in the tab.
                output.accept(DEPTH_GAUGE.get());
                output.accept(UNDERWATER_FLASHLIGHT.get());
                output.accept(DIVING_HELMET.get());
                output.accept(DIVING_CHESTPLATE.get());
                output.accept(DIVING_LEGGINGS.get());
                output.accept(DIVING_BOOTS.get());
            }).build());

    /**
     * NeoForge builds the mod class with its own event bus and container; both are needed here to
     * attach the registers and the config.
     */
    public DeepSeas(IEventBus modEventBus, ModContainer modContainer) {
        // Register Deferred Registers to the mod event bus
        BLOCKS.register(modEventBus);
        // Each register has to be attached before the bus fires its registration events, otherwise
        // that register's holders never resolve.
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ARMOR_MATERIALS.register(modEventBus);
        // Entity types are attached last, after the registers for blocks, items, tabs and armor
        // materials.
        ENTITY_TYPES.register(modEventBus);

        // Register Mod Structures
        ModStructures.register(modEventBus);

        // Register Configuration
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Logged once, after all registers, structures and the config have been attached.
        LOGGER.info("Deep Seas Mod (NeoForge) initialized!");
    }
}
