// Stand-in for Cataclysm's Ignis abyss fireball: keeps its shot and timer; no flight.
package com.github.L_Ender.cataclysm.entity.projectile;

import com.github.L_Ender.cataclysm.init.ModEntities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class Ignis_Abyss_Fireball_Entity extends Projectile {
    public int timer;

    public Ignis_Abyss_Fireball_Entity(Level level, LivingEntity owner) {
        super(ModEntities.IGNIS_ABYSS_FIREBALL.get(), level, owner);
    }

    public void setUp(int timer) {
        this.timer = timer;
    }
}
