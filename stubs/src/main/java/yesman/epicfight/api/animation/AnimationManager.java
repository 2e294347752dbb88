// Stand-in for Epic Fight's AnimationManager: named animation accessors, built once on first use.
package yesman.epicfight.api.animation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraftforge.eventbus.api.Event;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class AnimationManager {
    private static final Map<String, AnimationAccessor<?>> ANIMATIONS = new LinkedHashMap<>();

    public static Map<String, AnimationAccessor<?>> animations() {
        return Collections.unmodifiableMap(ANIMATIONS);
    }

    public static class AnimationAccessor<A extends StaticAnimation> implements AssetAccessor<A> {
        private final String name;
        private final Function<AnimationAccessor<A>, A> factory;
        private A animation;

        AnimationAccessor(String name, Function<AnimationAccessor<A>, A> factory) {
            this.name = name;
            this.factory = factory;
        }

        public String name() {
            return name;
        }

        @Override
        public A get() {
            if (animation == null) animation = factory.apply(this);
            return animation;
        }
    }

    public static class AnimationBuilder {
        private final String modid;

        AnimationBuilder(String modid) {
            this.modid = modid;
        }

        public <A extends StaticAnimation> AnimationAccessor<A> nextAccessor(String path, Function<AnimationAccessor<A>, A> factory) {
            AnimationAccessor<A> accessor = new AnimationAccessor<>(modid + ":" + path, factory);
            ANIMATIONS.put(accessor.name(), accessor);
            return accessor;
        }
    }

    public static class AnimationRegistryEvent extends Event {
        public void newBuilder(String modid, Consumer<AnimationBuilder> consumer) {
            consumer.accept(new AnimationBuilder(modid));
        }
    }
}
