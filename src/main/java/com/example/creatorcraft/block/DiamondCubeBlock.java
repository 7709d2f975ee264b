/*
 * A block with a facing that rests either on the floor or against a wall, chosen at placement from
 * the clicked face. FACING and ATTACHMENT select one of eight fixed hitboxes and decide which
 * neighbour must support the block. When a neighbour update finds support missing, a tick is
 * scheduled one tick later. That tick re-checks support before removing the block.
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

public class DiamondCubeBlock extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<PlateAttachment> ATTACHMENT = EnumProperty.m_61587_(
            "attachment", PlateAttachment.class
    );

    /**
     * Each box is 10 wide, 8 tall (y 4 to 12) and 5 deep, flush with the side opposite FACING. For
     * example, NORTH spans z 11 to 16, which touches the south neighbour that m_7898_ checks as
     * its support.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(3.0, 4.0, 11.0, 13.0, 12.0, 16.0),
            Direction.SOUTH, Block.m_49796_(3.0, 4.0, 0.0, 13.0, 12.0, 5.0),
            Direction.WEST, Block.m_49796_(11.0, 4.0, 3.0, 16.0, 12.0, 13.0),
            Direction.EAST, Block.m_49796_(0.0, 4.0, 3.0, 5.0, 12.0, 13.0)
    ));
    /**
     * Each box is 10 by 8 by 5 and sits on the floor, offset half a pixel away from the side
     * FACING names. NORTH spans z 6 to 11 and SOUTH spans z 5 to 10.
     */
    private static final Map<Direction, VoxelShape> FLOOR_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(3.0, 0.0, 6.0, 13.0, 8.0, 11.0),
            Direction.SOUTH, Block.m_49796_(3.0, 0.0, 5.0, 13.0, 8.0, 10.0),
            Direction.WEST, Block.m_49796_(6.0, 0.0, 3.0, 11.0, 8.0, 13.0),
            Direction.EAST, Block.m_49796_(5.0, 0.0, 3.0, 10.0, 8.0, 13.0)
    ));

    public DiamondCubeBlock(BlockBehaviour.Properties properties) {
        super(properties);

        // By default the block faces NORTH on a wall, which is the state m_5573_ starts from
        // before it sets both properties.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(ATTACHMENT, PlateAttachment.WALL));
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        if (state.m_61143_(ATTACHMENT) == PlateAttachment.FLOOR) {
            return FLOOR_SHAPES.get(state.m_61143_(FACING));
        }
        return WALL_SHAPES.get(state.m_61143_(FACING));
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();

        BlockState blockstate;
        // If the clicked face's axis passes m_122478_, the block goes on the floor, facing
        // opposite to context.m_8125_(). Otherwise it hangs on the wall facing the clicked face,
        // so the clicked block becomes its support. For example, clicking a block's EAST face
        // gives FACING EAST, and the support is checked at the WEST neighbour, which is the
        // clicked block.
        if (clickedFace.m_122434_().m_122478_()) {
            blockstate = m_49966_()
                    .m_61124_(ATTACHMENT, PlateAttachment.FLOOR)
                    .m_61124_(FACING, context.m_8125_().m_122424_());
        } else {
            blockstate = m_49966_()
                    .m_61124_(ATTACHMENT, PlateAttachment.WALL)
                    .m_61124_(FACING, clickedFace);
        }

        // Uses the same support rule as m_7898_, and returns null instead of a state when the
        // chosen attachment has no support.
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }
        return null;
    }

    /**
     * Can this block stay at this position.
     */
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        if (state.m_61143_(ATTACHMENT) == PlateAttachment.FLOOR) {
            BlockPos belowPos = pos.m_7495_();
            // For a floor attachment, FACING plays no part. Only the block below is asked about
            // its UP face.
            return worldIn.m_8055_(belowPos).m_60783_(worldIn, belowPos, Direction.UP);
        } else {
            Direction direction = state.m_61143_(FACING);
            // Steps against FACING to the neighbour behind the block and asks about that
            // neighbour's face pointing in FACING.
            BlockPos supportingPos = pos.m_121945_(direction.m_122424_());
            BlockState supportingState = worldIn.m_8055_(supportingPos);
            return supportingState.m_60783_(worldIn, supportingPos, direction);
        }
    }

    /**
     * Schedules a tick to break the block once it can no longer stay at its position.
     */
    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            // Removal waits one tick instead of happening during the neighbour update, and the
            // state itself is returned unchanged.
            worldIn.m_186460_(currentPos, this, 1);
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // Support is checked again because it may have come back between scheduling and this tick.
        if (!state.m_60710_(world, pos)) {
            world.m_46961_(pos, true);
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here so that the constructor and m_5573_ can set
        // their values on the state.
        builder.m_61104_(FACING, ATTACHMENT);
    }

}
