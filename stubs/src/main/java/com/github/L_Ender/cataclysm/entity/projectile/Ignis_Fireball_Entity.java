// Stand-in for Cataclysm's Ignis fireball: keeps its shot, timer and soul flag; no flight.
package com.github.L_Ender.cataclysm.entity.projectile;

import com.github.L_Ender.cataclysm.init.ModEntities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class Ignis_Fireball_Entity extends Projectile {
    public int timer;
    public boolean soul;

    public Ignis_Fireball_Entity(Level level, LivingEntity owner) {
        super(ModEntities.IGNIS_FIREBALL.get(), level, owner);
    }

    public void setUp(int timer) {
        this.timer = timer;
    }

    public void setSoul(boolean soul) {
        this.soul = soul;
    }
}
