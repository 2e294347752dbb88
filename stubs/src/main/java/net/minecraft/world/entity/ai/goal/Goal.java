// Stand-in for Minecraft's Goal.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    /** canUse. */
    public abstract boolean m_8036_();

    /** tick. */
    public void m_8037_() {
    }
}
