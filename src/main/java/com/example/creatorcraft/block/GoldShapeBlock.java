/*
 * Implements a gold block that hangs on a wall or stands upright on a surface, tracked by FACING
 * and the PlateAttachment value ATTACHMENT. Placement takes both values from the clicked face and
 * the player's facing, then keeps the result only if the support test passes. The shape comes from
 * WALL_SHAPES or FLOOR_SHAPES, chosen by the same two values. A neighbour update that finds the
 * block unsupported schedules a one-step tick, which tests again before destroying it.
 */
package com.example.creatorcraft.block;

import com.example.creatorcraft.block.properties.PlateAttachment;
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
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GoldShapeBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<PlateAttachment> ATTACHMENT =
            EnumProperty.m_61587_("attachment", PlateAttachment.class);

    /**
     * Each wall box is 2 thick on the side opposite FACING. For example, EAST covers x 0 to 2,
     * next to the west neighbour that holds it up.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, m_49796_(2, 0, 14, 14, 18, 16),
            Direction.SOUTH, m_49796_(2, 0, 0, 14, 18, 2),
            Direction.WEST, m_49796_(14, 0, 2, 16, 18, 14),
            Direction.EAST, m_49796_(0, 0, 2, 2, 18, 14)
    ));

    /**
     * Opposite facings share a centred box: NORTH and SOUTH both span z 7 to 9, and WEST and EAST
     * both span x 7 to 9.
     */
    private static final Map<Direction, VoxelShape> FLOOR_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, m_49796_(2, 0, 7, 14, 18, 9),
            Direction.SOUTH, m_49796_(2, 0, 7, 14, 18, 9),
            Direction.WEST, m_49796_(7, 0, 2, 9, 18, 14),
            Direction.EAST, m_49796_(7, 0, 2, 9, 18, 14)
    ));

    /**
     * This default is only the base that placement overrides.
     */
    public GoldShapeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(ATTACHMENT, PlateAttachment.WALL));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Any ATTACHMENT other than FLOOR falls through to the wall map.
        if (state.m_61143_(ATTACHMENT) == PlateAttachment.FLOOR) {
            return FLOOR_SHAPES.get(state.m_61143_(FACING));
        }
        return WALL_SHAPES.get(state.m_61143_(FACING));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        BlockState blockstate;

        // Clicking the east side of a block puts the new block east of it with FACING EAST, so its
        // support, one step WEST, is the clicked block. Top and bottom faces instead give FLOOR
        // turned opposite the player's facing.
        if (clickedFace.m_122434_().m_122478_()) {
            blockstate = this.m_49966_()
                    .m_61124_(ATTACHMENT, PlateAttachment.FLOOR)
                    .m_61124_(FACING, context.m_8125_().m_122424_());
        } else {
            blockstate = this.m_49966_()
                    .m_61124_(ATTACHMENT, PlateAttachment.WALL)
                    .m_61124_(FACING, clickedFace);
        }

        // A null result refuses placement when the chosen state would not be supported.
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }
        return null;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // FLOOR needs a sturdy upward face on the block below, and FACING plays no part.
        if (state.m_61143_(ATTACHMENT) == PlateAttachment.FLOOR) {
            BlockPos belowPos = pos.m_7495_();
            return worldIn.m_8055_(belowPos).m_60783_(worldIn, belowPos, Direction.UP);
        }

        Direction direction = state.m_61143_(FACING);
        // WALL finds its holder one step against FACING and needs that block's face toward this
        // block to be sturdy.
        BlockPos supportingPos = pos.m_121945_(direction.m_122424_());
        BlockState supportingState = worldIn.m_8055_(supportingPos);
        return supportingState.m_60783_(worldIn, supportingPos, direction);
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        // This only schedules a tick; removal happens in the tick method, never during the update
        // itself.
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            worldIn.m_186460_(currentPos, this, 1);
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // Neighbours may change during the delay, so support is tested again and the block goes
        // only if it is still missing.
        if (!state.m_60710_(world, pos)) {
            world.m_46961_(pos, true);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers both values that the shape lookup and the support test read.
        builder.m_61104_(FACING, ATTACHMENT);
    }
}
