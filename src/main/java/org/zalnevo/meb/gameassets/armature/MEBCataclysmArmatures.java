/*
 * Binds the Ignis entity type to a custom IgnisArmature loaded from meb_cataclysm:entity/ignis.
 * The accessor is created when the class loads, and the type binding is deferred to common setup.
 */
package org.zalnevo.meb.gameassets.armature;

import com.github.L_Ender.cataclysm.init.ModEntities;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.zalnevo.meb.entity.ignis.IgnisArmature;

import yesman.epicfight.gameasset.Armatures;

@Mod.EventBusSubscriber(modid = "meb_cataclysm", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MEBCataclysmArmatures {
    /**
     * This accessor names the armature asset. The asset itself is resolved through the accessor
     * rather than here.
     */
    public static Armatures.ArmatureAccessor<IgnisArmature> IGNIS_ARMATURE = Armatures.ArmatureAccessor.create("meb_cataclysm", "entity/ignis", IgnisArmature::new);

    public static void registerArmatures() {
        Armatures.registerEntityTypeArmature(ModEntities.IGNIS.get(), IGNIS_ARMATURE);
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the registration on the main thread after parallel setup has finished,
        // and by then ModEntities.IGNIS.get() can resolve.
        event.enqueueWork(MEBCataclysmArmatures::registerArmatures);
    }
}
