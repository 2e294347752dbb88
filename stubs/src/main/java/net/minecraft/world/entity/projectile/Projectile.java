// Stand-in for Minecraft's Projectile: an owned entity shot with a velocity; no flight.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Projectile extends Entity {
    public final LivingEntity owner;

    public Projectile(EntityType<?> type, Level level, LivingEntity owner) {
        super(type, level);
        this.owner = owner;
    }

    /** shoot: the velocity points along (x, y, z) with the given speed. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
    }
}
