// Stand-in host (Minecraft): a structure started in a chunk, with its pieces; kept as a tag.
package net.minecraft.world.level.levelgen.structure;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public record StructureStart(ResourceLocation structure, ChunkPos chunkPos, List<StructurePiece> pieces) {
    public boolean isValid() { return !pieces.isEmpty(); }

    public BoundingBox getBoundingBox() {
        BoundingBox box = pieces.get(0).getBoundingBox();
        for (StructurePiece piece : pieces) box = box.encapsulate(piece.getBoundingBox());
        return box;
    }

    /**
     * Writes no references count and no "INVALID" id for an empty start, both of which Minecraft's
     * tag holds.
     */
    public CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", structure.toString());
        tag.putInt("ChunkX", chunkPos.x);
        tag.putInt("ChunkZ", chunkPos.z);
        ListTag children = new ListTag();
        pieces.forEach(piece -> children.add(piece.createTag(context)));
        tag.put("Children", children);
        return tag;
    }

    /** Loads a start back: each piece through the piece type registered under its id. */
    public static StructureStart loadStaticStart(StructurePieceSerializationContext context, CompoundTag tag) {
        List<StructurePiece> pieces = new ArrayList<>();
        ListTag children = tag.getList("Children");
        for (int i = 0; i < children.size(); i++) {
            CompoundTag child = children.getCompound(i);
            pieces.add(BuiltInRegistries.STRUCTURE_PIECE.get(ResourceLocation.parse(child.getString("id"))).load(context, child));
        }
        return new StructureStart(ResourceLocation.parse(tag.getString("id")), new ChunkPos(tag.getInt("ChunkX"), tag.getInt("ChunkZ")), pieces);
    }
}
