// Stand-in for Avalon's TargetInGirdCondition: the target lies in a rectangle of the entity's own frame.
package com.merlin204.avalon.entity.condition;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;

public class TargetInGirdCondition<T extends MobPatch<?>> implements Condition<T> {
    /** Two corners: x sideways, z forward along the entity's yaw. */
    public record Rectangle(double x1, double z1, double x2, double z2) {
    }

    private final Rectangle rectangle;

    public TargetInGirdCondition(Rectangle rectangle) {
        this.rectangle = rectangle;
    }

    @Override
    public boolean predicate(T mobpatch) {
        LivingEntity target = mobpatch.getTarget();
        if (target == null) return false;
        Mob entity = mobpatch.getOriginal();
        double dx = target.m_20185_() - entity.m_20185_();
        double dz = target.m_20189_() - entity.m_20189_();
        double yaw = Math.toRadians(entity.m_146908_());
        double forward = -dx * Math.sin(yaw) + dz * Math.cos(yaw);
        double sideways = dx * Math.cos(yaw) + dz * Math.sin(yaw);
        return between(sideways, rectangle.x1(), rectangle.x2()) && between(forward, rectangle.z1(), rectangle.z2());
    }

    private static boolean between(double value, double a, double b) {
        return Math.min(a, b) <= value && value <= Math.max(a, b);
    }

    @Override
    public Condition<T> read(CompoundTag tag) {
        // Ignores the tag and keeps the rectangle given to the constructor, and serializePredicate
        // writes an empty tag, so the rectangle is never saved or loaded; Epic Fight conditions
        // read and write their parameters through these methods.
        return this;
    }

    @Override
    public CompoundTag serializePredicate() {
        return new CompoundTag();
    }

    @Override
    public List<ParameterEditor> getAcceptingParameters(Screen screen) {
        return List.of();
    }
}
