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
    public static final Block STONE = block("stone");
    public static final Block GRANITE = block("granite");
    public static final Block ANDESITE = block("andesite");
    public static final Block DEEPSLATE = block("deepslate");
    public static final Block BEDROCK = block("bedrock");
    public static final Block SAND = block("sand");
    public static final Block GRAVEL = block("gravel");
    public static final Block DIRT = block("dirt");
    public static final Block GRASS_BLOCK = block("grass_block");
    public static final Block OBSIDIAN = block("obsidian");
    public static final Block CRYING_OBSIDIAN = block("crying_obsidian");
    public static final Block MAGMA_BLOCK = block("magma_block");
    public static final Block POLISHED_DEEPSLATE = block("polished_deepslate");
    public static final Block POLISHED_DEEPSLATE_SLAB = block("polished_deepslate_slab");
    public static final Block CHISELED_DEEPSLATE = block("chiseled_deepslate");
    public static final Block SEA_LANTERN = block("sea_lantern");
    public static final Block PRISMARINE = block("prismarine");
    public static final Block PRISMARINE_BRICKS = block("prismarine_bricks");
    public static final Block DARK_PRISMARINE = block("dark_prismarine");
    public static final Block PRISMARINE_WALL = block("prismarine_wall");
    public static final Block GOLD_BLOCK = block("gold_block");
    public static final Block IRON_BLOCK = block("iron_block");
    public static final Block MOSSY_STONE_BRICKS = block("mossy_stone_bricks");
    public static final Block MOSSY_COBBLESTONE = block("mossy_cobblestone");
    public static final Block GLASS = block("glass");
    public static final Block BLUE_STAINED_GLASS = block("blue_stained_glass");
    public static final Block IRON_BARS = block("iron_bars");
    public static final Block BOOKSHELF = block("bookshelf");
    public static final Block LECTERN = block("lectern");
    public static final Block CRAFTING_TABLE = block("crafting_table");
    public static final Block BREWING_STAND = block("brewing_stand");
    public static final Block FURNACE = block("furnace");
    public static final Block CAULDRON = block("cauldron");
    public static final Block LIGHT_BLUE_WOOL = block("light_blue_wool");
    public static final Block WHITE_WOOL = block("white_wool");
    public static final Block LADDER = block("ladder");
    public static final Block COPPER_TRAPDOOR = block("copper_trapdoor");
    /**
     * Kelp and seagrass hold no water here, so their fluid state is empty; in the game these
     * blocks count as water sources.
     */
    public static final Block KELP = register("kelp", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block KELP_PLANT = register("kelp_plant", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block SEAGRASS = register("seagrass", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block TALL_SEAGRASS = register("tall_seagrass", new Block(BlockBehaviour.Properties.of().noCollission()));
    public static final Block COPPER_DOOR = register("copper_door", new DoorBlock(BlockBehaviour.Properties.of()));
    public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of()));
    public static final Block SPAWNER = register("spawner", new SpawnerBlock(BlockBehaviour.Properties.of()));

    /**
     * Gives default properties, so full collision, no light and no state properties, unlike the
     * game, where for instance the sea lantern and magma block give light and ladders, trapdoors
     * and walls have facing or connection properties.
     */
    private static Block block(String name) {
        return register(name, new Block(BlockBehaviour.Properties.of()));
    }

    private static Block register(String name, Block block) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
