// Stand-in host (Minecraft): structures placed together by one placement.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

public record StructureSet(List<Holder<Structure>> structures, RandomSpreadStructurePlacement placement) {
}
