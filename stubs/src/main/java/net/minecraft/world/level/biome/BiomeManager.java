// Stand-in host (Minecraft): biome look-up for a level (handed on to carvers, not used here).
package net.minecraft.world.level.biome;

public class BiomeManager {
}
