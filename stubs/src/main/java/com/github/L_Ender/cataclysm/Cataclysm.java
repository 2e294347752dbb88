// Stand-in for Cataclysm's mod class: its network channel and its boss renderers.
package com.github.L_Ender.cataclysm;

import com.github.L_Ender.cataclysm.entity.AnimationMonster.LLibrary_Monster;
import com.github.L_Ender.cataclysm.init.ModEntities;

import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.network.simple.SimpleChannel;

public class Cataclysm {
    public static final SimpleChannel NETWORK_WRAPPER = new SimpleChannel();

    /** Registered before the client setup: each boss is drawn as its type's model with the type's texture. */
    public static void registerRenderers() {
        // Each boss gets a generic living renderer with the texture textures/entity/<path>.png;
        // Cataclysm itself registers a dedicated renderer for each boss.
        for (EntityType<? extends LLibrary_Monster> type : List.of(ModEntities.IGNIS.get(), ModEntities.THE_LEVIATHAN.get())) {
            ResourceLocation name = ResourceLocation.parse(type.toString());
            EntityRenderers.m_174036_(type, context -> new LivingEntityRenderer<LLibrary_Monster, EntityModel<LLibrary_Monster>>(context, new EntityModel<>() {
                @Override
                public String toString() {
                    return name.toString();
                }
            }, 1.0F) {
                @Override
                public ResourceLocation m_5478_(LLibrary_Monster entity) {
                    return new ResourceLocation(name.namespace(), "textures/entity/" + name.path() + ".png");
                }
            });
        }
    }
}
