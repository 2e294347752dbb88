/*
 * Stops Ignis from using the Lionfish API animation state while leaving every other
 * LLibrary_Monster unchanged. Both injections run at the head of their target method and act only
 * when the runtime class name contains Ignis_Entity. For Ignis, getAnimation always reports
 * NO_ANIMATION and setAnimation is dropped entirely.
 */
package org.zalnevo.meb.mixin;

import com.github.L_Ender.cataclysm.entity.AnimationMonster.LLibrary_Monster;
import com.github.L_Ender.lionfishapi.server.animation.Animation;
import com.github.L_Ender.lionfishapi.server.animation.IAnimatedEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LLibrary_Monster.class)
public abstract class LLibrary_MonsterMixin {

    @Unique
    private boolean mebCataclysm$isIgnisEntity() {
        // The check matches on the class name text rather than on an instanceof test. That means
        // any class whose name contains Ignis_Entity, including a subclass named that way, is
        // treated as Ignis.
        String className = this.getClass().getName();
        return className.contains("Ignis_Entity");
    }

    @Inject(
            method = "getAnimation",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void mebCataclysm$onGetAnimation(CallbackInfoReturnable<Animation> cir) {
        // Setting the return value on the cancellable callback returns NO_ANIMATION without
        // running the original getter.
        if (mebCataclysm$isIgnisEntity()) {
            cir.setReturnValue(IAnimatedEntity.NO_ANIMATION);
        }
    }

    @Inject(
            method = "setAnimation",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void mebCataclysm$onSetAnimation(Animation animation, CallbackInfo ci) {
        if (mebCataclysm$isIgnisEntity()) {
            // Cancelling skips the original setter, so an Ignis's stored animation is never
            // changed through this method.
            animation = IAnimatedEntity.NO_ANIMATION;
            ci.cancel();
        }
    }
}
