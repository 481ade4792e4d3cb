// Stand-in host: a plain seeded 2D value noise (smoothed lattice of hashed values), in [-1, 1], for the
// stand-in world's climate and terrain height.
package standin;

public final class PlainNoise {
    private final long seed;

    public PlainNoise(long seed) {
        this.seed = seed;
    }

    /** Two octaves of value noise at the given scale (blocks per lattice cell). */
    public double sample(double x, double z, double scale) {
        return (value(x / scale, z / scale) * 2.0 + value(x / scale * 2.0 + 17.3, z / scale * 2.0 - 9.1)) / 3.0;
    }

    private double value(double x, double z) {
        long x0 = (long) Math.floor(x);
        long z0 = (long) Math.floor(z);
        double tx = smooth(x - x0);
        double tz = smooth(z - z0);
        double a = lerp(tx, hash(x0, z0), hash(x0 + 1, z0));
        double b = lerp(tx, hash(x0, z0 + 1), hash(x0 + 1, z0 + 1));
        return lerp(tz, a, b);
    }

    private double hash(long x, long z) {
        long h = seed ^ x * 0x9E3779B97F4A7C15L ^ z * 0xC2B2AE3D27D4EB4FL;
        h = (h ^ (h >>> 31)) * 0xBF58476D1CE4E5B9L;
        h = (h ^ (h >>> 29)) * 0x94D049BB133111EBL;
        h ^= h >>> 32;
        return (h & 0xFFFFFFL) / (double) 0x7FFFFFL - 1.0;
    }

    private static double smooth(double t) { return t * t * (3.0 - 2.0 * t); }

    private static double lerp(double t, double a, double b) { return a + (b - a) * t; }
}
