/*
 * Registers this mod's animations with Epic Fight. It opens a builder under the meb_cataclysm
 * namespace and lets SuperIgnisAnimation add its animations to it.
 */
package org.zalnevo.meb.gameassets.animations;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.animation.AnimationManager;

@Mod.EventBusSubscriber(modid = "meb_cataclysm", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MEBCataclysmAnimations {
    @SubscribeEvent
    public static void registerAnimations(AnimationManager.AnimationRegistryEvent event){
        event.newBuilder("meb_cataclysm", builder -> {
            SuperIgnisAnimation.buildAnimations(builder);
        });
    }
}
