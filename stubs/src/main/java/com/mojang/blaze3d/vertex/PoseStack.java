// Stand-in for Mojang's PoseStack: counts pushed poses.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void m_85836_() {
        depth++;
    }

    public void m_85849_() {
        depth--;
    }

    public int depth() {
        return depth;
    }
}
