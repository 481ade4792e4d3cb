// Stand-in host (Minecraft): generates chunks: biomes, base terrain, carvers, structure starts.
package net.minecraft.world.level.chunk;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.*;

public abstract class ChunkGenerator {
    protected final BiomeSource biomeSource;

    protected ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    public BiomeSource getBiomeSource() { return biomeSource; }

    /**
     * Fixed at 63 here; in the game each generator gives its own sea level.
     */
    public int getSeaLevel() { return 63; }

    /** The y just above the highest block of the base terrain that the heightmap type counts. */
    public abstract int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random);

    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return getBaseHeight(x, z, type, level, random) - 1;
    }

    public void createBiomes(RandomState random, ChunkAccess chunk) {
        chunk.fillBiomesFromNoise(biomeSource, random.sampler());
    }

    public abstract void fillFromNoise(RandomState random, ChunkAccess chunk);

    public abstract void applyCarvers(WorldGenRegion level, long seed, RandomState random, BiomeManager biomeManager, StructureManager structureManager,
                                      ChunkAccess chunk, GenerationStep.Carving step);

    /** The structures that start in the chunk: each set whose placement picks the chunk tries its structures in order. */
    public List<StructureStart> createStructures(RegistryAccess registryAccess, RandomState random, ChunkPos pos, long seed, LevelHeightAccessor heightAccessor) {
        List<StructureStart> starts = new ArrayList<>();
        Registry<Structure> structures = registryAccess.registryOrThrow(Registries.STRUCTURE);
        for (StructureSet set : registryAccess.<StructureSet>registryOrThrow(Registries.STRUCTURE_SET).stream().toList()) {
            if (!set.placement().isStructureChunk(seed, pos.x, pos.z)) continue;
            // Tries the structures in listed order, unlike the game, which picks among them at
            // random by weight when a set holds more than one.
            for (Holder<Structure> holder : set.structures()) {
                Structure structure = holder.value();
                StructureStart start = structure.generate(structures.getKey(structure), new Structure.GenerationContext(registryAccess, this, biomeSource,
                        random, seed, pos, heightAccessor, structure.biomes()::contains));
                if (start != null) {
                    starts.add(start);
                    break;
                }
            }
        }
        return starts;
    }
}
