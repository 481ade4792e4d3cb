// Stand-in host (Minecraft): a vector of doubles.
package net.minecraft.world.phys;

/**
 * No value equals or hashCode, unlike Minecraft's Vec3.
 */
public class Vec3 {
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(Vec3 other) { return new Vec3(x + other.x, y + other.y, z + other.z); }
    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
