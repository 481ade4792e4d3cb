// Stand-in host (Minecraft): a dimension's vertical extent and its effects (sky, fog).
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceLocation;

public record DimensionType(int minY, int height, int logicalHeight, ResourceLocation effectsLocation) {
    public static final DimensionType OVERWORLD = new DimensionType(-64, 384, 384, ResourceLocation.withDefaultNamespace("overworld"));
    public static final DimensionType NETHER = new DimensionType(0, 256, 128, ResourceLocation.withDefaultNamespace("the_nether"));
}
