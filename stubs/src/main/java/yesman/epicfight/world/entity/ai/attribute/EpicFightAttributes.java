// Stand-in for Epic Fight's attributes.
package yesman.epicfight.world.entity.ai.attribute;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class EpicFightAttributes {
    public static final RegistryObject<Attribute> MAX_STRIKES = RegistryObject.of(new Attribute("epicfight.max_strikes", 1.0D));
    public static final RegistryObject<Attribute> IMPACT = RegistryObject.of(new Attribute("epicfight.impact", 0.5D));
    public static final RegistryObject<Attribute> WEIGHT = RegistryObject.of(new Attribute("epicfight.weight", 0.0D));
    public static final RegistryObject<Attribute> ARMOR_NEGATION = RegistryObject.of(new Attribute("epicfight.armor_negation", 0.0D));
}
