// Stand-in for Epic Fight's PatchedRenderersEvent: mods add patched renderers by entity type.
package yesman.epicfight.api.client.forgeevent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

import yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer;

public class PatchedRenderersEvent extends Event {
    public static final Map<EntityType<?>, PatchedLivingEntityRenderer<?, ?, ?, ?, ?>> RENDERERS = new HashMap<>();

    public static class Add extends PatchedRenderersEvent {
        private final EntityRendererProvider.Context context = new EntityRendererProvider.Context();

        public EntityRendererProvider.Context getContext() {
            return context;
        }

        public void addPatchedEntityRenderer(EntityType<?> entityType, Function<EntityType<?>, PatchedLivingEntityRenderer<?, ?, ?, ?, ?>> provider) {
            RENDERERS.put(entityType, provider.apply(entityType));
        }
    }
}
