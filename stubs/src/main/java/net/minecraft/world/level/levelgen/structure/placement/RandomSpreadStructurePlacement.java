// Stand-in host (Minecraft): one try per region of spacing x spacing chunks, at a seeded random offset
// below spacing - separation.
package net.minecraft.world.level.levelgen.structure.placement;

import java.util.Random;

import net.minecraft.world.level.ChunkPos;

public record RandomSpreadStructurePlacement(int spacing, int separation, int salt) {
    public ChunkPos getPotentialStructureChunk(long seed, int chunkX, int chunkZ) {
        int regionX = Math.floorDiv(chunkX, spacing);
        int regionZ = Math.floorDiv(chunkZ, spacing);
        Random random = new Random(regionX * 341873128712L + regionZ * 132897987541L + seed + salt);
        int range = spacing - separation;
        // The offset is always linear here; Minecraft can also spread it triangularly.
        return new ChunkPos(regionX * spacing + random.nextInt(range), regionZ * spacing + random.nextInt(range));
    }

    public boolean isStructureChunk(long seed, int chunkX, int chunkZ) {
        return getPotentialStructureChunk(seed, chunkX, chunkZ).equals(new ChunkPos(chunkX, chunkZ));
    }
}
