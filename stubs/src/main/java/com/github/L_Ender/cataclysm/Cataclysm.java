// Stand-in for Cataclysm's mod class: its network channel.
package com.github.L_Ender.cataclysm;

import net.minecraftforge.network.simple.SimpleChannel;

public class Cataclysm {
    public static final SimpleChannel NETWORK_WRAPPER = new SimpleChannel();
}
