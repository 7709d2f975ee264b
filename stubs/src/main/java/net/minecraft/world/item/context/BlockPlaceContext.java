// Stand-in for Minecraft 1.20.1: a click that places a block, on a face of the clicked block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class BlockPlaceContext {
    private final Level level;
    private final BlockPos clickedPos;
    private final Direction clickedFace;
    private final Direction horizontalFacing;

    public BlockPlaceContext(Level level, BlockPos clickedPos, Direction clickedFace, Direction horizontalFacing) {
        this.level = level;
        this.clickedPos = clickedPos;
        this.clickedFace = clickedFace;
        this.horizontalFacing = horizontalFacing;
    }

    public Level m_43725_() {
        return level;
    }

    public Direction m_43719_() {
        return clickedFace;
    }

    /** The way the player looks, one of the four horizontal directions. */
    public Direction m_8125_() {
        return horizontalFacing;
    }

    /** The position next to the clicked block, across the clicked face. */
    public BlockPos m_8083_() {
        return clickedPos.m_121945_(clickedFace);
    }
}
