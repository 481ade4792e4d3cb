// Stand-in host (Minecraft): biome "quart" (4-block) coordinates.
package net.minecraft.core;

public class QuartPos {
    public static int fromBlock(int block) { return block >> 2; }
}
