// Stand-in host (Minecraft): kinds of surface height (the ocean floor ones leave out water).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING_NO_LEAVES
    }
}
