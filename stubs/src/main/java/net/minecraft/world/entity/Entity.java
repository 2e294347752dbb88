// Stand-in for Minecraft's Entity: position, yaw, box, velocity, ticks and fire; no physics.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    private final RandomSource random = RandomSource.create();
    /** Forge's capabilities attached to this entity, by key. */
    private final Map<Object, Object> capabilities = new HashMap<>();
    public int f_19797_;
    public double f_19854_;
    public double f_19856_;
    /** invulnerableTime: ticks left of the hurt window. */
    public int f_19802_;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private AABB box;
    private Vec3 deltaMovement = Vec3.ZERO;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_6034_(0, 0, 0);
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /** setPos: moves the entity and rebuilds its box from the type's size. */
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        float half = type.width / 2.0F;
        box = new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public AABB m_20191_() {
        return box;
    }

    public void m_20011_(AABB box) {
        this.box = box;
    }

    public float m_20205_() {
        return type.width;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public double m_20275_(double x, double y, double z) {
        return m_20182_().m_82492_(x, y, z).m_82526_(m_20182_().m_82492_(x, y, z));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    /** onGround: the feet stand on the top of the block under them. */
    public boolean m_20096_() {
        // Derived here from the position and the block below; Minecraft's onGround is a flag set
        // by collision during movement.
        int below = Mth.m_14107_(m_20186_()) - 1;
        return m_20186_() == below + 1 && !level.m_46859_(new BlockPos(Mth.m_14107_(m_20185_()), below, Mth.m_14107_(m_20189_())));
    }

    /**
     * Always false here; Minecraft compares the two entities' teams.
     */
    public boolean m_7307_(Entity other) {
        return false;
    }

    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    /** getViewVector: the unit vector the entity faces, from its yaw (pitch is level here). */
    public Vec3 m_20252_(float partialTicks) {
        float yaw = -yRot * ((float) Math.PI / 180F);
        return new Vec3(Mth.m_14031_(yaw), 0, Mth.m_14089_(yaw));
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.playSound(this, sound, volume, pitch);
    }

    /**
     * A plain map lookup that gives null when absent, unlike Forge, which returns a LazyOptional
     * and takes a side.
     */
    public Object getCapability(Object key) {
        return capabilities.get(key);
    }

    public void setCapability(Object key, Object value) {
        capabilities.put(key, value);
    }

    /** tick: remembers where the entity was and counts the tick. */
    public void m_8119_() {
        // Only this bookkeeping; Minecraft's tick also runs baseTick, which handles water, lava
        // and fire damage among more.
        f_19854_ = m_20185_();
        f_19856_ = m_20189_();
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }
}
