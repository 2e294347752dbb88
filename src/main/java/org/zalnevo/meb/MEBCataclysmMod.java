package org.zalnevo.meb;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(MEBCataclysmMod.MOD_ID)
public class MEBCataclysmMod {

	public static final String MOD_ID = "meb_cataclysm";

	private static final Logger LOGGER = LogUtils.getLogger();

	public MEBCataclysmMod() {
	}

}
