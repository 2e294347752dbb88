// Stand-in for Epic Fight's capabilities: makes each registered entity's patch on join and hands it its game events.
package yesman.epicfight.world.capabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class EpicFightCapabilities {
    /** Filled by EntityPatchRegistryEvent: entity type to patch provider. */
    public static final Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>> PATCH_PROVIDERS = new HashMap<>();

    public static <T> T getEntityPatch(Entity entity, Class<T> type) {
        Object patch = entity == null ? null : entity.getCapability(EpicFightCapabilities.class);
        return type.isInstance(patch) ? type.cast(patch) : null;
    }

    /** Epic Fight's own listeners on the game bus. */
    public static void registerListeners(IEventBus bus) {
        bus.addListener(EntityJoinLevelEvent.class, EpicFightCapabilities::onJoin);
        bus.addListener(LivingEvent.LivingTickEvent.class, event -> {
            LivingEntityPatch<?> patch = getEntityPatch(event.getEntity(), LivingEntityPatch.class);
            if (patch != null) patch.tick(event);
        });
        bus.addListener(LivingAttackEvent.class, event -> {
            LivingEntityPatch<?> patch = getEntityPatch(event.getEntity(), LivingEntityPatch.class);
            AnimationPlayer player = patch == null ? null : patch.getAnimator().getPlayerFor(null);
            if (player != null) player.getAnimation().onBeAttacked(patch, event, player);
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void onJoin(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        Function<Entity, Supplier<EntityPatch<?>>> provider = PATCH_PROVIDERS.get(entity.m_6095_());
        // Only living entities with a registered provider get a patch, and it is built when they
        // join a level, whereas Epic Fight attaches its patches through Forge's capability system
        // while entities are created.
        if (provider == null || !(entity instanceof LivingEntity)) return;
        LivingEntityPatch patch = (LivingEntityPatch) provider.apply(entity).get();
        patch.onConstructed(entity);
        entity.setCapability(EpicFightCapabilities.class, patch);
        patch.onJoinWorld();
    }
}
