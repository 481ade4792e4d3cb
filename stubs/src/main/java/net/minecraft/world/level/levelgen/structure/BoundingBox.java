// Stand-in host (Minecraft): an axis-aligned box of blocks, bounds inclusive.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Vec3i;

public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public boolean isInside(Vec3i pos) {
        return pos.getX() >= minX && pos.getX() <= maxX && pos.getY() >= minY && pos.getY() <= maxY && pos.getZ() >= minZ && pos.getZ() <= maxZ;
    }

    public boolean intersects(BoundingBox o) {
        return maxX >= o.minX && minX <= o.maxX && maxZ >= o.minZ && minZ <= o.maxZ && maxY >= o.minY && minY <= o.maxY;
    }

    /**
     * Returns a new box here, while Minecraft's encapsulate grows this box in place and returns
     * it.
     */
    public BoundingBox encapsulate(BoundingBox o) {
        return new BoundingBox(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ),
                Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
    }
}
