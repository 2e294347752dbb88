// Stand-in for Minecraft's Screen: only named by the mod's conditions.
package net.minecraft.client.gui.screens;

public class Screen {
}
