/*
 * Builds one underwater structure piece, either a bunker, a ruined city or a research station, by
 * placing blocks directly around a saved centre point. The constructor fixes a bounding box around
 * that centre, and the serialization pair stores the layout name and centre in NBT so the piece
 * can be rebuilt. The game then calls postProcess once for each chunk the piece overlaps, passing
 * that chunk's writable box. postProcess picks a generator by name, and every generator repeats
 * its full layout on each call, but the helper methods write only the positions inside the given
 * box. As a result, each chunk keeps just its own slice of the structure.
 */
package com.m3615.deepseas.world.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * A structure piece with no child pieces. All of its geometry is computed from templatePosition at
 * post-process time rather than read from a template file.
 */
public class DeepSeasStructurePiece extends StructurePiece {
    /**
     * Layout selector, compared case-insensitively in postProcess. Any other value matches no
     * branch, so nothing is generated.
     */
    private final String type;
    /**
     * Centre of the layout. It is null only when a loaded tag lacked the TPX key, and postProcess
     * then does nothing.
     */
    private BlockPos templatePosition;

    /**
     * Creates a fresh piece at depth 0. The box spans x and z from pos-45 to pos+45 and y from
     * pos-15 to pos+30, inclusive. For example, pos (100, 40, 200) gives x 55..145, y 25..70 and z
     * 155..245. Generators only write blocks that fall inside the box the game passes for a chunk,
     * so parts of a layout that lie outside this box never appear.
     */
    public DeepSeasStructurePiece(String type, BlockPos pos) {
        // Box covers the full city area (91x46x91)
        super(ModStructures.DEEP_SEAS_PIECE.get(), 0, new BoundingBox(pos.getX() - 45, pos.getY() - 15, pos.getZ() - 45, pos.getX() + 45, pos.getY() + 30, pos.getZ() + 45));
        this.type = type;
        this.templatePosition = pos;
    }

    /**
     * Restores a piece from saved data; the base constructor reads the box and depth from the same
     * tag. The centre is rebuilt only when TPX is present, and TPY and TPZ are assumed to be saved
     * alongside it.
     */
    public DeepSeasStructurePiece(StructurePieceSerializationContext context, CompoundTag tag) {
        super(ModStructures.DEEP_SEAS_PIECE.get(), tag);
        this.type = tag.getString("Type");
        if (tag.contains("TPX")) {
            this.templatePosition = new BlockPos(tag.getInt("TPX"), tag.getInt("TPY"), tag.getInt("TPZ"));
        }
    }

    /**
     * Writes the fields that the tag constructor reads back, using the same keys. The centre is
     * omitted when null, which matches the TPX check on load.
     */
    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.putString("Type", this.type);
        if (this.templatePosition != null) {
            tag.putInt("TPX", this.templatePosition.getX());
            tag.putInt("TPY", this.templatePosition.getY());
            tag.putInt("TPZ", this.templatePosition.getZ());
        }
    }

    /**
     * Writes one block only if pos lies in this call's chunk box and the current block there is
     * not bedrock. Flag 2 sends the change to clients without neighbour updates, so placed water
     * and doors are not updated by the blocks next to them at this point.
     */
    private void safeSetBlock(WorldGenLevel level, BlockPos pos, BlockState state, BoundingBox box) {
        if (box.isInside(pos) && !level.getBlockState(pos).is(Blocks.BEDROCK)) {
            level.setBlock(pos, state, 2);
        }
    }

    /**
     * Places a spawner and then sets the mob it produces on its block entity. The entity is looked
     * up after setBlock, because the block entity exists only once the spawner block is in place.
     * Unlike safeSetBlock, this method skips the bedrock check.
     */
    private void placeSpawner(WorldGenLevel level, BlockPos pos, EntityType<?> entityType, BoundingBox box) {
        if (box.isInside(pos)) {
            level.setBlock(pos, Blocks.SPAWNER.defaultBlockState(), 2);
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof SpawnerBlockEntity spawner) {
                spawner.getSpawner().setEntityId(entityType, null, level.getRandom(), pos);
            }
        }
    }

    /**
     * Places a chest and assigns it a loot table key instead of filling it. The container rolls
     * its items from that table when it is first opened. withDefaultNamespace puts the key in the
     * minecraft namespace, so a path such as chests/ancient_city names a vanilla table.
     */
    private void placeLootChest(WorldGenLevel level, BlockPos pos, String lootTablePath, BoundingBox box) {
        if (box.isInside(pos)) {
            level.setBlock(pos, Blocks.CHEST.defaultBlockState(), 2);
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof RandomizableContainerBlockEntity container) {
                container.setLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace(lootTablePath)));
            }
        }
    }

    /**
     * Called once for each overlapped chunk, with box limited to that chunk. Each generator
     * rebuilds the whole layout and relies on the helpers to drop writes outside box, so a layout
     * split across four chunks is completed only after all four calls.
     */
    @Override
    public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource rand, BoundingBox box, ChunkPos chunkPos, BlockPos spawnPos) {
        BlockPos center = this.templatePosition;
        if (center == null) return;

        if ("bunker".equalsIgnoreCase(type)) {
            generateBunker(level, box, center, rand);
        } else if ("city".equalsIgnoreCase(type)) {
            generateCity(level, box, center, rand);
        } else if ("research_station".equalsIgnoreCase(type)) {
            generateResearchStation(level, box, center, rand);
        }
    }

    /**
     * Carves a 39x11x39 sealed box with its floor at cy. Two internal walls split it into three
     * parts: an entry hall from z-18 to z-11, a vault from z-9 to z+4, and a south section that a
     * wall at x=cx divides into west and east wings. Each later step overwrites the blocks from
     * the earlier steps, so the order of the steps decides what stays.
     */
    private void generateBunker(WorldGenLevel level, BoundingBox box, BlockPos center, RandomSource rand) {
        int cx = center.getX();
        int cy = center.getY();
        int cz = center.getZ();
        // One mutable position is reused for every write. This works because each helper call
        // finishes with the position before the next set.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 1. Shell & Foundation (Large Box)
        for (int dx = -19; dx <= 19; dx++) {
            for (int dy = 0; dy <= 10; dy++) {
                for (int dz = -19; dz <= 19; dz++) {
                    pos.set(cx + dx, cy + dy, cz + dz);
                    // True on the six faces of the box. Dy 0 is the floor and dy 10 the roof, and
                    // the remaining cells are cleared to air, which removes any water or rock
                    // inside.
                    boolean isOuter = Math.abs(dx) == 19 || Math.abs(dz) == 19 || dy == 0 || dy == 10;
                    if (isOuter) {
                        // Wall material
                        BlockState state = rand.nextFloat() < 0.2f ? Blocks.CRYING_OBSIDIAN.defaultBlockState() : Blocks.POLISHED_DEEPSLATE.defaultBlockState();
                        safeSetBlock(level, pos, state, box);
                    } else {
                        // Interior Air
                        safeSetBlock(level, pos, Blocks.AIR.defaultBlockState(), box);
                    }
                }
            }
        }
        
        // Internal walls
        for (int dx = -18; dx <= 18; dx++) {
            for (int dy = 1; dy <= 9; dy++) {
                safeSetBlock(level, pos.set(cx + dx, cy + dy, cz - 10), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), box);
                safeSetBlock(level, pos.set(cx + dx, cy + dy, cz + 5), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), box);
            }
        }
        // Adds a wall on x=cx from z+6 to z+18, south of the z+5 wall, which splits the south
        // section into a west wing and an east wing.
        for (int dz = 6; dz <= 18; dz++) {
            for (int dy = 1; dy <= 9; dy++) {
                safeSetBlock(level, pos.set(cx, cy + dy, cz + dz), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), box);
            }
        }

        // 2. Entrance Locks
        // Top Hatch
        safeSetBlock(level, pos.set(cx, cy + 10, cz - 15), Blocks.COPPER_TRAPDOOR.defaultBlockState(), box);
        for (int dy = 1; dy <= 9; dy++) {
            safeSetBlock(level, pos.set(cx, cy + dy, cz - 15), Blocks.LADDER.defaultBlockState(), box);
        }
        // Top Hatch Flooding Trap
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -16; dz <= -14; dz++) {
                for (int dy = 11; dy <= 16; dy++) {
                    safeSetBlock(level, pos.set(cx + dx, cy + dy, cz + dz), Blocks.WATER.defaultBlockState(), box);
                }
            }
        }

        // Door 1 (Vault)
        safeSetBlock(level, pos.set(cx, cy + 1, cz - 10), Blocks.COPPER_DOOR.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx, cy + 2, cz - 10), Blocks.COPPER_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), box);

        // Door 2 (West Wing)
        safeSetBlock(level, pos.set(cx - 8, cy + 1, cz + 5), Blocks.COPPER_DOOR.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx - 8, cy + 2, cz + 5), Blocks.COPPER_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), box);

        // Door 3 (East Wing)
        safeSetBlock(level, pos.set(cx + 8, cy + 1, cz + 5), Blocks.COPPER_DOOR.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx + 8, cy + 2, cz + 5), Blocks.COPPER_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), box);

        // 3. Central Vault
        safeSetBlock(level, pos.set(cx, cy + 1, cz - 3), Blocks.GOLD_BLOCK.defaultBlockState(), box);
        placeLootChest(level, pos.set(cx, cy + 2, cz - 3), "chests/ancient_city", box);
        placeSpawner(level, pos.set(cx - 10, cy + 1, cz - 3), EntityType.ZOMBIE, box);
        placeSpawner(level, pos.set(cx + 10, cy + 1, cz - 3), EntityType.SKELETON, box);

        // Vault Pillars
        int[][] pillars = {{-5, -6}, {5, -6}, {-5, 1}, {5, 1}};
        for (int[] p : pillars) {
            for (int dy = 1; dy <= 9; dy++) {
                safeSetBlock(level, pos.set(cx + p[0], cy + dy, cz + p[1]), Blocks.CHISELED_DEEPSLATE.defaultBlockState(), box);
            }
        }

        // 4. Lava Trap (West Wing)
        for (int dx = -17; dx <= -2; dx++) {
            for (int dz = 7; dz <= 17; dz++) {
                safeSetBlock(level, pos.set(cx + dx, cy + 1, cz + dz), Blocks.MAGMA_BLOCK.defaultBlockState(), box); // Safe magma
            }
        }
        // Bridge
        for (int dz = 6; dz <= 18; dz++) {
            safeSetBlock(level, pos.set(cx - 8, cy + 2, cz + dz), Blocks.POLISHED_DEEPSLATE_SLAB.defaultBlockState(), box);
        }

        // 5. Kill Zone (Aquarium in West Wing)
        for (int dx = -13; dx <= -7; dx++) {
            for (int dz = 9; dz <= 15; dz++) {
                for (int dy = 1; dy <= 4; dy++) {
                    BlockPos pPos = pos.set(cx + dx, cy + dy, cz + dz);
                    boolean isTankWall = dx == -13 || dx == -7 || dz == 9 || dz == 15 || dy == 4;
                    if (isTankWall) {
                        safeSetBlock(level, pPos, Blocks.GLASS.defaultBlockState(), box);
                    } else {
                        safeSetBlock(level, pPos, Blocks.WATER.defaultBlockState(), box);
                    }
                }
            }
        }
        // Both spawners are inside the tank, whose inner cells span x-12..-8 and z+10..+14.
        // Because they are placed after the water, each spawner replaces one water block.
        placeSpawner(level, pos.set(cx - 11, cy + 2, cz + 12), EntityType.GUARDIAN, box);
        placeSpawner(level, pos.set(cx - 9, cy + 2, cz + 12), EntityType.ELDER_GUARDIAN, box);

        // 6. Loot
        placeLootChest(level, pos.set(cx + 4, cy + 1, cz + 8), "chests/underwater_ruin_big", box);
        placeLootChest(level, pos.set(cx + 8, cy + 1, cz + 8), "chests/shipwreck_treasure", box);
        placeLootChest(level, pos.set(cx + 12, cy + 1, cz + 8), "chests/stronghold_corridor", box);
        placeLootChest(level, pos.set(cx + 4, cy + 1, cz + 14), "chests/ancient_city", box);
        placeLootChest(level, pos.set(cx + 8, cy + 1, cz + 14), "chests/bastion_treasure", box);
        placeLootChest(level, pos.set(cx + 12, cy + 1, cz + 14), "chests/end_city_treasure", box);
        placeSpawner(level, pos.set(cx + 8, cy + 1, cz + 11), EntityType.ZOMBIE, box);

        // Emergency Lighting
        int[][] lights = {{-15, -15}, {15, -15}, {-15, 15}, {15, 15}, {0, -3}, {-8, 12}, {8, 12}};
        for (int[] l : lights) {
            safeSetBlock(level, pos.set(cx + l[0], cy + 8, cz + l[1]), Blocks.SEA_LANTERN.defaultBlockState(), box);
        }
    }

    /**
     * Lays out a city on the floor plane cy. It builds a wall ring at ±45, which matches the
     * piece's horizontal box edge, then the road cross, and then the buildings. Buildings are
     * placed after the roads, so where they overlap, their floor blocks replace road blocks.
     */
    private void generateCity(WorldGenLevel level, BoundingBox box, BlockPos center, RandomSource rand) {
        int cx = center.getX();
        int cy = center.getY();
        int cz = center.getZ();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 1. Large Ruined Wall (Perimeter: +/- 45)
        for (int dx = -45; dx <= 45; dx++) {
            for (int dz = -45; dz <= 45; dz++) {
                // Perimeter only
                if (Math.abs(dx) == 45 || Math.abs(dz) == 45) {
                    // Main Wall
                    for (int dy = 0; dy <= 4; dy++) {
                        safeSetBlock(level, pos.set(cx + dx, cy + dy, cz + dz), Blocks.PRISMARINE_BRICKS.defaultBlockState(), box);
                    }
                    
                    // Towers at corners (45, 45)
                    if (Math.abs(dx) == 45 && Math.abs(dz) == 45) {
                        // Corner towers extend the wall with dark prismarine from y+5 to y+8 and
                        // top it with a lantern at y+9.
                        for (int dy = 5; dy <= 8; dy++) {
                            safeSetBlock(level, pos.set(cx + dx, cy + dy, cz + dz), Blocks.DARK_PRISMARINE.defaultBlockState(), box);
                        }
                        safeSetBlock(level, pos.set(cx + dx, cy + 9, cz + dz), Blocks.SEA_LANTERN.defaultBlockState(), box);
                    }
                }
            }
        }

        // Internal Roads (Grid pattern), inside the perimeter wall
        for (int dx = -45; dx <= 45; dx++) {
            for (int dz = -45; dz <= 45; dz++) {
                // Selects cells strictly inside the wall that lie within 2 of either axis. This
                // forms a plus-shaped road five blocks wide crossing the whole interior.
                if (Math.abs(dx) != 45 && Math.abs(dz) != 45 && (Math.abs(dx) <= 2 || Math.abs(dz) <= 2)) {
                    safeSetBlock(level, pos.set(cx + dx, cy, cz + dz), Blocks.MOSSY_STONE_BRICKS.defaultBlockState(), box);
                    
                    // Street lamps every 8 blocks on roads
                    if ((dx == 0 && Math.abs(dz) % 8 == 0 && Math.abs(dz) > 15) || 
                        (dz == 0 && Math.abs(dx) % 8 == 0 && Math.abs(dx) > 15)) {
                        safeSetBlock(level, pos.set(cx + dx, cy + 1, cz + dz), Blocks.IRON_BARS.defaultBlockState(), box);
                        safeSetBlock(level, pos.set(cx + dx, cy + 2, cz + dz), Blocks.IRON_BARS.defaultBlockState(), box);
                        safeSetBlock(level, pos.set(cx + dx, cy + 3, cz + dz), Blocks.SEA_LANTERN.defaultBlockState(), box);
                    }
                }
            }
        }

        // 2. Central Temple (25x25)
        generateTemple(level, box, cx, cy, cz, rand);

        // 3. Statue (at North: -30)
        generateStatue(level, box, cx, cy, cz - 30, rand);

        // 4. Library (East: +25)
        generateLibrary(level, box, cx + 25, cy, cz, rand);

        // 5. Houses (Quadrants)
        int[] qx = {-25, 25, -25, 25};
        int[] qz = {-25, -25, 25, 25};
        for (int i = 0; i < 4; i++) {
            generateHouse(level, box, cx + qx[i] - 6, cy, cz + qz[i] - 6, rand);
            generateHouse(level, box, cx + qx[i] + 6, cy, cz + qz[i] - 6, rand);
            generateHouse(level, box, cx + qx[i] - 6, cy, cz + qz[i] + 6, rand);
        }
    }

    /**
     * Builds an open-sided hall around (tx, ty, tz): a 25x25 floor at ty, a flat roof at ty+8, and
     * pillars around the edge holding it up. The altar chest and a drowned spawner sit at the
     * centre.
     */
    private void generateTemple(WorldGenLevel level, BoundingBox box, int tx, int ty, int tz, RandomSource rand) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Floor
        for (int dx = -12; dx <= 12; dx++) {
            for (int dz = -12; dz <= 12; dz++) {
                safeSetBlock(level, pos.set(tx + dx, ty, tz + dz), Blocks.PRISMARINE_BRICKS.defaultBlockState(), box);
                
                // Outer Pillars
                if ((Math.abs(dx) == 12 || Math.abs(dz) == 12) && (Math.abs(dx) % 6 == 0 && Math.abs(dz) % 6 == 0)) {
                    for (int dy = 1; dy <= 6; dy++) {
                        safeSetBlock(level, pos.set(tx + dx, ty + dy, tz + dz), Blocks.DARK_PRISMARINE.defaultBlockState(), box);
                    }
                    safeSetBlock(level, pos.set(tx + dx, ty + 7, tz + dz), Blocks.SEA_LANTERN.defaultBlockState(), box);
                }
                
                // Roof
                safeSetBlock(level, pos.set(tx + dx, ty + 8, tz + dz), Blocks.PRISMARINE.defaultBlockState(), box);
            }
        }

        // Shrine/Altar in center
        safeSetBlock(level, pos.set(tx, ty + 1, tz), Blocks.GOLD_BLOCK.defaultBlockState(), box);
        placeLootChest(level, pos.set(tx, ty + 2, tz), "chests/underwater_ruin_big", box);
        placeSpawner(level, pos.set(tx, ty + 1, tz - 2), EntityType.DROWNED, box);

        // Internal Light sources
        safeSetBlock(level, pos.set(tx - 4, ty + 7, tz), Blocks.SEA_LANTERN.defaultBlockState(), box);
        safeSetBlock(level, pos.set(tx + 4, ty + 7, tz), Blocks.SEA_LANTERN.defaultBlockState(), box);
        safeSetBlock(level, pos.set(tx, ty + 7, tz - 4), Blocks.SEA_LANTERN.defaultBlockState(), box);
        safeSetBlock(level, pos.set(tx, ty + 7, tz + 4), Blocks.SEA_LANTERN.defaultBlockState(), box);
    }

    /**
     * Builds a 7x7 ruin centred on (hx, hz). It has a stone foundation, wall columns of random
     * height, one lantern and one chest, and a 50% chance of a zombie spawner.
     */
    private void generateHouse(WorldGenLevel level, BoundingBox box, int hx, int hy, int hz, RandomSource rand) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Small 7x7 house
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                // Foundation
                safeSetBlock(level, pos.set(hx + dx, hy, hz + dz), Blocks.MOSSY_STONE_BRICKS.defaultBlockState(), box);

                // Walls (Irregular heights for ruined look)
                if (Math.abs(dx) == 3 || Math.abs(dz) == 3) {
                    // Skips the whole wall column at the middle of the north face before any
                    // height is drawn. This leaves a doorway open from y+1 upward.
                    if (dx == 0 && dz == -3) continue; // Door hole
                    
                    // Each wall column rolls its own height. For example, draws of 0, 1 and 2 give
                    // heights of 1, 2 and 3. Every block in the column then rolls its own
                    // material, with a 40% chance of mossy cobblestone.
                    int height = 1 + rand.nextInt(3); // 1 to 3 blocks high
                    for (int dy = 1; dy <= height; dy++) {
                        // Mossy cobble or bricks
                        BlockState wallState = rand.nextFloat() < 0.4f ? Blocks.MOSSY_COBBLESTONE.defaultBlockState() : Blocks.MOSSY_STONE_BRICKS.defaultBlockState();
                        safeSetBlock(level, pos.set(hx + dx, hy + dy, hz + dz), wallState, box);
                    }
                }
            }
        }

        // Hanging Light inside
        safeSetBlock(level, pos.set(hx, hy + 1, hz + 2), Blocks.SEA_LANTERN.defaultBlockState(), box);

        // Possible Loot in house
        placeLootChest(level, pos.set(hx - 1, hy + 1, hz - 1), "chests/underwater_ruin_small", box);
        // Drawn once per call regardless of box. A house split across chunks can therefore get
        // different results from each chunk's random source.
        if (rand.nextFloat() < 0.5f) {
            placeSpawner(level, pos.set(hx + 1, hy + 1, hz + 1), EntityType.ZOMBIE, box);
        }
    }

    /**
     * Builds a figure standing on a 3x3 two-high plinth. Its body runs from sy+2 to sy+5 with a
     * lantern head at sy+6. Walls at sy+4 form the arms, and the right arm continues up to a
     * second lantern at (sx+1, sy+6).
     */
    private void generateStatue(WorldGenLevel level, BoundingBox box, int sx, int sy, int sz, RandomSource rand) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Base
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                safeSetBlock(level, pos.set(sx + dx, sy, sz + dz), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), box);
                safeSetBlock(level, pos.set(sx + dx, sy + 1, sz + dz), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), box);
            }
        }
        
        // Abstract Statue (Blocks)
        // Body
        for (int dy = 2; dy <= 5; dy++) {
            safeSetBlock(level, pos.set(sx, sy + dy, sz), Blocks.PRISMARINE_BRICKS.defaultBlockState(), box);
        }
        // Head
        safeSetBlock(level, pos.set(sx, sy + 6, sz), Blocks.SEA_LANTERN.defaultBlockState(), box);
        // Arms
        safeSetBlock(level, pos.set(sx - 1, sy + 4, sz), Blocks.PRISMARINE_WALL.defaultBlockState(), box);
        safeSetBlock(level, pos.set(sx + 1, sy + 4, sz), Blocks.PRISMARINE_WALL.defaultBlockState(), box);
        
        // Raised arm holding a light
        safeSetBlock(level, pos.set(sx + 1, sy + 5, sz), Blocks.PRISMARINE_WALL.defaultBlockState(), box);
        safeSetBlock(level, pos.set(sx + 1, sy + 6, sz), Blocks.SEA_LANTERN.defaultBlockState(), box);
    }

    /**
     * Builds a 13x9 hall centred on (lx, lz), with walls from ly+1 to ly+5, a roof at ly+6, and
     * two rows of bookshelves inside.
     */
    private void generateLibrary(WorldGenLevel level, BoundingBox box, int lx, int ly, int lz, RandomSource rand) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Large library
        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                safeSetBlock(level, pos.set(lx + dx, ly, lz + dz), Blocks.MOSSY_STONE_BRICKS.defaultBlockState(), box);
                
                // Walls
                boolean isEdge = Math.abs(dx) == 6 || Math.abs(dz) == 4;
                if (isEdge) {
                    for (int dy = 1; dy <= 5; dy++) {
                        if (dx == 0 && dz == -4) continue; // Door
                        safeSetBlock(level, pos.set(lx + dx, ly + dy, lz + dz), Blocks.MOSSY_STONE_BRICKS.defaultBlockState(), box);
                    }
                } else if (Math.abs(dx) == 4 && Math.abs(dz) <= 2) {
                    // Bookshelves
                    safeSetBlock(level, pos.set(lx + dx, ly + 1, lz + dz), Blocks.BOOKSHELF.defaultBlockState(), box);
                    safeSetBlock(level, pos.set(lx + dx, ly + 2, lz + dz), Blocks.BOOKSHELF.defaultBlockState(), box);
                }
                
                // Roof
                safeSetBlock(level, pos.set(lx + dx, ly + 6, lz + dz), Blocks.MOSSY_STONE_BRICKS.defaultBlockState(), box);
            }
        }
        
        // Lectern and light
        safeSetBlock(level, pos.set(lx, ly + 1, lz), Blocks.LECTERN.defaultBlockState(), box);
        safeSetBlock(level, pos.set(lx, ly + 5, lz), Blocks.SEA_LANTERN.defaultBlockState(), box);
    }

    /**
     * Clears a 27x27x9 iron box with its floor at cy. Solid walls divide the inside into a north
     * entrance room, a west lab and two east rooms. Doors, a water trap outside the north door,
     * furniture, chests and a glass-walled water tank are then placed in that order, each
     * overwriting what came before where they overlap.
     */
    private void generateResearchStation(WorldGenLevel level, BoundingBox box, BlockPos center, RandomSource rand) {
        int cx = center.getX();
        int cy = center.getY();
        int cz = center.getZ();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 1. Research Hub (27x27x9)
        for (int dx = -13; dx <= 13; dx++) {
            for (int dy = 0; dy <= 8; dy++) {
                for (int dz = -13; dz <= 13; dz++) {
                    pos.set(cx + dx, cy + dy, cz + dz);
                    boolean isOuter = Math.abs(dx) == 13 || Math.abs(dz) == 13 || dy == 0 || dy == 8;
                    if (isOuter) {
                        // Windows (side walls, corners excluded)
                        if (dy >= 2 && dy <= 5 && (Math.abs(dx) == 13 || Math.abs(dz) == 13) && !(Math.abs(dx) == 13 && Math.abs(dz) == 13)) {
                            safeSetBlock(level, pos, Blocks.BLUE_STAINED_GLASS.defaultBlockState(), box);
                        } else {
                            safeSetBlock(level, pos, Blocks.IRON_BLOCK.defaultBlockState(), box);
                        }
                    } else {
                        safeSetBlock(level, pos, Blocks.AIR.defaultBlockState(), box);
                    }
                }
            }
        }
        // Sub-divisions (Rooms) - Solid walls
        // Room 1 (Entrance North)
        for (int dx = -12; dx <= 12; dx++) for (int dy = 1; dy <= 7; dy++) safeSetBlock(level, pos.set(cx + dx, cy + dy, cz - 7), Blocks.IRON_BLOCK.defaultBlockState(), box);
        // Room 2 (West Lab)
        for (int dz = -6; dz <= 12; dz++) for (int dy = 1; dy <= 7; dy++) safeSetBlock(level, pos.set(cx - 3, cy + dy, cz + dz), Blocks.IRON_BLOCK.defaultBlockState(), box);
        // Room 3 (South Barracks)
        for (int dx = -2; dx <= 12; dx++) for (int dy = 1; dy <= 7; dy++) safeSetBlock(level, pos.set(cx + dx, cy + dy, cz + 4), Blocks.IRON_BLOCK.defaultBlockState(), box);

        // Doors connecting rooms
        safeSetBlock(level, pos.set(cx, cy + 1, cz - 13), Blocks.COPPER_DOOR.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx, cy + 2, cz - 13), Blocks.COPPER_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), box);

        // Water trap at North Door
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -16; dz <= -14; dz++) {
                for (int dy = 1; dy <= 3; dy++) {
                    safeSetBlock(level, pos.set(cx + dx, cy + dy, cz + dz), Blocks.WATER.defaultBlockState(), box);
                }
            }
        }

        safeSetBlock(level, pos.set(cx, cy + 1, cz - 7), Blocks.COPPER_DOOR.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx, cy + 2, cz - 7), Blocks.COPPER_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), box);
        safeSetBlock(level, pos.set(cx - 3, cy + 1, cz + 1), Blocks.COPPER_DOOR.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx - 3, cy + 2, cz + 1), Blocks.COPPER_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), box);
        safeSetBlock(level, pos.set(cx + 5, cy + 1, cz + 4), Blocks.COPPER_DOOR.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx + 5, cy + 2, cz + 4), Blocks.COPPER_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), box);

        // 2. Loot & Furniture
        // Workstations (Office Room)
        safeSetBlock(level, pos.set(cx + 4, cy + 1, cz - 2), Blocks.CRAFTING_TABLE.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx + 5, cy + 1, cz - 2), Blocks.BREWING_STAND.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx + 6, cy + 1, cz - 2), Blocks.LECTERN.defaultBlockState(), box);
        
        // Workstations (Kitchen/Lab Room)
        safeSetBlock(level, pos.set(cx + 4, cy + 1, cz + 1), Blocks.FURNACE.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx + 5, cy + 1, cz + 1), Blocks.CAULDRON.defaultBlockState(), box);

        // Furniture & Library
        for (int dz = -2; dz <= 1; dz++) {
            safeSetBlock(level, pos.set(cx + 9, cy + 1, cz + dz), Blocks.BOOKSHELF.defaultBlockState(), box);
            safeSetBlock(level, pos.set(cx + 9, cy + 2, cz + dz), Blocks.BOOKSHELF.defaultBlockState(), box);
        }
        // Wool pairs at z+8 and z+10 are in the south-east room, next to the two chests at x+10.
        safeSetBlock(level, pos.set(cx + 8, cy + 1, cz + 8), Blocks.LIGHT_BLUE_WOOL.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx + 7, cy + 1, cz + 8), Blocks.WHITE_WOOL.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx + 8, cy + 1, cz + 10), Blocks.LIGHT_BLUE_WOOL.defaultBlockState(), box);
        safeSetBlock(level, pos.set(cx + 7, cy + 1, cz + 10), Blocks.WHITE_WOOL.defaultBlockState(), box);

        placeLootChest(level, pos.set(cx + 10, cy + 1, cz + 9), "chests/shipwreck_supply", box);
        placeLootChest(level, pos.set(cx + 10, cy + 1, cz + 11), "chests/stronghold_library", box);

        // Kill Zone (Aquarium in West Lab)
        for (int dx = -11; dx <= -5; dx++) {
            for (int dz = -5; dz <= 11; dz++) {
                boolean isInsideTank = dx >= -11 && dx <= -5 && dz >= 0 && dz <= 6;
                if (!isInsideTank && rand.nextFloat() < 0.2f) safeSetBlock(level, pos.set(cx + dx, cy + 1, cz + dz), Blocks.CRYING_OBSIDIAN.defaultBlockState(), box);
            }
        }
        // The tank spans x-11..-5 and z 0..6, with glass on its faces and top at y+4 and water
        // inside. It replaces any obsidian placed earlier in its footprint.
        for (int dx = -11; dx <= -5; dx++) {
            for (int dz = 0; dz <= 6; dz++) {
                for (int dy = 1; dy <= 4; dy++) {
                    BlockPos pPos = pos.set(cx + dx, cy + dy, cz + dz);
                    boolean isTankWall = dx == -11 || dx == -5 || dz == 0 || dz == 6 || dy == 4;
                    if (isTankWall) {
                        safeSetBlock(level, pPos, Blocks.GLASS.defaultBlockState(), box);
                    } else {
                        safeSetBlock(level, pPos, Blocks.WATER.defaultBlockState(), box);
                    }
                }
            }
        }
        // Placed last among the tank writes, so it replaces the water block at the tank's centre,
        // (x-8, y+2, z+3).
        placeSpawner(level, pos.set(cx - 8, cy + 2, cz + 3), EntityType.GUARDIAN, box);

        // Emergency Lighting
        int[][] lights = {{-8, -8}, {8, -8}, {-8, 8}, {8, 8}, {0, 0}};
        for (int[] l : lights) {
            safeSetBlock(level, pos.set(cx + l[0], cy + 6, cz + l[1]), Blocks.SEA_LANTERN.defaultBlockState(), box);
        }
    }
}
