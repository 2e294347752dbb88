/*
 * Forces Ignis's canBlockDamageSource to report false for every damage source, so the boss never
 * blocks.
 */
package org.zalnevo.meb.mixin;

import com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters.Ignis_Entity;

import net.minecraft.world.damagesource.DamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Ignis_Entity.class)
public  abstract class IgnisEntityMixin {

    @Inject(
            method = "canBlockDamageSource",
            at = @At(value = "HEAD"),
            cancellable = true,
            remap = false
    )
    private void canBlockDamageSource(DamageSource damageSourceIn, CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value from a cancellable HEAD injection ends the method immediately, so
        // its own body never runs.
        cir.setReturnValue(false);
        cir.cancel();
    }
}
