// Stand-in for Minecraft's Blocks: air and the few solid blocks a run places.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("minecraft:air", false);
    public static final Block f_50069_ = new Block("minecraft:stone", true);
    public static final Block f_50224_ = new Block("minecraft:cracked_stone_bricks", true);
}
