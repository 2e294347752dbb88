/*
 * Wires Ignis into Epic Fight by registering three things on the mod event bus: an IgnisPatch
 * factory for the entity type, an EmptyRenderer that replaces its vanilla renderer, and an
 * IgnisRendererPatch as its patched renderer. The empty renderer and the patched renderer work as
 * a pair, so Ignis is drawn only by the patched one.
 */
package org.zalnevo.meb.events;

import com.github.L_Ender.cataclysm.init.ModEntities;
import com.merlin204.avalon.entity.client.renderer.EmptyRenderer;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.zalnevo.meb.entity.ignis.IgnisPatch;
import org.zalnevo.meb.entity.ignis.client.IgnisRendererPatch;

import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;
import yesman.epicfight.api.forgeevent.EntityPatchRegistryEvent;

@Mod.EventBusSubscriber(modid = "meb_cataclysm", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityEventHandler {
    @SubscribeEvent
    public static void handleEntityPatchRegistry(EntityPatchRegistryEvent event) {
        // The factory ignores the entity argument and hands back the IgnisPatch constructor, so
        // every Ignis gets a fresh patch.
        event.getTypeEntry().put(ModEntities.IGNIS.get(), (entity) -> IgnisPatch::new);
    }

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void handleClientSetup(final FMLClientSetupEvent event){
        // Ignis gets an EmptyRenderer in place of its Cataclysm renderer. It is then drawn only by
        // the patched renderer registered below.
        EntityRenderers.m_174036_(ModEntities.IGNIS.get(), EmptyRenderer::new);
    }
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void handlePatchedRenderers(PatchedRenderersEvent.Add event) {
        // Each new renderer is built with the event's context and then finished with initLayerLast
        // before it is handed back.
        event.addPatchedEntityRenderer(ModEntities.IGNIS.get(), (entityType) -> new IgnisRendererPatch(event.getContext(), entityType).initLayerLast(event.getContext(), entityType));
    }
}
