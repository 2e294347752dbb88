// Stand-in for Minecraft's BlockState: shape, sturdiness and tags follow the block's solidity.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public RenderShape m_60799_() {
        return block.solid ? RenderShape.MODEL : RenderShape.INVISIBLE;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.values().contains(block);
    }

    /**
     * Ignores face and position: any solid block is sturdy on every face, unlike Minecraft's
     * shape-based check.
     */
    public boolean m_60783_(Level level, BlockPos pos, Direction face) {
        return block.solid;
    }

    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return block.solid ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
