// Stand-in for Cataclysm's Ignis boss: boss phase, a shield that blocks frontal damage, boss music and its own melee goal.
package com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters;

import com.github.L_Ender.cataclysm.entity.AnimationMonster.LLibrary_Monster;
import com.github.L_Ender.cataclysm.init.ModSounds;
import com.github.L_Ender.lionfishapi.server.animation.Animation;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Ignis_Entity extends LLibrary_Monster {
    public static final Animation SWING_ANIMATION = Animation.create(40);
    /** How near the target must be for the own melee goal to swing. */
    private static final double MELEE_RANGE = 4.0D;
    private int bossPhase;
    private boolean shieldBreak;
    private SoundEvent bossMusic = ModSounds.IGNIS_MUSIC.get();

    public Ignis_Entity(EntityType<? extends Ignis_Entity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        // The stub registers only this melee goal, which starts SWING_ANIMATION whenever the
        // target is nearer than MELEE_RANGE and no animation runs; Cataclysm's Ignis registers a
        // larger set of goals.
        f_21345_.m_25352_(1, new Goal() {
            @Override
            public boolean m_8036_() {
                return m_5448_() != null && m_5448_().m_20182_().m_82546_(m_20182_()).m_82553_() < MELEE_RANGE;
            }

            @Override
            public void m_8037_() {
                if (getAnimation() == NO_ANIMATION) setAnimation(SWING_ANIMATION);
            }
        });
    }

    public int getBossPhase() {
        return bossPhase;
    }

    public void setBossPhase(int bossPhase) {
        this.bossPhase = bossPhase;
    }

    public boolean getIsShieldBreak() {
        return shieldBreak;
    }

    public void setIsShieldBreak(boolean shieldBreak) {
        this.shieldBreak = shieldBreak;
    }

    public SoundEvent getBossMusic() {
        return bossMusic;
    }

    public void setBossMusic(SoundEvent bossMusic) {
        this.bossMusic = bossMusic;
    }

    /** True while the shield is whole and the source stands in front. */
    public boolean canBlockDamageSource(DamageSource damageSource) {
        Vec3 source = damageSource.m_7270_();
        return !shieldBreak && source != null && source.m_82546_(m_20182_()).m_82541_().m_82526_(m_20252_(1.0F)) > 0.0D;
    }

    @Override
    public boolean m_21275_(DamageSource source) {
        return canBlockDamageSource(source);
    }
}
