// Stand-in for Avalon's EmptyRenderer: a living entity renderer that draws nothing.
package com.merlin204.avalon.entity.client.renderer;

import com.merlin204.avalon.entity.client.model.EmptyEntityModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class EmptyRenderer<T extends LivingEntity> extends LivingEntityRenderer<T, EmptyEntityModel<T>> {
    public EmptyRenderer(EntityRendererProvider.Context context) {
        super(context, new EmptyEntityModel<>(), 0.0F);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return null;
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }
}
