// Stand-in for Epic Fight's Collider: a box of half-sizes around a centre, in a joint's frame.
package yesman.epicfight.api.collider;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Collider {
    private final Vec3 halfSize;
    private final Vec3 center;

    protected Collider(double x, double y, double z, double centerX, double centerY, double centerZ) {
        this.halfSize = new Vec3(x, y, z);
        this.center = new Vec3(centerX, centerY, centerZ);
    }

    /** The box in the world, for a joint at that position on an entity facing that yaw. */
    public AABB boxAt(Vec3 jointPosition, float yaw) {
        Vec3 c = jointPosition.m_82549_(center.m_82524_(-yaw * ((float) Math.PI / 180F)));
        return new AABB(c.f_82479_ - halfSize.f_82479_, c.f_82480_ - halfSize.f_82480_, c.f_82481_ - halfSize.f_82481_,
                c.f_82479_ + halfSize.f_82479_, c.f_82480_ + halfSize.f_82480_, c.f_82481_ + halfSize.f_82481_);
    }
}
