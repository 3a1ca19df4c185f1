// Stand-in for Mojang's PoseStack: translation and scale only.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[]{0, 0, 0, 1, 1, 1}); // translation x, y, z, scale x, y, z
    }

    public void m_85836_() { // pushPose
        poses.push(poses.peek().clone());
    }

    public void m_85849_() { // popPose
        poses.pop();
    }

    public void m_252880_(float x, float y, float z) { // translate
        float[] p = poses.peek();
        p[0] += p[3] * x;
        p[1] += p[4] * y;
        p[2] += p[5] * z;
    }

    public void m_85841_(float x, float y, float z) { // scale
        float[] p = poses.peek();
        p[3] *= x;
        p[4] *= y;
        p[5] *= z;
    }

    /** The current pose: translation x, y, z then scale x, y, z. */
    public float[] current() {
        return poses.peek();
    }
}
