// Stand-in for Cataclysm's falling block: shows a block state for a while.
package com.github.L_Ender.cataclysm.entity.effect;

import com.github.L_Ender.cataclysm.init.ModEntities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Never ticks, so never expires, unlike Cataclysm's block, which expires after duration.
 */
public class Cm_Falling_Block_Entity extends Entity {
    public final BlockState block;
    public final int duration;

    public Cm_Falling_Block_Entity(Level level, double x, double y, double z, BlockState block, int duration) {
        super(ModEntities.CM_FALLING_BLOCK.get(), level);
        m_6034_(x, y, z);
        this.block = block;
        this.duration = duration;
    }
}
