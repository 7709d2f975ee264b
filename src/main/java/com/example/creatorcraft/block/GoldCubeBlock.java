/*
 * Defines a small wall-mounted block that faces one of four directions and occupies a single thin
 * box against the side it hangs on. Placement tries the direction taken from context.m_8125_()
 * first and the clicked face second, keeping whichever passes the same support check used later to
 * remove the block. Removal follows the same two-step path as DiamondPlateBlock: a neighbour
 * change schedules a check, and the scheduled call removes the block only if support is still
 * missing.
 */
package com.example.creatorcraft.block;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike DiamondPlateBlock, it has no floor variant and uses the inherited f_54117_ directly.
 */
public class GoldCubeBlock extends HorizontalDirectionalBlock {
    /**
     * Each box is 2 deep and sits flush with one edge. NORTH spans 14..16 and SOUTH 0..2 on the
     * third coordinate; WEST spans 14..16 and EAST 0..2 on the first.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(4.0D, 6.0D, 14.0D, 12.0D, 11.0D, 16.0D),
            Direction.SOUTH, Block.m_49796_(4.0D, 6.0D, 0.0D, 12.0D, 11.0D, 2.0D),
            Direction.WEST, Block.m_49796_(14.0D, 6.0D, 4.0D, 16.0D, 11.0D, 12.0D),
            Direction.EAST, Block.m_49796_(0.0D, 6.0D, 4.0D, 2.0D, 11.0D, 12.0D)));

    public GoldCubeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    /**
     * Depends only on f_54117_; a direction outside the four keys would return null.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return SHAPES.get(state.m_61143_(f_54117_));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        // Any click where m_122478_ holds for the face's m_122434_() is refused outright.
        if (clickedFace.m_122434_().m_122478_()) {
            return null;
        }

        // The first candidate comes from context.m_8125_().m_122424_(), so the player's direction
        // wins over the clicked face when both would be supported.
        BlockState blockstate = m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }

        // The fallback uses the clicked face; null is returned only if neither candidate passes
        // m_60710_.
        blockstate = m_49966_().m_61124_(f_54117_, clickedFace);
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }

        return null;
    }

    /**
     * Same rule as the wall branch of DiamondPlateBlock: look one step toward f_54117_'s
     * m_122424_() and test m_60783_ with f_54117_ as the face.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        Direction direction = state.m_61143_(f_54117_);
        BlockPos supportingPos = pos.m_121945_(direction.m_122424_());
        BlockState supportingState = worldIn.m_8055_(supportingPos);
        return supportingState.m_60783_(worldIn, supportingPos, direction);
    }

    /**
     * Schedules with delay 1 instead of removing at once, and keeps the current state.
     */
    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            worldIn.m_186460_(currentPos, this, 1);
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    /**
     * Re-checks before m_46961_(pos, true), so support restored before this runs keeps the block.
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        if (!state.m_60710_(world, pos)) {
            world.m_46961_(pos, true);
        }
    }

    /**
     * Registers only f_54117_, the single property the constructor and m_5573_ set.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }
}
