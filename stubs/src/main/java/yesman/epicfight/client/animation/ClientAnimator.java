// Stand-in for Epic Fight's ClientAnimator: the client's animator, which can draw its debugging info.
package yesman.epicfight.client.animation;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ClientAnimator extends Animator {
    public ClientAnimator(LivingEntityPatch<?> entitypatch) {
        super(entitypatch);
    }

    /** Draws, as lines, the name of the animation each layer plays. */
    public void renderDebuggingInfoForAllLayers(PoseStack poseStack, MultiBufferSource buffer, float partialTicks) {
        if (getPlayerFor(null) != null) buffer.draw(RenderType.m_110504_(), getPlayerFor(null).getAccessor().name());
    }
}
