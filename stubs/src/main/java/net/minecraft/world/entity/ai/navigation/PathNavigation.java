// Stand-in for Minecraft's PathNavigation: a straight path to an entity within follow range.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    /** How near the mob comes before the path is done. */
    private static final double CLOSE = 2.0D;
    private final Mob mob;
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /** moveTo: no path is found to an entity beyond the follow range. */
    public boolean m_5624_(Entity target, double speed) {
        boolean inRange = Math.sqrt(mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_())) <= mob.m_21133_(Attributes.f_22277_);
        this.target = inRange ? target : null;
        this.speed = speed;
        return inRange;
    }

    /** isDone. */
    public boolean m_26571_() {
        return target == null;
    }

    /** stop. */
    public void m_26573_() {
        target = null;
    }

    /** tick: one straight step toward the target, done once close. */
    public void m_7638_() {
        if (target == null) return;
        Vec3 to = target.m_20182_().m_82546_(mob.m_20182_()).m_82520_(0, -(target.m_20186_() - mob.m_20186_()), 0);
        double distance = to.m_82553_();
        if (distance <= CLOSE) {
            target = null;
            return;
        }
        double step = Math.min(speed * mob.m_21133_(Attributes.f_22279_), distance - CLOSE);
        Vec3 next = mob.m_20182_().m_82520_(to.f_82479_ / distance * step, 0, to.f_82481_ / distance * step);
        mob.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
    }
}
