// Stand-in for Epic Fight's damage source: a mob attack whose damage the attached modifiers change.
package yesman.epicfight.world.damagesource;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

import yesman.epicfight.api.utils.math.ValueModifier;

public class EpicFightDamageSource extends DamageSource {
    private final List<ValueModifier> damageModifiers = new ArrayList<>();

    public EpicFightDamageSource(Entity attacker) {
        super(attacker);
    }

    public EpicFightDamageSource attachDamageModifier(ValueModifier modifier) {
        damageModifiers.add(modifier);
        return this;
    }

    public float calculateDamage(float baseDamage) {
        float damage = baseDamage;
        for (ValueModifier modifier : damageModifiers) damage = modifier.apply(damage);
        return damage;
    }
}
