/*
 * Defines a thin plate block that either stands on the floor or hangs on a wall, tracked by two
 * state properties: a horizontal facing and a wall or floor attachment. Placement picks the
 * attachment from the clicked face and refuses any state that lacks support, and the shape lookup
 * reads the same two properties to choose a box. When a neighbor change removes support, a tick is
 * scheduled one tick later, and that tick checks support again before breaking the block with
 * drops.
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

public class OldGoldPlateBlock extends Block {
    /**
     * Shares the horizontal facing property, so only the four horizontal directions occur and
     * every shape map lookup below finds its key.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<PlateAttachment> ATTACHMENT = EnumProperty.m_61587_("attachment", PlateAttachment.class);

    /**
     * Wall boxes, in sixteenths of a block, are a 3-deep slab against the side opposite the
     * facing, which is where the supporting block sits; NORTH spans z 13 to 16, next to the south
     * neighbor, and the height of 18 reaches two sixteenths above the block.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(1, 0, 13, 15, 18, 16),
            Direction.SOUTH, Block.m_49796_(1, 0, 0, 15, 18, 3),
            Direction.WEST, Block.m_49796_(13, 0, 1, 16, 18, 15),
            Direction.EAST, Block.m_49796_(0, 0, 1, 3, 18, 15)));

    /**
     * Floor boxes are a 3-deep slab across the middle; NORTH uses z 6 to 9 and SOUTH uses z 7 to
     * 10, so the two sit one sixteenth apart rather than at the same depth.
     */
    private static final Map<Direction, VoxelShape> FLOOR_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(1, 0, 6, 15, 18, 9),
            Direction.SOUTH, Block.m_49796_(1, 0, 7, 15, 18, 10),
            Direction.WEST, Block.m_49796_(6, 0, 1, 9, 18, 15),
            Direction.EAST, Block.m_49796_(7, 0, 1, 10, 18, 15)));

    public OldGoldPlateBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state can only set properties that the state definition method at the end of
        // the class registers.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(ATTACHMENT, PlateAttachment.WALL));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        if (state.m_61143_(ATTACHMENT) == PlateAttachment.FLOOR) {
            return FLOOR_SHAPES.get(state.m_61143_(FACING));
        }
        return WALL_SHAPES.get(state.m_61143_(FACING));
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        BlockState blockstate;
        // A click on the top or bottom of a block gives a floor plate facing opposite the player's
        // horizontal direction, so a player looking north gets FACING SOUTH.
        if (clickedFace.m_122434_().m_122478_()) {
            blockstate = this.m_49966_().m_61124_(ATTACHMENT, PlateAttachment.FLOOR).m_61124_(FACING, context.m_8125_().m_122424_());
        } else {
            // A side click faces the clicked face: clicking the east face of a block gives FACING
            // EAST, and its support is that clicked block to the west.
            blockstate = this.m_49966_().m_61124_(ATTACHMENT, PlateAttachment.WALL).m_61124_(FACING, clickedFace);
        }
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }
        // Null refuses the placement when the chosen state would fail the support check.
        return null;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // Floor plates need only a sturdy top face on the block below, whatever their facing.
        if (state.m_61143_(ATTACHMENT) == PlateAttachment.FLOOR) {
            BlockPos belowPos = pos.m_7495_();
            return worldIn.m_8055_(belowPos).m_60783_(worldIn, belowPos, Direction.UP);
        }
        Direction direction = state.m_61143_(FACING);
        // Wall plates look one block opposite their facing and need that block's face that points
        // back toward this position to be sturdy.
        BlockPos supportingPos = pos.m_121945_(direction.m_122424_());
        BlockState supportingState = worldIn.m_8055_(supportingPos);
        return supportingState.m_60783_(worldIn, supportingPos, direction);
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        // Support is only checked here, and removal waits for a tick one tick later; the state
        // returned stays the parent's result.
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            worldIn.m_186460_(currentPos, this, 1);
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // Checking again at tick time keeps a plate whose support came back before the tick; true
        // asks for drops.
        if (!state.m_60710_(world, pos)) {
            world.m_46961_(pos, true);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be added here, or the values set in the constructor and at
        // placement would not exist.
        builder.m_61104_(FACING, ATTACHMENT);
    }
}
