package com.m3615.deepseas.world;

import com.m3615.deepseas.Config;
import com.m3615.deepseas.util.OpenSimplex2S;

import java.lang.reflect.Field;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.SpawnData;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * Post-processes overworld chunks during generation. Each water column is deepened in place, then
 * a structure may be placed on the new floor. Sea level is taken as 63 throughout, not read from
 * the level.
 */
public class DeepSeasGenerator {

    /**
     * Created on first use with a fixed seed, so the depth variance in getSmoothedDepthMultiplier
     * does not depend on the world seed.
     */
    private static OpenSimplex2S getNoise() {
        if (noise == null) {
            noise = new OpenSimplex2S(42424242L);
        }
        return noise;
    }

    private static OpenSimplex2S noise;
    
    /**
     * Column coordinates x and z are chunk-local (0..15). Only a column whose block at y 62 is
     * water is changed. A column is only ever made deeper, never shallower.
     */
    public static void modifyChunk(WorldGenRegion region, ChunkAccess chunk, RandomState randomState) {
        if (region.getLevel().dimension() != Level.OVERWORLD) return;
        
        int minY = chunk.getMinBuildHeight();
        int seaLevel = 63;
        
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Check if this column is underwater (block just below sea level)
                pos.set(x, seaLevel - 1, z);
                if (!chunk.getBlockState(pos).is(Blocks.WATER)) continue;
                
                // 1. Find Seabed
                int seabedY = findNaturalFloor(chunk, x, z, seaLevel);
                // findNaturalFloor starts at seaLevel - 1 and never returns more than that, so
                // this guard keeps naturalDepth at 1 or more.
                if (seabedY >= seaLevel) continue; // Should not happen if checking water
                
                // 2. Get Biome at this column (sample at sea level quart)
                Holder<Biome> biomeHolder = chunk.getNoiseBiome(x >> 2, seaLevel >> 2, z >> 2);
                
                // Calculate World Coordinates for noise sampling
                int worldX = chunk.getPos().x * 16 + x;
                int worldZ = chunk.getPos().z * 16 + z;

                ChunkGenerator generator = region.getLevel().getChunkSource().getGenerator();
                double multiplier = getSmoothedDepthMultiplier(worldX, worldZ, generator, randomState);
                
                // A multiplier of 1.0 or less leaves the column untouched. For example, a natural
                // depth of 20 with a multiplier of 2.5 gives a scaled depth of 50, so the new
                // floor is at 63 - 50 = 13.
                if (multiplier > 1.0) {
                     // 3. Calculate Scaled Depth
                     int naturalDepth = seaLevel - seabedY;
                     double currentScaledDepth = naturalDepth * multiplier;
                     
                     // 4. Trench Effect (Smooth)
                     int trenchDepth = 0;
                     // Check biome category - Trench is only for Deep Ocean Biomes
                     boolean isDeepOcean = BiomeInjector.isDeepOceanBiome(biomeHolder);
                     
                     if (isDeepOcean) {
                         trenchDepth = getTrenchDepth(worldX, worldZ, minY, seaLevel, currentScaledDepth);
                     }
                     
                     // The cast truncates the fraction, so a depth of 50.9 becomes 50.
                     int newDepth = (int) (currentScaledDepth + trenchDepth);
                     int newFloorY = seaLevel - newDepth;
                     
                     // 5. Apply Bedrock Cap
                     int capY = BiomeInjector.getBedrockCap(worldX, worldZ, minY);
                     // The bedrock cap is a lower bound for the floor. It can lift the floor back
                     // up to or above the old seabed, and then the check below skips the column.
                     if (newFloorY < capY) newFloorY = capY;
                     
                     // 6. Modify Column if deeper
                     if (newFloorY < seabedY) {
                         // Get terrain blocks from original seabed
                         BlockState floorState = chunk.getBlockState(pos.set(x, seabedY, z));
                         // Both states are read before loop A runs, because loop A turns seabedY
                         // into water.
                         BlockState subFloorState = chunk.getBlockState(pos.set(x, seabedY - 1, z));
                         
                         // Safety Override: If the original floor is air, water or bedrock, use sand
                         if (floorState.isAir() || floorState.is(Blocks.WATER) || floorState.is(Blocks.BEDROCK)) floorState = Blocks.SAND.defaultBlockState();
                         if (subFloorState.isAir() || subFloorState.is(Blocks.WATER) || subFloorState.is(Blocks.BEDROCK)) subFloorState = Blocks.SAND.defaultBlockState();
                         
                         // A. Fill new water volume (seabedY down to newFloorY + 1)
                         for (int y = seabedY; y > newFloorY; y--) {
                             pos.set(x, y, z);
                             // Do not overwrite bedrock if it intrudes into our zone
                             if (chunk.getBlockState(pos).is(Blocks.BEDROCK)) continue;
                             
                             chunk.setBlockState(pos, Blocks.WATER.defaultBlockState(), false);
                          // Seal potential exposed cave walls on this newly-exposed water block
                          sealExposedCave(chunk, x, y, z);
                         }
                         
                         // B. Add new floor blocks at newFloorY, newFloorY-1 and newFloorY-2
                         pos.set(x, newFloorY, z);
                         if (!chunk.getBlockState(pos).is(Blocks.BEDROCK)) {
                             chunk.setBlockState(pos, floorState, false);
                             sealExposedCave(chunk, x, newFloorY, z);
                         }
                         
                         pos.set(x, newFloorY - 1, z);
                         if (!chunk.getBlockState(pos).is(Blocks.BEDROCK)) {
                             chunk.setBlockState(pos, subFloorState, false);
                             sealExposedCave(chunk, x, newFloorY - 1, z);
                         }
                         
                         pos.set(x, newFloorY - 2, z);
                         if (!chunk.getBlockState(pos).is(Blocks.BEDROCK)) {
                             chunk.setBlockState(pos, subFloorState, false);
                             sealExposedCave(chunk, x, newFloorY - 2, z);
                         }
                     }
                }
            }
        }
        
        // --- Structure Generation Pass ---
        long chunkSeed = chunk.getPos().x * 341873128712L ^ chunk.getPos().z * 132897987541L ^ 0x3ade68b1L;
        Random structRand = new Random(chunkSeed);
        
        // Use simple check for Deep Ocean
        Holder<Biome> centerBiome = chunk.getNoiseBiome(2, seaLevel >> 2, 2);
        boolean isDeepOcean = BiomeInjector.isDeepOceanBiome(centerBiome);
        
        // There is a 1.5% chance per deep ocean chunk. The same Random is passed on, so the
        // structure choice and the statue materials follow from the same chunk seed.
        if (isDeepOcean && structRand.nextFloat() < 0.015f) { 
            spawnDeepSeaStructure(region, chunk, structRand);
        }
    }
    /**
     * Structures are written through the region in world coordinates, centred on block (8, 8) of
     * the chunk. Their footprints reach past this chunk: the altar ±1, the ruin ±2, the lair ±10
     * and the statue ±18 blocks.
     */
    private static void spawnDeepSeaStructure(WorldGenRegion region, ChunkAccess chunk, Random rand) {
        int centerX = 8;
        int centerZ = 8;
        int worldX = chunk.getPos().x * 16 + centerX;
        int worldZ = chunk.getPos().z * 16 + centerZ;
        
        // --- Special Structure Detection ---
        Holder<Biome> centerBiome = chunk.getNoiseBiome(centerX >> 2, 15, centerZ >> 2);
        // Matches any namespace whose biome path contains "uncharted_depths". A holder without a
        // key counts as no match.
        boolean isUnchartedDepths = centerBiome.unwrapKey().map(key -> key.location().getPath().contains("uncharted_depths")).orElse(false);
        
        if (isUnchartedDepths) {
            // The lair is built at a fixed height and does not use the seabed.
            generateGuardianLair(region, worldX, worldZ);
            return;
        }

        // This runs after the column pass, so it finds the deepened floor of column (8, 8).
        int floorY = findNaturalFloor(chunk, centerX, centerZ, 63);
        int minY = chunk.getMinBuildHeight();
        
        // Floors within 10 blocks of the build bottom are rejected, which also covers the case
        // where the scan found nothing.
        if (floorY < minY + 10 || floorY >= 63) return;
        
        // Structure size depends on depth below sea level (63)
        int depth = 63 - floorY;
        // Depth over 500 needs floorY below -437, so together with the check above it needs a
        // build bottom below -447.
        boolean isGiant = depth > 500;

        if (isGiant) {
            generateHugeGoddessStatue(region, worldX, floorY, worldZ, rand);
            return;
        }

        // Small Structure
        int structType = rand.nextInt(2);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        
        if (structType == 0) {
            // Ritual Altar (3x3)
            // Base 
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    pos.set(worldX + dx, floorY, worldZ + dz);
                    // Flag 2 sends the change to clients without neighbour block updates. Bedrock
                    // is never replaced in the base.
                    if (!region.getBlockState(pos).is(Blocks.BEDROCK)) region.setBlock(pos, Blocks.OBSIDIAN.defaultBlockState(), 2);
                }
            }
            // Base Corners (Magma)
            int[][] corners = {{-1,-1}, {-1,1}, {1,-1}, {1,1}};
            for (int[] c : corners) {
                pos.set(worldX + c[0], floorY, worldZ + c[1]);
                if (!region.getBlockState(pos).is(Blocks.BEDROCK)) region.setBlock(pos, Blocks.MAGMA_BLOCK.defaultBlockState(), 2);
            }
            
            // Central Column (Polished Deepslate)
            for (int dy = 1; dy <= 5; dy++) {
                pos.set(worldX, floorY + dy, worldZ);
                region.setBlock(pos, Blocks.POLISHED_DEEPSLATE.defaultBlockState(), 2);
            }
            
            // Head-like cap
            int headCenterY = floorY + 7;
            for (int dx = -1; dx <= 1; dx++) {
                 for (int dy = -1; dy <= 1; dy++) {
                     for (int dz = -1; dz <= 1; dz++) {
                         pos.set(worldX + dx, headCenterY + dy, worldZ + dz);
                         region.setBlock(pos, Blocks.OBSIDIAN.defaultBlockState(), 2); // Dark and looming
                     }
                 }
            }
            // Core glowing eye
            region.setBlock(new BlockPos(worldX, headCenterY, worldZ), Blocks.SEA_LANTERN.defaultBlockState(), 2);
            region.setBlock(new BlockPos(worldX-1, headCenterY, worldZ), Blocks.SEA_LANTERN.defaultBlockState(), 2);
            region.setBlock(new BlockPos(worldX+1, headCenterY, worldZ), Blocks.SEA_LANTERN.defaultBlockState(), 2);
            region.setBlock(new BlockPos(worldX, headCenterY, worldZ-1), Blocks.SEA_LANTERN.defaultBlockState(), 2);
            region.setBlock(new BlockPos(worldX, headCenterY, worldZ+1), Blocks.SEA_LANTERN.defaultBlockState(), 2);
            
            // Chest
            BlockPos chestPos = new BlockPos(worldX, floorY + 1, worldZ - 1);
            region.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), 2);
            // The block entity is read back after setBlock. If it is not a container, the chest is
            // left without a loot table.
            BlockEntity be = region.getBlockEntity(chestPos);
            if (be instanceof RandomizableContainerBlockEntity container) {
                // Only the table key is stored here. The items are rolled later by the container.
                container.setLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("chests/shipwreck_treasure")));
            }
            
            // Spawner
            BlockPos spawnerPos = new BlockPos(worldX, floorY + 1, worldZ + 1);
            if (!region.getBlockState(spawnerPos).is(Blocks.BEDROCK)) {
                region.setBlock(spawnerPos, Blocks.SPAWNER.defaultBlockState(), 2);
                BlockEntity beSpawner = region.getBlockEntity(spawnerPos);
                if (beSpawner instanceof SpawnerBlockEntity spawner) {
                    setSpawnerEntity(spawner, EntityType.DROWNED);
                }
            }

        } else {
            // Small Ruin (Dark Prismarine), 5x5 base
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    pos.set(worldX + dx, floorY, worldZ + dz); // Floor
                    if (!region.getBlockState(pos).is(Blocks.BEDROCK)) region.setBlock(pos, Blocks.DARK_PRISMARINE.defaultBlockState(), 2);
                }
            }
            // Columns
            int[][] pillars = {{-2,-2}, {-2,2}, {2,-2}, {2,2}};
            for (int[] p : pillars) {
                for (int dy = 1; dy <= 2; dy++) {
                    pos.set(worldX + p[0], floorY + dy, worldZ + p[1]);
                    region.setBlock(pos, Blocks.PRISMARINE_BRICKS.defaultBlockState(), 2);
                }
                pos.set(worldX + p[0], floorY + 3, worldZ + p[1]);
                region.setBlock(pos, Blocks.SEA_LANTERN.defaultBlockState(), 2);
            }
            // Central feature
            pos.set(worldX, floorY + 1, worldZ);
            // The chest above, at floorY+2, rests on this gold block.
            region.setBlock(pos, Blocks.GOLD_BLOCK.defaultBlockState(), 2);
            
             // Chest
            BlockPos chestPos = new BlockPos(worldX, floorY + 2, worldZ);
            region.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), 2);
            BlockEntity be = region.getBlockEntity(chestPos);
            if (be instanceof RandomizableContainerBlockEntity container) {
                container.setLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("chests/underwater_ruin_big")));
            }
            // Spawner
            BlockPos spawnerPos = new BlockPos(worldX - 1, floorY + 1, worldZ - 1);
            if (!region.getBlockState(spawnerPos).is(Blocks.BEDROCK)) {
                region.setBlock(spawnerPos, Blocks.SPAWNER.defaultBlockState(), 2);
                BlockEntity beSpawner = region.getBlockEntity(spawnerPos);
                if (beSpawner instanceof SpawnerBlockEntity spawner) {
                    setSpawnerEntity(spawner, EntityType.DROWNED);
                }
            }
        }
    }

    /**
     * Ensures that a water block exposed on the side facing a sharp wall (cave interior)
     * doesn't connect to underground air.
     * If a horizontal neighbor inside the chunk is Air, we backfill it with Stone (Deepslate below y 0)
     * to create a dam, preventing the water from flowing into the cave system.
     */
    private static void sealExposedCave(ChunkAccess chunk, int x, int y, int z) {
        BlockPos.MutableBlockPos neighborPos = new BlockPos.MutableBlockPos();
        int[][] dirs = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        
        for (int[] dir : dirs) {
            int nx = x + dir[0];
            int nz = z + dir[1];
            if (nx < 0 || nx >= 16 || nz < 0 || nz >= 16) continue;
            
            neighborPos.set(nx, y, nz);
            BlockState neighborState = chunk.getBlockState(neighborPos);
            
            if (neighborState.isAir()) {
                // Fill air neighbor with terrain block
                BlockState sealState = (y < 0) ? Blocks.DEEPSLATE.defaultBlockState() : Blocks.STONE.defaultBlockState();
                chunk.setBlockState(neighborPos, sealState, false);
            } 
        }
    }

    /**
     * Samples nine points at ±32 blocks. The weights add up to 1.0 (0.36 + 4×0.10 + 4×0.06), so
     * equal samples give that same value. The result is the blend times 0.88 to 1.12. For example,
     * a blend of 2.0 with noise 0 gives a fraction of 0.5, so the result is 2.0 × (0.88 + 0.12) =
     * 2.0.
     */
    public static double getSmoothedDepthMultiplier(int worldX, int worldZ, ChunkGenerator generator, RandomState randomState) {
        // "Sparse Neighbors" Blur (Radius 32): sample only 9 points while keeping smoothness
        int blendR = 32;
        int[][] offsets = {
            {0, 0},        // Center
            {blendR, 0},   // +X
            {-blendR, 0},  // -X
            {0, blendR},   // +Z
            {0, -blendR},  // -Z
            {blendR, blendR},   // +X +Z
            {-blendR, blendR},  // -X +Z
            {blendR, -blendR},  // +X -Z
            {-blendR, -blendR}  // -X -Z
        };
         double[] weights = {0.36, 0.10, 0.10, 0.10, 0.10, 0.06, 0.06, 0.06, 0.06}; // Center-weighted
         
         double blendedMultiplier = 0.0;
         BiomeSource biomeSource = generator.getBiomeSource();
         Climate.Sampler sampler = randomState.sampler();
         
         for (int i = 0; i < offsets.length; i++) {
             int sx = worldX + offsets[i][0];
             int sz = worldZ + offsets[i][1];
             
             // UNIVERSAL: Use BiomeSource to get the biome at this neighbor position
             Holder<Biome> sampleBiome = biomeSource.getNoiseBiome(sx >> 2, 15, sz >> 2, sampler);
             
             // Ask the central hub for the intended multiplier at this neighbor
             blendedMultiplier += getRawBiomeMultiplier(sx, sz, sampleBiome) * weights[i];
         }
         
         // Add a tiny bit of variance via large-scale noise to prevent "flat" look
         double noiseVal = getNoise().noise2(worldX / 512.0, worldZ / 512.0);
         // The noise is clamped to [-1, 1] and mapped to a fraction in [0, 1].
         double fraction = (Math.max(-1.0, Math.min(1.0, noiseVal)) + 1.0) / 2.0;
         
         // Blend base contour (88%) with environmental noise (24% variance)
         return (blendedMultiplier * 0.88) + (blendedMultiplier * 0.24 * fraction);
    }
    
    /**
     * Vanilla biomes are checked in order: river, beach, swamp or mangrove by name, then any
     * non-ocean biome gets 1.0. Vanilla oceans, biomes from other namespaces and unkeyed holders
     * go to BiomeInjector.
     */
    private static double getRawBiomeMultiplier(int worldX, int worldZ, Holder<Biome> biomeHolder) {
        // 1. Exact Match / Override
        Optional<ResourceKey<Biome>> key = biomeHolder.unwrapKey();
        if (key.isPresent()) {
             String path = key.get().location().getPath().toLowerCase();
             String ns = key.get().location().getNamespace();
             
             // Ensure vanilla biomes still have special ranges
             if ("minecraft".equals(ns)) {
                 if (biomeHolder.is(BiomeTags.IS_RIVER)) return Config.riverDepthMultiplier;
                 if (biomeHolder.is(BiomeTags.IS_BEACH)) return 1.5;
                 if (path.contains("swamp") || path.contains("mangrove")) return 1.4;
                 // A vanilla ocean falls through to getDepthMultiplier in BiomeInjector;
                 // any other vanilla biome keeps the default multiplier.
                 if (!biomeHolder.is(BiomeTags.IS_OCEAN)) return 1.0; 
             }
        }
        
        // 2. Fallback to Injector (The Hub)
        return BiomeInjector.getDepthMultiplier(worldX, worldZ);
    }
    
    /**
     * Returns the first block at or below seaLevel - 1 that is not air, water, kelp or seagrass.
     * Any other block, including other plants, counts as floor. If the scan reaches the build
     * bottom without a hit, the build bottom is returned.
     */
    private static int findNaturalFloor(ChunkAccess chunk, int x, int z, int seaLevel) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Scan from sea level down
        for (int y = seaLevel - 1; y >= chunk.getMinBuildHeight(); y--) {
            pos.set(x, y, z);
            BlockState state = chunk.getBlockState(pos);
            if (!state.isAir() && !state.is(Blocks.WATER) && !state.is(Blocks.KELP) && !state.is(Blocks.KELP_PLANT) && !state.is(Blocks.SEAGRASS) && !state.is(Blocks.TALL_SEAGRASS)) {
                return y;
            }
        }
        return chunk.getMinBuildHeight();
    }
    
    /**
     * Calculates extra trench depth below the scaled floor, scaled by the trench factor.
     */
    public static int getTrenchDepth(int worldX, int worldZ, int minY, int seaLevel, double currentScaledDepth) {
        double factor = BiomeInjector.getTrenchFactor(worldX, worldZ);
        if (factor > 0) {
            // Distance from current scaled floor to the lowest possible modified floor
            double depthNeededToReachBottom = (seaLevel - minY - 10) - currentScaledDepth;
            
            if (depthNeededToReachBottom > 0) {
                // Blend logic: we fade the trench so it starts EXACTLY at the scaled floor
                // and goes DOWN to the bottom.
                // Factor 1.0 = full trench depth.
                // Factor 0.0 = trench disabled.
                // Factor 0.5 = half the trench depth.
                double maxDepth = depthNeededToReachBottom * 0.95; // Pull back from bedrock
                return (int) (maxDepth * factor);
            }
        }
        return 0;
    }

    /**
     * Generates a rectangular prismarine room with 4 inner pillars, Guardian spawners and loot chests.
     * Size: 21x21x8
     * Center: (worldX, y, worldZ)
     */
    private static void generateGuardianLair(WorldGenRegion region, int worldX, int worldZ) {
        // The room spans y -37 to -30. Every position in the box is overwritten with water or
        // wall, whatever was there.
        int y = -37;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        
        // Define bounds (Inner 19x19 water space)
        int size = 10;
        int height = 7; // Roof at y + 7
        
        for (int dx = -size; dx <= size; dx++) {
            for (int dz = -size; dz <= size; dz++) {
                for (int dy = 0; dy <= height; dy++) {
                    pos.set(worldX + dx, y + dy, worldZ + dz);
                    
                    boolean isWall = Math.abs(dx) == size || Math.abs(dz) == size;
                    boolean isFloorOrRoof = dy == 0 || dy == height;
                    
                    if (isWall || isFloorOrRoof) {
                        // Check for entries (7 wide, 4 tall openings at the middle of each wall)
                        boolean isEntry = false;
                        if (isWall && !isFloorOrRoof) {
                             // Openings cover |offset| ≤ 3 along the wall and dy 1 to 4, so they
                             // are 7 wide and 4 tall. Corners never qualify, because both offsets
                             // there are 10.
                             if (Math.abs(dx) == size && Math.abs(dz) <= 3 && dy >= 1 && dy <= 4) isEntry = true;
                             if (Math.abs(dz) == size && Math.abs(dx) <= 3 && dy >= 1 && dy <= 4) isEntry = true;
                        }
                        
                        // ENTRANCE - Water
                        if (isEntry) {
                            region.setBlock(pos, Blocks.WATER.defaultBlockState(), 2);
                            continue;
                        }
                        
                        // WALLS - Dark Prismarine & Lanterns
                        boolean isCorner = (Math.abs(dx) == size && Math.abs(dz) == size);
                        
                        if (isCorner) {
                            // The corner columns have bricks at dy 1, 2, 5 and 6. Lanterns fill dy
                            // 3 and 4, and also dy 0 and 7, since floor and roof corners reach
                            // this branch too.
                            if (dy == 1 || dy == 2 || dy == 5 || dy == 6) {
                                region.setBlock(pos, Blocks.PRISMARINE_BRICKS.defaultBlockState(), 2);
                            } else {
                                // Lanterns near corner
                                region.setBlock(pos, Blocks.SEA_LANTERN.defaultBlockState(), 2);
                            }
                        } else {
                            region.setBlock(pos, Blocks.DARK_PRISMARINE.defaultBlockState(), 2);
                        }
                    } else {
                        // INTERIOR Space
                        region.setBlock(pos, Blocks.WATER.defaultBlockState(), 2);
                    }
                }
            }
        }
        
        // --- Central Pillars ---
        // 4 Pillars inside, slightly offset from center to form a pattern
        int[][] pillarCoords = {{-5, -5}, {-5, 5}, {5, -5}, {5, 5}};
        
        for (int[] pc : pillarCoords) {
            int px = pc[0];
            int pz = pc[1];
            // The pillars run from floor to roof (dy 1 to 6), with lanterns at dy 3 and 4.
            for (int dy = 1; dy <= height - 1; dy++) {
                pos.set(worldX + px, y + dy, worldZ + pz);
                 // Alternate Prismarine and Lantern
                 if (dy == 3 || dy == 4) region.setBlock(pos, Blocks.SEA_LANTERN.defaultBlockState(), 2);
                 else region.setBlock(pos, Blocks.PRISMARINE.defaultBlockState(), 2);
            }
        }

        // --- Spawners & Loot ---
        // 3 Guardian spawners on the floor
        int[][] spawnerCoords = {{-3, -3}, {3, 3}, {0, 0}};
        
        // Place Spawners
        for (int[] coord : spawnerCoords) {
            BlockPos spawnerPos = new BlockPos(worldX + coord[0], y + 1, worldZ + coord[1]);
            region.setBlock(spawnerPos, Blocks.SPAWNER.defaultBlockState(), 2);
            BlockEntity be = region.getBlockEntity(spawnerPos);
            if (be instanceof SpawnerBlockEntity spawner) {
                setSpawnerEntity(spawner, EntityType.GUARDIAN);
            }
        }

        // Loot
        int[][] chestSpots = {{-3, 3}, {3, -3}};
        for (int[] loc : chestSpots) {
            BlockPos chestPos = new BlockPos(worldX + loc[0], y + 1, worldZ + loc[1]);
            region.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), 2);
            BlockEntity be = region.getBlockEntity(chestPos);
            if (be instanceof RandomizableContainerBlockEntity container) {
                 container.setLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("chests/underwater_ruin_big")));
            }
        }
    }

    /**
     * Generates a large "Goddess Statue" of weathered stone, sampled at 3 blocks per unit,
     * with a loot chest at its base.
     */
    private static void generateHugeGoddessStatue(WorldGenRegion region, int worldX, int floorY, int worldZ, Random rand) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        
        // Very large goddess - scale 3 (3 blocks per unit)
        int scale = 3;
        int height = 66;

        for (int dy = 0; dy <= height; dy++) {
            for (int dx = -18; dx <= 18; dx++) {
                for (int dz = -18; dz <= 18; dz++) {
                     double tx = dx / (double)scale;
                     double ty = dy / (double)scale;
                     double tz = dz / (double)scale;
                     
                     boolean isStatueBlock = false;
                     // Default material: Weathered Stone
                     BlockState blockState = getRawWeatheredStone(rand);
                     
                     // 1. Main Body (Torso/Legs)
                     // Centered at 0,5,0
                     double torsoY = 5.0;
                     double tDist = (tx*tx)/(2.8*2.8) + (ty-torsoY)*(ty-torsoY)/(6.0*6.0) + (tz*tz)/(4.2*4.2);
                     // The torso ellipsoid has radii 2.8, 6 and 4.2 units (about 8, 18 and 13
                     // blocks), centred 15 blocks above the floor.
                     if (ty <= 11 && tDist <= 1.0) {
                         isStatueBlock = true;
                     }

                     // 2. Shoulders (centered at 10.0)
                     double shoulderY = 10.0;
                     double sDist = (tx*tx)/(2.0*2.0) + (ty-shoulderY)*(ty-shoulderY)/(2.2*2.2) + (tz*tz)/(5.5*5.5);
                     if (ty >= 8.0 && ty <= 12.0 && sDist <= 1.0) {
                         isStatueBlock = true;
                     }

                     // --- NECK ---
                     if (ty >= 12 && ty <= 13) {
                         if (tx*tx + tz*tz <= 1.5) { isStatueBlock = true; }
                     }
                     
                     // 3. Head (centered at 16.5)
                     double headY = 16.5;
                     double hDist = (tx*tx)/(2.4*2.4) + (ty-headY)*(ty-headY)/(3.0*3.0) + (tz*tz)/(2.4*2.4);
                     if (ty >= 14 && ty <= 19 && hDist <= 1.0) {
                         isStatueBlock = true;
                         
                         // Hair is on sides (X +/- > 1.6) and back (Z > 0.8)
                         if (tz > 0.8 || (Math.abs(tx) > 1.6 && ty < 17)) {
                             blockState = Blocks.DARK_PRISMARINE.defaultBlockState();
                         }
                         // Face area is skin
                     }
                     
                     // 4. Jewel in front of the face
                     if (ty >= 16 && ty <= 17 && tz < -1.8 && tz >= -2.8 && Math.abs(tx) <= 0.5) {
                         isStatueBlock = true;
                     }
                     
                     // Crown ring around the top of the head
                     if (ty >= 18.0 && ty <= 19.0) {
                         double wDist = tx*tx + tz*tz;
                         // The crown ring has an inner radius of 2 units and an outer radius of 3
                         // units (6 to 9 blocks), at dy 54 to 57.
                         if (wDist >= 4.0 && wDist <= 9.0) {
                             isStatueBlock = true;
                             blockState = Blocks.MOSSY_STONE_BRICKS.defaultBlockState();
                         }
                     }
                     
                     // Place the block
                     if (isStatueBlock) {
                        pos.set(worldX + dx, floorY + dy, worldZ + dz);
                        if (!region.getBlockState(pos).is(Blocks.BEDROCK)) {
                            region.setBlock(pos, blockState, 2);
                        }
                     }
                }
            }
        }
        
        // Chest at the base
        BlockPos chestPos = new BlockPos(worldX, floorY + 1, worldZ - 4);
        region.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), 2);
        BlockEntity be = region.getBlockEntity(chestPos);
        if (be instanceof RandomizableContainerBlockEntity container) {
            container.setLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("chests/underwater_ruin_big")));
        }
    }

    /**
     * Stone 40%, andesite 30%, mossy stone bricks 20%, prismarine bricks 10%.
     */
    private static BlockState getRawWeatheredStone(Random rand) {
        float f = rand.nextFloat();
        if (f < 0.4f) return Blocks.STONE.defaultBlockState();
        if (f < 0.7f) return Blocks.ANDESITE.defaultBlockState();
        if (f < 0.9f) return Blocks.MOSSY_STONE_BRICKS.defaultBlockState();
        return Blocks.PRISMARINE_BRICKS.defaultBlockState();
    }

    /**
     * Fields are found by type, not name. If several fields share a type, the last one declared is
     * used. Any exception is printed and swallowed, and the spawner then keeps whatever data it
     * already had.
     */
    private static void setSpawnerEntity(SpawnerBlockEntity spawner, EntityType<?> entityType) {
        try {
            // Get the spawner component
            BaseSpawner baseSpawner = spawner.getSpawner();
            
            // Construct the spawn data manually to force type
            CompoundTag entityTag = new CompoundTag();
            entityTag.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(entityType).toString());
            
            // Create the SpawnData object
            SpawnData spawnData = new SpawnData(entityTag, Optional.empty(), Optional.empty());
            
            // Target fields: next spawn data and spawn potentials
            Field nextSpawnDataField = null;
            Field spawnPotentialsField = null;
            
            // Locate the fields by their type rather than by name
            for (Field f : BaseSpawner.class.getDeclaredFields()) {
                if (f.getType() == SpawnData.class) {
                    f.setAccessible(true);
                    nextSpawnDataField = f;
                } else if (f.getType() == SimpleWeightedRandomList.class) {
                    f.setAccessible(true);
                    spawnPotentialsField = f;
                }
            }
            
            if (nextSpawnDataField != null) {
                nextSpawnDataField.set(baseSpawner, spawnData);
            }
            
            if (spawnPotentialsField != null) {
                // Set potentials to just this one entity
                SimpleWeightedRandomList<SpawnData> list = SimpleWeightedRandomList.single(spawnData);
                // The potentials list holds only this entry, so every later spawn cycle picks the
                // same entity.
                spawnPotentialsField.set(baseSpawner, list);
            }
            
            // Marks the block entity as changed so the new spawn data gets saved.
            spawner.setChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
