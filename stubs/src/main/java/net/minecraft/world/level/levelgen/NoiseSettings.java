// Stand-in host (Minecraft): the vertical range that terrain is generated in.
package net.minecraft.world.level.levelgen;

public record NoiseSettings(int minY, int height, int noiseSizeHorizontal, int noiseSizeVertical) {
    public static final NoiseSettings OVERWORLD = new NoiseSettings(-64, 384, 1, 2);
}
