// Stand-in host (Minecraft): what loading a structure piece from a tag may need (nothing here).
package net.minecraft.world.level.levelgen.structure.pieces;

public record StructurePieceSerializationContext() {
}
