// Stand-in host (Minecraft): the vanilla blocks that the mod and the stand-in world use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().air().replaceable().noCollission()));
    public static final Block CAVE_AIR = register("cave_air", new Block(BlockBehaviour.Properties.of().air().replaceable().noCollission()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.of().replaceable().noCollission()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    public static final Block GRANITE = register("granite", new Block(BlockBehaviour.Properties.of()));
    public static final Block ANDESITE = register("andesite", new Block(BlockBehaviour.Properties.of()));
    public static final Block DEEPSLATE = register("deepslate", new Block(BlockBehaviour.Properties.of()));
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.of()));
    public static final Block SAND = register("sand", new Block(BlockBehaviour.Properties.of()));
    public static final Block GRAVEL = register("gravel", new Block(BlockBehaviour.Properties.of()));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block OBSIDIAN = register("obsidian", new Block(BlockBehaviour.Properties.of()));
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", new Block(BlockBehaviour.Properties.of()));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block POLISHED_DEEPSLATE = register("polished_deepslate", new Block(BlockBehaviour.Properties.of()));
    public static final Block POLISHED_DEEPSLATE_SLAB = register("polished_deepslate_slab", new Block(BlockBehaviour.Properties.of()));
    public static final Block CHISELED_DEEPSLATE = register("chiseled_deepslate", new Block(BlockBehaviour.Properties.of()));
    public static final Block SEA_LANTERN = register("sea_lantern", new Block(BlockBehaviour.Properties.of()));
    public static final Block PRISMARINE = register("prismarine", new Block(BlockBehaviour.Properties.of()));
    public static final Block PRISMARINE_BRICKS = register("prismarine_bricks", new Block(BlockBehaviour.Properties.of()));
    public static final Block DARK_PRISMARINE = register("dark_prismarine", new Block(BlockBehaviour.Properties.of()));
    public static final Block PRISMARINE_WALL = register("prismarine_wall", new Block(BlockBehaviour.Properties.of()));
    public static final Block GOLD_BLOCK = register("gold_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block IRON_BLOCK = register("iron_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks", new Block(BlockBehaviour.Properties.of()));
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", new Block(BlockBehaviour.Properties.of()));
    public static final Block GLASS = register("glass", new Block(BlockBehaviour.Properties.of()));
    public static final Block BLUE_STAINED_GLASS = register("blue_stained_glass", new Block(BlockBehaviour.Properties.of()));
    public static final Block IRON_BARS = register("iron_bars", new Block(BlockBehaviour.Properties.of()));
    public static final Block BOOKSHELF = register("bookshelf", new Block(BlockBehaviour.Properties.of()));
    public static final Block LECTERN = register("lectern", new Block(BlockBehaviour.Properties.of()));
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(BlockBehaviour.Properties.of()));
    public static final Block BREWING_STAND = register("brewing_stand", new Block(BlockBehaviour.Properties.of()));
    public static final Block FURNACE = register("furnace", new Block(BlockBehaviour.Properties.of()));
    public static final Block CAULDRON = register("cauldron", new Block(BlockBehaviour.Properties.of()));
    public static final Block LIGHT_BLUE_WOOL = register("light_blue_wool", new Block(BlockBehaviour.Properties.of()));
    public static final Block WHITE_WOOL = register("white_wool", new Block(BlockBehaviour.Properties.of()));
    public static final Block LADDER = register("ladder", new Block(BlockBehaviour.Properties.of()));
    public static final Block COPPER_TRAPDOOR = register("copper_trapdoor", new Block(BlockBehaviour.Properties.of()));
    public static final Block KELP = register("kelp", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block KELP_PLANT = register("kelp_plant", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block SEAGRASS = register("seagrass", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block TALL_SEAGRASS = register("tall_seagrass", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block COPPER_DOOR = register("copper_door", new DoorBlock(BlockBehaviour.Properties.of()));
    public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of()));
    public static final Block SPAWNER = register("spawner", new SpawnerBlock(BlockBehaviour.Properties.of()));

    private static Block register(String name, Block block) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
