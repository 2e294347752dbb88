// Stand-in for Cataclysm's block tags: the cracked blocks Ignis may break.
package com.github.L_Ender.cataclysm.init;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ModTag {
    public static final TagKey<Block> IGNIS_CAN_DESTROY_CRACKED_BLOCK = TagKey.create("cataclysm:ignis_can_destroy_cracked_block", Blocks.f_50224_);
}
