/*
 * Finds where a deep-ocean structure may start in a chunk and builds it as a single piece.
 * findGenerationPoint samples the biome and the ocean-floor height at the chunk's middle block.
 * Only when BiomeInjector counts the biome as deep ocean and the floor height passes the range
 * check does it return a stub. That stub adds one DeepSeasStructurePiece at the floor. The
 * structure_type string from data passes unchanged to the piece and the debug output.
 */
package com.m3615.deepseas.world.structure;

import com.m3615.deepseas.world.BiomeInjector;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class DeepSeasStructure extends Structure {
    /**
     * Reads the shared structure settings plus a required "structure_type" string, so each
     * data-defined entry carries its own type string.
     */
    public static final MapCodec<DeepSeasStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            settingsCodec(instance),
            Codec.STRING.fieldOf("structure_type").forGetter(s -> s.structureType)
    ).apply(instance, DeepSeasStructure::new));

    private final String structureType;

    public DeepSeasStructure(StructureSettings settings, String structureType) {
        super(settings);
        this.structureType = structureType;
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        ChunkPos chunkPos = context.chunkPos();
        // For chunk x = 3 (blocks 48–63) the middle block is 55, and 55 >> 2 gives quart 13 for
        // the biome lookup.
        int x = chunkPos.getMiddleBlockX();
        int z = chunkPos.getMiddleBlockZ();

        // Sample the biome at the chunk centre (quart coordinates, quart y = 15)
        Holder<Biome> biomeHolder = context.chunkGenerator().getBiomeSource().getNoiseBiome(x >> 2, 15, z >> 2, context.randomState().sampler());
        boolean isDeep = BiomeInjector.isDeepOceanBiome(biomeHolder);
        
        // Use OCEAN_FLOOR_WG to find the floor, ignoring water blocks
        int y = context.chunkGenerator().getFirstOccupiedHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG, context.heightAccessor(), context.randomState());
        
        // Keep at least 10 blocks above the world bottom
        // and < 63 (sea level) to ensure we are submerged
        boolean yCheck = y < 63 && y >= context.heightAccessor().getMinBuildHeight() + 10;
        
        // Prints for every candidate chunk, passing or not, and shows "unknown" when the biome
        // holder has no registry key.
        System.out.println("[DeepSeasDebug] findGenerationPoint for " + structureType + " at x=" + x + ", z=" + z + ", biome=" + biomeHolder.unwrapKey().map(k -> k.location().toString()).orElse("unknown") + ", isDeep=" + isDeep + ", y=" + y + ", yCheck=" + yCheck);

        if (isDeep && yCheck) {
            BlockPos pos = new BlockPos(x, y, z);
            System.out.println("[DeepSeasDebug] SUCCESS: Spawning " + structureType + " at " + pos);
            // The lambda captures pos and structureType, so the piece is created when the stub's
            // pieces are built.
            return Optional.of(new GenerationStub(pos, (builder) -> {
                builder.addPiece(new DeepSeasStructurePiece(structureType, pos));
            }));
        }
        
        // No structure starts in this chunk.
        return Optional.empty();
    }

    @Override
    public StructureType<?> type() {
        return ModStructures.DEEP_SEAS_STRUCTURE.get();
    }
}
