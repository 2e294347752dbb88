// Stand-in for Epic Fight's MathUtils.
package yesman.epicfight.api.utils.math;

import net.minecraft.world.phys.Vec3;

public class MathUtils {
    /** The yaw, in degrees, that faces along the vector. */
    public static float getYRotOfVector(Vec3 vector) {
        return (float) Math.toDegrees(Math.atan2(-vector.f_82479_, vector.f_82481_));
    }
}
