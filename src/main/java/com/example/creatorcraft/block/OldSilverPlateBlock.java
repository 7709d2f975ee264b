/*
 * Defines a floor or wall plate that keeps its facing and a wall or floor attachment in block
 * state, with every box at most one block high. Placement derives both properties from the clicked
 * face and the player's direction, and keeps the result only if the support check passes. A
 * neighbor change that breaks support schedules a tick one tick later; the tick repeats the check
 * and breaks the block with drops if it still fails.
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

public class OldSilverPlateBlock extends Block {
    /**
     * Horizontal facing only, so both shape maps cover every value it can take.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Attachment selects between the wall and floor shape maps and between the two support rules.
     */
    public static final EnumProperty<PlateAttachment> ATTACHMENT = EnumProperty.m_61587_("attachment", PlateAttachment.class);

    /**
     * Wall boxes are 3 deep, 14 wide and a full 16 high, pressed against the supporting side: EAST
     * spans x 0 to 3, next to the west neighbor it hangs on.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(1, 0, 13, 15, 16, 16),
            Direction.SOUTH, Block.m_49796_(1, 0, 0, 15, 16, 3),
            Direction.WEST, Block.m_49796_(13, 0, 1, 16, 16, 15),
            Direction.EAST, Block.m_49796_(0, 0, 1, 3, 16, 15)));

    /**
     * Floor boxes are a 3-deep slab near the middle; WEST spans x 6 to 9 and EAST x 7 to 10.
     */
    private static final Map<Direction, VoxelShape> FLOOR_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(1, 0, 6, 15, 16, 9),
            Direction.SOUTH, Block.m_49796_(1, 0, 7, 15, 16, 10),
            Direction.WEST, Block.m_49796_(6, 0, 1, 9, 16, 15),
            Direction.EAST, Block.m_49796_(7, 0, 1, 10, 16, 15)));

    public OldSilverPlateBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Default is a wall plate facing NORTH; this relies on both properties being registered
        // below.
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
        // A top or bottom click gives a floor plate that faces opposite the player's horizontal
        // direction, a side click a wall plate facing the clicked face.
        if (clickedFace.m_122434_().m_122478_()) {
            blockstate = this.m_49966_().m_61124_(ATTACHMENT, PlateAttachment.FLOOR).m_61124_(FACING, context.m_8125_().m_122424_());
        } else {
            blockstate = this.m_49966_().m_61124_(ATTACHMENT, PlateAttachment.WALL).m_61124_(FACING, clickedFace);
        }
        // The support check uses the attachment just chosen, so a floor plate here tests the block
        // below and a wall plate tests the clicked block.
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }
        return null;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // Floor plates ignore facing for support and need the block below to have a sturdy top.
        if (state.m_61143_(ATTACHMENT) == PlateAttachment.FLOOR) {
            BlockPos belowPos = pos.m_7495_();
            return worldIn.m_8055_(belowPos).m_60783_(worldIn, belowPos, Direction.UP);
        }
        Direction direction = state.m_61143_(FACING);
        // For a WEST wall plate the support is the east neighbor, and its WEST face must be
        // sturdy.
        BlockPos supportingPos = pos.m_121945_(direction.m_122424_());
        BlockState supportingState = worldIn.m_8055_(supportingPos);
        return supportingState.m_60783_(worldIn, supportingPos, direction);
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        // Deferring removal through a one-tick schedule lets the tick below decide after the
        // neighbor update is finished.
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            worldIn.m_186460_(currentPos, this, 1);
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // Breaks with drops only if support is still missing when the tick runs.
        if (!state.m_60710_(world, pos)) {
            world.m_46961_(pos, true);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers facing and attachment, which every state of this block carries.
        builder.m_61104_(FACING, ATTACHMENT);
    }
}
