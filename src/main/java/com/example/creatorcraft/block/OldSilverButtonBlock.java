/*
 * Defines a small wall-mounted block that has only a horizontal facing, drawn and hit-tested as a
 * union of boxes chosen by that facing. Placement refuses clicks on top or bottom faces and then
 * tries two facings in order, first away from the player and then the clicked face. Each candidate
 * must pass the support check, which needs a sturdy face on the block behind it. When a neighbor
 * change removes that support, a tick is scheduled one tick later, and the tick breaks the block
 * with drops only if support is still missing.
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
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class OldSilverButtonBlock extends HorizontalDirectionalBlock {
    /**
     * Each entry joins a first box with eleven more to make a 2-deep figure against the side where
     * the supporting block is; SOUTH lies in z 0 to 2 against the north neighbor, NORTH in z 14 to
     * 16, and EAST and WEST place the same figure along x, with the narrow one-sixteenth boxes
     * mirrored from one side to the other.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Maps.newEnumMap(ImmutableMap.of(
        Direction.SOUTH, Shapes.m_83124_(Block.m_49796_(5, 10, 1, 11, 11, 2), new VoxelShape[]{
            Block.m_49796_(8, 9, 0, 9, 10, 1),
            Block.m_49796_(8, 7, 0, 9, 8, 1),
            Block.m_49796_(4, 7, 0, 7, 10, 1),
            Block.m_49796_(9, 7, 0, 12, 10, 1),
            Block.m_49796_(5, 6, 0, 11, 7, 1),
            Block.m_49796_(5, 10, 0, 11, 11, 1),
            Block.m_49796_(5, 6, 1, 11, 7, 2),
            Block.m_49796_(9, 7, 1, 12, 10, 2),
            Block.m_49796_(4, 7, 1, 7, 10, 2),
            Block.m_49796_(8, 7, 1, 9, 8, 2),
            Block.m_49796_(8, 9, 1, 9, 10, 2)}),
        Direction.NORTH, Shapes.m_83124_(Block.m_49796_(5, 10, 14, 11, 11, 15), new VoxelShape[]{
            Block.m_49796_(7, 9, 15, 8, 10, 16),
            Block.m_49796_(7, 7, 15, 8, 8, 16),
            Block.m_49796_(9, 7, 15, 12, 10, 16),
            Block.m_49796_(4, 7, 15, 7, 10, 16),
            Block.m_49796_(5, 6, 15, 11, 7, 16),
            Block.m_49796_(5, 10, 15, 11, 11, 16),
            Block.m_49796_(5, 6, 14, 11, 7, 15),
            Block.m_49796_(4, 7, 14, 7, 10, 15),
            Block.m_49796_(9, 7, 14, 12, 10, 15),
            Block.m_49796_(7, 7, 14, 8, 8, 15),
            Block.m_49796_(7, 9, 14, 8, 10, 15)}),
        Direction.EAST, Shapes.m_83124_(Block.m_49796_(1, 10, 5, 2, 11, 11), new VoxelShape[]{
            Block.m_49796_(0, 9, 7, 1, 10, 8),
            Block.m_49796_(0, 7, 7, 1, 8, 8),
            Block.m_49796_(0, 7, 9, 1, 10, 12),
            Block.m_49796_(0, 7, 4, 1, 10, 7),
            Block.m_49796_(0, 6, 5, 1, 7, 11),
            Block.m_49796_(0, 10, 5, 1, 11, 11),
            Block.m_49796_(1, 6, 5, 2, 7, 11),
            Block.m_49796_(1, 7, 4, 2, 10, 7),
            Block.m_49796_(1, 7, 9, 2, 10, 12),
            Block.m_49796_(1, 7, 7, 2, 8, 8),
            Block.m_49796_(1, 9, 7, 2, 10, 8)}),
        Direction.WEST, Shapes.m_83124_(Block.m_49796_(14, 10, 5, 15, 11, 11), new VoxelShape[]{
            Block.m_49796_(15, 9, 8, 16, 10, 9),
            Block.m_49796_(15, 7, 8, 16, 8, 9),
            Block.m_49796_(15, 7, 4, 16, 10, 7),
            Block.m_49796_(15, 7, 9, 16, 10, 12),
            Block.m_49796_(15, 6, 5, 16, 7, 11),
            Block.m_49796_(15, 10, 5, 16, 11, 11),
            Block.m_49796_(14, 6, 5, 15, 7, 11),
            Block.m_49796_(14, 7, 9, 15, 10, 12),
            Block.m_49796_(14, 7, 4, 15, 10, 7),
            Block.m_49796_(14, 7, 8, 15, 8, 9),
            Block.m_49796_(14, 9, 8, 15, 10, 9)})));

    public OldSilverButtonBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Uses the facing property inherited from the parent class; NORTH is only the default
        // until placement picks a value.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Facing takes only horizontal values and the map has all four, so the lookup does not
        // return null.
        return SHAPES.get(state.m_61143_(f_54117_));
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        // Top and bottom clicks always fail, so this block goes only on sides.
        if (clickedFace.m_122434_().m_122478_()) {
            return null;
        }
        // First candidate faces opposite the player: a player looking north gives SOUTH, which
        // needs the north neighbor's south face to be sturdy. This can attach to a block other
        // than the one clicked; clicking an east face while looking north, with a solid block to
        // the north, attaches to that northern block.
        BlockState blockstate = this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }
        // Fallback faces the clicked face, whose support is the clicked block itself.
        blockstate = this.m_49966_().m_61124_(f_54117_, clickedFace);
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }
        // Null when neither facing has support, so the placement is refused.
        return null;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // Support is the block one step opposite the facing, and its face pointing back toward
        // this position must be sturdy.
        Direction direction = state.m_61143_(f_54117_);
        BlockPos supportingPos = pos.m_121945_(direction.m_122424_());
        BlockState supportingState = worldIn.m_8055_(supportingPos);
        return supportingState.m_60783_(worldIn, supportingPos, direction);
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        // Only schedules the removal; the tick below rechecks, so a support restored within one
        // tick keeps the block.
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            worldIn.m_186460_(currentPos, this, 1);
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // True asks for drops when the block is broken.
        if (!state.m_60710_(world, pos)) {
            world.m_46961_(pos, true);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Facing is the only property, so the default state and placement set nothing else.
        builder.m_61104_(f_54117_);
    }
}
