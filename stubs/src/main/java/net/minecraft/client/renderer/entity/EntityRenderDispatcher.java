// Stand-in for Minecraft's EntityRenderDispatcher: holds the hit-box flag (F3+B).
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
    private boolean renderHitBoxes;

    public boolean m_114377_() {
        return renderHitBoxes;
    }

    public void m_114468_(boolean renderHitBoxes) {
        this.renderHitBoxes = renderHitBoxes;
    }
}
