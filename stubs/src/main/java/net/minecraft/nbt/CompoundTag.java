// Stand-in for Minecraft's CompoundTag: only named by the mod's conditions.
package net.minecraft.nbt;

public class CompoundTag {
}
