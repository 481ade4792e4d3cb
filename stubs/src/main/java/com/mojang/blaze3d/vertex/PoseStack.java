// Stand-in host (Mojang): a stack of render transforms (scale and offset per axis).
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
    /**
     * Poses hold only a per-axis scale and an offset, unlike the real stack's full matrices.
     */
    private final Deque<float[]> poses = new ArrayDeque<>(List.of(new float[] {1, 1, 1, 0, 0, 0}));

    public void pushPose() { poses.push(poses.peek().clone()); }
    public void popPose() { poses.pop(); }

    public void translate(double x, double y, double z) {
        float[] m = poses.peek();
        m[3] += m[0] * x;
        m[4] += m[1] * y;
        m[5] += m[2] * z;
    }

    public void scale(float x, float y, float z) {
        float[] m = poses.peek();
        m[0] *= x;
        m[1] *= y;
        m[2] *= z;
    }

    public float[] transform(float x, float y, float z) {
        float[] m = poses.peek();
        return new float[] {m[0] * x + m[3], m[1] * y + m[4], m[2] * z + m[5]};
    }
}
