/*
 * Registers the mod under MOD_ID and, while the mod is being constructed, hooks the Ignis
 * attribute setup onto the mod event bus.
 */
package org.zalnevo.meb;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.zalnevo.meb.entity.ignis.IgnisPatch;

@Mod(MEBCataclysmMod.MOD_ID)
public class MEBCataclysmMod {

	public static final String MOD_ID = "meb_cataclysm";

	private static final Logger LOGGER = LogUtils.getLogger();

	public MEBCataclysmMod() {
		// IgnisPatch.initAttributes is static, so a method reference is enough and no patch
		// instance is needed.
		FMLJavaModLoadingContext.get().getModEventBus().addListener(IgnisPatch::initAttributes);
	}

}
