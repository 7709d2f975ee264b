/*
 * Defines a small wall-mounted block with a horizontal facing; its shape is a single box on the
 * side of its support. Placement rejects top and bottom clicks, then tries facing away from the
 * player and falls back to the clicked face, keeping the first state that passes the support
 * check. Neighbor changes that remove support schedule a tick one tick later, and the tick breaks
 * the block with drops if support is still gone.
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

public class SilverCubeBlock extends HorizontalDirectionalBlock {
    /**
     * Each box is 8 wide, 5 high from y 6 to 11 and 2 deep against the supporting side; NORTH sits
     * at z 14 to 16, next to the south neighbor.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(4, 6, 14, 12, 11, 16),
            Direction.SOUTH, Block.m_49796_(4, 6, 0, 12, 11, 2),
            Direction.WEST, Block.m_49796_(14, 6, 4, 16, 11, 12),
            Direction.EAST, Block.m_49796_(0, 6, 4, 2, 11, 12)));

    public SilverCubeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Facing is always horizontal, so one of the four entries always matches.
        return SHAPES.get(state.m_61143_(f_54117_));
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        // Returning null here refuses any click on a top or bottom face.
        if (clickedFace.m_122434_().m_122478_()) {
            return null;
        }
        // Looking east gives FACING WEST, which needs the east neighbor's west face to be sturdy.
        BlockState blockstate = this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }
        // Falls back to the clicked face, supported by the clicked block.
        blockstate = this.m_49966_().m_61124_(f_54117_, clickedFace);
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }
        return null;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // Support lies one block opposite the facing and must have a sturdy face toward this
        // position.
        Direction direction = state.m_61143_(f_54117_);
        BlockPos supportingPos = pos.m_121945_(direction.m_122424_());
        BlockState supportingState = worldIn.m_8055_(supportingPos);
        return supportingState.m_60783_(worldIn, supportingPos, direction);
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn,
            BlockPos currentPos, BlockPos facingPos) {
        // Removal waits for a tick one tick later.
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            worldIn.m_186460_(currentPos, this, 1);
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // A recheck at tick time; true asks for drops.
        if (!state.m_60710_(world, pos)) {
            world.m_46961_(pos, true);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }
}
