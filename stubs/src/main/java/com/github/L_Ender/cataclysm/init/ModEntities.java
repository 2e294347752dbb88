// Stand-in for Cataclysm's entity types.
package com.github.L_Ender.cataclysm.init;

import com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters.Ignis_Entity;
import com.github.L_Ender.cataclysm.entity.AnimationMonster.LLibrary_Monster;
import com.github.L_Ender.cataclysm.entity.effect.Cm_Falling_Block_Entity;
import com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity;
import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Ignis_Abyss_Fireball_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Ignis_Fireball_Entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Default attributes sit on the type here, while a Forge mod normally supplies them through
     * EntityAttributeCreationEvent.
     */
    public static final RegistryObject<EntityType<Ignis_Entity>> IGNIS = RegistryObject.of(new EntityType<>("cataclysm:ignis", Ignis_Entity::new, 2.25F, 3.5F,
            Map.of(Attributes.f_22276_, 1000.0D, Attributes.f_22281_, 20.0D, Attributes.f_22277_, 32.0D, Attributes.f_22279_, 0.25D)));
    public static final RegistryObject<EntityType<LLibrary_Monster>> THE_LEVIATHAN = RegistryObject.of(new EntityType<>("cataclysm:the_leviathan", LLibrary_Monster::new, 4.5F, 3.0F,
            Map.of(Attributes.f_22276_, 1000.0D, Attributes.f_22281_, 25.0D)));
    /**
     * A null factory here, unlike Cataclysm's types, which each carry a constructor; these stub
     * entities are made only by calling their own constructors.
     */
    public static final RegistryObject<EntityType<Ignis_Fireball_Entity>> IGNIS_FIREBALL = RegistryObject.of(new EntityType<>("cataclysm:ignis_fireball", null, 0.6F, 0.6F, Map.of()));
    public static final RegistryObject<EntityType<Ignis_Abyss_Fireball_Entity>> IGNIS_ABYSS_FIREBALL = RegistryObject.of(new EntityType<>("cataclysm:ignis_abyss_fireball", null, 0.6F, 0.6F, Map.of()));
    public static final RegistryObject<EntityType<Flame_Strike_Entity>> FLAME_STRIKE = RegistryObject.of(new EntityType<>("cataclysm:flame_strike", null, 0.0F, 0.0F, Map.of()));
    public static final RegistryObject<EntityType<Cm_Falling_Block_Entity>> CM_FALLING_BLOCK = RegistryObject.of(new EntityType<>("cataclysm:cm_falling_block", null, 0.98F, 0.98F, Map.of()));
    public static final RegistryObject<EntityType<ScreenShake_Entity>> SCREEN_SHAKE = RegistryObject.of(new EntityType<>("cataclysm:screen_shake", null, 0.0F, 0.0F, Map.of()));
}
