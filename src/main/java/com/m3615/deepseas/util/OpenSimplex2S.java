package com.m3615.deepseas.util;

/**
 * Seeded 2D OpenSimplex2S ("smooth" OpenSimplex2) noise.
 * <p>
 * The plane is skewed onto a lattice of equilateral triangles. Every lattice
 * vertex gets a pseudo-random unit gradient (hash of seed and vertex), and each
 * vertex within range contributes (r^2 - d^2)^4 * (gradient . offset). The
 * radius r^2 = 2/3 (the OpenSimplex2S kernel) makes the kernels overlap more
 * than in classic simplex noise, which gives the smoother result. Output is
 * scaled to stay within [-1, 1].
 */
public class OpenSimplex2S {

    private static final double SKEW = (Math.sqrt(3.0) - 1.0) / 2.0;
    private static final double UNSKEW = (3.0 - Math.sqrt(3.0)) / 6.0;
    private static final double R_SQUARED = 2.0 / 3.0;

    /** 1 / (max over the plane of sum (r^2 - d^2)^4 * |d|), found numerically. */
    private static final double NORMALIZER = 18.12;

    /**
     * Lattice offsets (in skewed space) from the cell's base corner that can be
     * within the kernel radius of a point inside the cell.
     */
    private static final int[][] OFFSETS = {
            {0, 0}, {1, 0}, {0, 1}, {1, 1},
            {-1, 0}, {0, -1}, {2, 1}, {1, 2}
    };

    private static final int GRADIENT_COUNT = 24;
    private static final double[] GRAD_X = new double[GRADIENT_COUNT];
    private static final double[] GRAD_Y = new double[GRADIENT_COUNT];

    static {
        for (int k = 0; k < GRADIENT_COUNT; k++) {
            double angle = (k + 0.5) * 2.0 * Math.PI / GRADIENT_COUNT;
            GRAD_X[k] = Math.cos(angle);
            GRAD_Y[k] = Math.sin(angle);
        }
    }

    private final long seed;

    public OpenSimplex2S(long seed) {
        this.seed = mix(seed ^ 0x2545F4914F6CDD1DL);
    }

    public double noise2(double x, double y) {
        // Skew the input point to find the lattice cell.
        double s = (x + y) * SKEW;
        double xs = x + s;
        double ys = y + s;
        double floorX = Math.floor(xs);
        double floorY = Math.floor(ys);
        long baseX = (long) floorX;
        long baseY = (long) floorY;

        // Offset of the point from the base corner, back in unskewed space.
        double fx = xs - floorX;
        double fy = ys - floorY;
        double t = (fx + fy) * UNSKEW;
        double x0 = fx - t;
        double y0 = fy - t;

        double value = 0.0;
        for (int[] offset : OFFSETS) {
            int di = offset[0];
            int dj = offset[1];
            double u = (di + dj) * UNSKEW;
            double dx = x0 - di + u;
            double dy = y0 - dj + u;
            double a = R_SQUARED - dx * dx - dy * dy;
            if (a <= 0.0) {
                continue;
            }
            int g = gradientIndex(baseX + di, baseY + dj);
            double a2 = a * a;
            value += a2 * a2 * (GRAD_X[g] * dx + GRAD_Y[g] * dy);
        }
        return value * NORMALIZER;
    }

    private int gradientIndex(long i, long j) {
        long h = seed ^ (i * 0x5205402B9270C86FL) ^ (j * 0x598CD327003817B5L);
        h = mix(h);
        return (int) ((h >>> 33) % GRADIENT_COUNT);
    }

    /** SplitMix64 / MurmurHash3 style finalizer. */
    private static long mix(long h) {
        h ^= h >>> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >>> 33;
        h *= 0xC4CEB9FE1A85EC53L;
        h ^= h >>> 33;
        return h;
    }
}
