// Stand-in for Minecraft's EntityType: a factory, the entity's size and its default attributes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("minecraft:player", Player::new, 0.6F, 1.8F,
            Map.of(Attributes.f_22276_, 20.0D, Attributes.f_22281_, 1.0D));

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final String name;
    private final EntityFactory<T> factory;
    public final float width;
    public final float height;
    private final Map<Attribute, Double> attributes;

    public EntityType(String name, EntityFactory<T> factory, float width, float height, Map<Attribute, Double> attributes) {
        this.name = name;
        this.factory = factory;
        this.width = width;
        this.height = height;
        // Minecraft keeps default attributes outside EntityType, in registered attribute
        // suppliers; here each type carries its own copy.
        this.attributes = new HashMap<>(attributes);
    }

    /** create: a new entity of this type in the level, not yet added to it. */
    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public Map<Attribute, Double> attributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return name;
    }
}
