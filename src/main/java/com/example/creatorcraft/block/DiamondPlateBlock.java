/*
 * Defines a small decorative block that can sit either against a wall or on a floor, with a
 * hand-built multi-box outline for each case. The state holds two properties, FACING and
 * ATTACHMENT; m_5573_ picks both from where the player clicked, m_5940_ turns them into one of
 * eight precomputed shapes, and m_7898_ turns them into a support test. When a neighbour changes,
 * m_7417_ only schedules work at this position; m_213897_ then re-runs the support test and
 * removes the block if it still fails.
 */
package com.example.creatorcraft.block;

import com.example.creatorcraft.block.properties.PlateAttachment;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.stream.Stream;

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
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Extends Block directly, so the direction property is borrowed as FACING rather than inherited.
 */
public class DiamondPlateBlock extends Block {
    /**
     * Reuses the property object declared on HorizontalDirectionalBlock instead of creating a new
     * one; it only takes effect because m_7926_ registers it.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Chooses between the wall and floor shape maps in m_5940_ and between the two support rules
     * in m_7898_.
     */
    public static final EnumProperty<PlateAttachment> ATTACHMENT = EnumProperty.m_61587_("attachment", PlateAttachment.class);

    /**
     * Fourteen boxes are merged pairwise by reduce with Shapes::m_83110_; the stream is never
     * empty, so the Optional from reduce always holds a value. All boxes lie between 11 and 16 on
     * the third coordinate.
     */
    private static final VoxelShape WALL_SHAPE_NORTH = Stream.of(
            Block.m_49796_(4.0D, 4.0D, 12.0D, 12.0D, 12.0D, 15.0D),
            Block.m_49796_(9.0D, 5.0D, 11.0D, 12.0D, 11.0D, 12.0D),
            Block.m_49796_(4.0D, 5.0D, 11.0D, 7.0D, 11.0D, 12.0D),
            Block.m_49796_(7.0D, 5.0D, 11.0D, 8.0D, 7.0D, 12.0D),
            Block.m_49796_(8.0D, 5.0D, 11.0D, 9.0D, 6.0D, 12.0D),
            Block.m_49796_(8.0D, 10.0D, 11.0D, 9.0D, 11.0D, 12.0D),
            Block.m_49796_(7.0D, 9.0D, 11.0D, 8.0D, 11.0D, 12.0D),
            Block.m_49796_(12.0D, 5.0D, 13.0D, 13.0D, 11.0D, 14.0D),
            Block.m_49796_(12.0D, 6.0D, 12.0D, 13.0D, 10.0D, 13.0D),
            Block.m_49796_(12.0D, 6.0D, 14.0D, 13.0D, 10.0D, 15.0D),
            Block.m_49796_(3.0D, 5.0D, 13.0D, 4.0D, 11.0D, 14.0D),
            Block.m_49796_(3.0D, 6.0D, 14.0D, 4.0D, 10.0D, 15.0D),
            Block.m_49796_(3.0D, 6.0D, 12.0D, 4.0D, 10.0D, 13.0D),
            Block.m_49796_(4.0D, 5.0D, 15.0D, 12.0D, 11.0D, 16.0D)
    ).reduce(Shapes::m_83110_).get();
    /**
     * NORTH turned half a circle: each box's first and third ranges a..b become 16−b..16−a. For
     * example, NORTH's first box spans 12..15 on the third coordinate and becomes 1..4 here.
     */
    private static final VoxelShape WALL_SHAPE_SOUTH = Stream.of(
            Block.m_49796_(4.0D, 4.0D, 1.0D, 12.0D, 12.0D, 4.0D),
            Block.m_49796_(4.0D, 5.0D, 4.0D, 7.0D, 11.0D, 5.0D),
            Block.m_49796_(9.0D, 5.0D, 4.0D, 12.0D, 11.0D, 5.0D),
            Block.m_49796_(8.0D, 5.0D, 4.0D, 9.0D, 7.0D, 5.0D),
            Block.m_49796_(7.0D, 5.0D, 4.0D, 8.0D, 6.0D, 5.0D),
            Block.m_49796_(7.0D, 10.0D, 4.0D, 8.0D, 11.0D, 5.0D),
            Block.m_49796_(8.0D, 9.0D, 4.0D, 9.0D, 11.0D, 5.0D),
            Block.m_49796_(3.0D, 5.0D, 2.0D, 4.0D, 11.0D, 3.0D),
            Block.m_49796_(3.0D, 6.0D, 3.0D, 4.0D, 10.0D, 4.0D),
            Block.m_49796_(3.0D, 6.0D, 1.0D, 4.0D, 10.0D, 2.0D),
            Block.m_49796_(12.0D, 5.0D, 2.0D, 13.0D, 11.0D, 3.0D),
            Block.m_49796_(12.0D, 6.0D, 1.0D, 13.0D, 10.0D, 2.0D),
            Block.m_49796_(12.0D, 6.0D, 3.0D, 13.0D, 10.0D, 4.0D),
            Block.m_49796_(4.0D, 5.0D, 0.0D, 12.0D, 11.0D, 1.0D)
    ).reduce(Shapes::m_83110_).get();
    /**
     * Built from NORTH by moving its third range, mapped a..b to 16−b..16−a, into the first slot
     * and its first range unchanged into the third. For example, (4,4,12,12,12,15) becomes
     * (1,4,4,4,12,12).
     */
    private static final VoxelShape WALL_SHAPE_EAST = Stream.of(
            Block.m_49796_(1.0D, 4.0D, 4.0D, 4.0D, 12.0D, 12.0D),
            Block.m_49796_(4.0D, 5.0D, 9.0D, 5.0D, 11.0D, 12.0D),
            Block.m_49796_(4.0D, 5.0D, 4.0D, 5.0D, 11.0D, 7.0D),
            Block.m_49796_(4.0D, 5.0D, 7.0D, 5.0D, 7.0D, 8.0D),
            Block.m_49796_(4.0D, 5.0D, 8.0D, 5.0D, 6.0D, 9.0D),
            Block.m_49796_(4.0D, 10.0D, 8.0D, 5.0D, 11.0D, 9.0D),
            Block.m_49796_(4.0D, 9.0D, 7.0D, 5.0D, 11.0D, 8.0D),
            Block.m_49796_(2.0D, 5.0D, 12.0D, 3.0D, 11.0D, 13.0D),
            Block.m_49796_(3.0D, 6.0D, 12.0D, 4.0D, 10.0D, 13.0D),
            Block.m_49796_(1.0D, 6.0D, 12.0D, 2.0D, 10.0D, 13.0D),
            Block.m_49796_(2.0D, 5.0D, 3.0D, 3.0D, 11.0D, 4.0D),
            Block.m_49796_(1.0D, 6.0D, 3.0D, 2.0D, 10.0D, 4.0D),
            Block.m_49796_(3.0D, 6.0D, 3.0D, 4.0D, 10.0D, 4.0D),
            Block.m_49796_(0.0D, 5.0D, 4.0D, 1.0D, 11.0D, 12.0D)
    ).reduce(Shapes::m_83110_).get();
    /**
     * Built from NORTH by moving its first range, mapped a..b to 16−b..16−a, into the third slot
     * and its third range unchanged into the first. For example, (9,5,11,12,11,12) becomes
     * (11,5,4,12,11,7).
     */
    private static final VoxelShape WALL_SHAPE_WEST = Stream.of(
            Block.m_49796_(12.0D, 4.0D, 4.0D, 15.0D, 12.0D, 12.0D),
            Block.m_49796_(11.0D, 5.0D, 4.0D, 12.0D, 11.0D, 7.0D),
            Block.m_49796_(11.0D, 5.0D, 9.0D, 12.0D, 11.0D, 12.0D),
            Block.m_49796_(11.0D, 5.0D, 8.0D, 12.0D, 7.0D, 9.0D),
            Block.m_49796_(11.0D, 5.0D, 7.0D, 12.0D, 6.0D, 8.0D),
            Block.m_49796_(11.0D, 10.0D, 7.0D, 12.0D, 11.0D, 8.0D),
            Block.m_49796_(11.0D, 9.0D, 8.0D, 12.0D, 11.0D, 9.0D),
            Block.m_49796_(13.0D, 5.0D, 3.0D, 14.0D, 11.0D, 4.0D),
            Block.m_49796_(12.0D, 6.0D, 3.0D, 13.0D, 10.0D, 4.0D),
            Block.m_49796_(14.0D, 6.0D, 3.0D, 15.0D, 10.0D, 4.0D),
            Block.m_49796_(13.0D, 5.0D, 12.0D, 14.0D, 11.0D, 13.0D),
            Block.m_49796_(14.0D, 6.0D, 12.0D, 15.0D, 10.0D, 13.0D),
            Block.m_49796_(12.0D, 6.0D, 12.0D, 13.0D, 10.0D, 13.0D),
            Block.m_49796_(15.0D, 5.0D, 4.0D, 16.0D, 11.0D, 12.0D)
    ).reduce(Shapes::m_83110_).get();
    /**
     * The Guava map only supplies the four entries, and Maps.newEnumMap copies them into an
     * EnumMap keyed by Direction. Any direction other than these four keys would make get return
     * null.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, WALL_SHAPE_NORTH,
            Direction.SOUTH, WALL_SHAPE_SOUTH,
            Direction.WEST, WALL_SHAPE_WEST,
            Direction.EAST, WALL_SHAPE_EAST));

    /**
     * Equal to WALL_SHAPE_NORTH moved 4 lower on the second coordinate and 5 lower on the third.
     * For example, (4,4,12,12,12,15) becomes (4,0,7,12,8,10), so the lowest point of the shape is
     * at 0.
     */
    private static final VoxelShape FLOOR_SHAPE_NORTH = Stream.of(
            Block.m_49796_(4.0D, 0.0D, 7.0D, 12.0D, 8.0D, 10.0D),
            Block.m_49796_(9.0D, 1.0D, 6.0D, 12.0D, 7.0D, 7.0D),
            Block.m_49796_(4.0D, 1.0D, 6.0D, 7.0D, 7.0D, 7.0D),
            Block.m_49796_(7.0D, 1.0D, 6.0D, 8.0D, 3.0D, 7.0D),
            Block.m_49796_(8.0D, 1.0D, 6.0D, 9.0D, 2.0D, 7.0D),
            Block.m_49796_(8.0D, 6.0D, 6.0D, 9.0D, 7.0D, 7.0D),
            Block.m_49796_(7.0D, 5.0D, 6.0D, 8.0D, 7.0D, 7.0D),
            Block.m_49796_(12.0D, 1.0D, 8.0D, 13.0D, 7.0D, 9.0D),
            Block.m_49796_(12.0D, 2.0D, 7.0D, 13.0D, 6.0D, 8.0D),
            Block.m_49796_(12.0D, 2.0D, 9.0D, 13.0D, 6.0D, 10.0D),
            Block.m_49796_(3.0D, 1.0D, 8.0D, 4.0D, 7.0D, 9.0D),
            Block.m_49796_(3.0D, 2.0D, 9.0D, 4.0D, 6.0D, 10.0D),
            Block.m_49796_(3.0D, 2.0D, 7.0D, 4.0D, 6.0D, 8.0D),
            Block.m_49796_(4.0D, 1.0D, 10.0D, 12.0D, 7.0D, 11.0D)
    ).reduce(Shapes::m_83110_).get();
    /**
     * Turned from FLOOR_SHAPE_NORTH the same way the south wall is turned from the north wall. For
     * example, the third range 7..10 becomes 6..9.
     */
    private static final VoxelShape FLOOR_SHAPE_SOUTH = Stream.of(
            Block.m_49796_(4.0D, 0.0D, 6.0D, 12.0D, 8.0D, 9.0D),
            Block.m_49796_(4.0D, 1.0D, 9.0D, 7.0D, 7.0D, 10.0D),
            Block.m_49796_(9.0D, 1.0D, 9.0D, 12.0D, 7.0D, 10.0D),
            Block.m_49796_(8.0D, 1.0D, 9.0D, 9.0D, 3.0D, 10.0D),
            Block.m_49796_(7.0D, 1.0D, 9.0D, 8.0D, 2.0D, 10.0D),
            Block.m_49796_(7.0D, 6.0D, 9.0D, 8.0D, 7.0D, 10.0D),
            Block.m_49796_(8.0D, 5.0D, 9.0D, 9.0D, 7.0D, 10.0D),
            Block.m_49796_(3.0D, 1.0D, 7.0D, 4.0D, 7.0D, 8.0D),
            Block.m_49796_(3.0D, 2.0D, 8.0D, 4.0D, 6.0D, 9.0D),
            Block.m_49796_(3.0D, 2.0D, 6.0D, 4.0D, 6.0D, 7.0D),
            Block.m_49796_(12.0D, 1.0D, 7.0D, 13.0D, 7.0D, 8.0D),
            Block.m_49796_(12.0D, 2.0D, 6.0D, 13.0D, 6.0D, 7.0D),
            Block.m_49796_(12.0D, 2.0D, 8.0D, 13.0D, 6.0D, 9.0D),
            Block.m_49796_(4.0D, 1.0D, 5.0D, 12.0D, 7.0D, 6.0D)
    ).reduce(Shapes::m_83110_).get();
    /**
     * The east wall mapping applied to FLOOR_SHAPE_NORTH. For example, (4,0,7,12,8,10) becomes
     * (6,0,4,9,8,12).
     */
    private static final VoxelShape FLOOR_SHAPE_EAST = Stream.of(
            Block.m_49796_(6.0D, 0.0D, 4.0D, 9.0D, 8.0D, 12.0D),
            Block.m_49796_(9.0D, 1.0D, 9.0D, 10.0D, 7.0D, 12.0D),
            Block.m_49796_(9.0D, 1.0D, 4.0D, 10.0D, 7.0D, 7.0D),
            Block.m_49796_(9.0D, 1.0D, 7.0D, 10.0D, 3.0D, 8.0D),
            Block.m_49796_(9.0D, 1.0D, 8.0D, 10.0D, 2.0D, 9.0D),
            Block.m_49796_(9.0D, 6.0D, 8.0D, 10.0D, 7.0D, 9.0D),
            Block.m_49796_(9.0D, 5.0D, 7.0D, 10.0D, 7.0D, 8.0D),
            Block.m_49796_(7.0D, 1.0D, 12.0D, 8.0D, 7.0D, 13.0D),
            Block.m_49796_(8.0D, 2.0D, 12.0D, 9.0D, 6.0D, 13.0D),
            Block.m_49796_(6.0D, 2.0D, 12.0D, 7.0D, 6.0D, 13.0D),
            Block.m_49796_(7.0D, 1.0D, 3.0D, 8.0D, 7.0D, 4.0D),
            Block.m_49796_(6.0D, 2.0D, 3.0D, 7.0D, 6.0D, 4.0D),
            Block.m_49796_(8.0D, 2.0D, 3.0D, 9.0D, 6.0D, 4.0D),
            Block.m_49796_(5.0D, 1.0D, 4.0D, 6.0D, 7.0D, 12.0D)
    ).reduce(Shapes::m_83110_).get();
    /**
     * The west wall mapping applied to FLOOR_SHAPE_NORTH. For example, (4,0,7,12,8,10) becomes
     * (7,0,4,10,8,12).
     */
    private static final VoxelShape FLOOR_SHAPE_WEST = Stream.of(
            Block.m_49796_(7.0D, 0.0D, 4.0D, 10.0D, 8.0D, 12.0D),
            Block.m_49796_(6.0D, 1.0D, 4.0D, 7.0D, 7.0D, 7.0D),
            Block.m_49796_(6.0D, 1.0D, 9.0D, 7.0D, 7.0D, 12.0D),
            Block.m_49796_(6.0D, 1.0D, 8.0D, 7.0D, 3.0D, 9.0D),
            Block.m_49796_(6.0D, 1.0D, 7.0D, 7.0D, 2.0D, 8.0D),
            Block.m_49796_(6.0D, 6.0D, 7.0D, 7.0D, 7.0D, 8.0D),
            Block.m_49796_(6.0D, 5.0D, 8.0D, 7.0D, 7.0D, 9.0D),
            Block.m_49796_(8.0D, 1.0D, 3.0D, 9.0D, 7.0D, 4.0D),
            Block.m_49796_(7.0D, 2.0D, 3.0D, 8.0D, 6.0D, 4.0D),
            Block.m_49796_(9.0D, 2.0D, 3.0D, 10.0D, 6.0D, 4.0D),
            Block.m_49796_(8.0D, 1.0D, 12.0D, 9.0D, 7.0D, 13.0D),
            Block.m_49796_(9.0D, 2.0D, 12.0D, 10.0D, 6.0D, 13.0D),
            Block.m_49796_(7.0D, 2.0D, 12.0D, 8.0D, 6.0D, 13.0D),
            Block.m_49796_(10.0D, 1.0D, 4.0D, 11.0D, 7.0D, 12.0D)
    ).reduce(Shapes::m_83110_).get();
    /**
     * Same construction and same four keys as WALL_SHAPES.
     */
    private static final Map<Direction, VoxelShape> FLOOR_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, FLOOR_SHAPE_NORTH,
            Direction.SOUTH, FLOOR_SHAPE_SOUTH,
            Direction.WEST, FLOOR_SHAPE_WEST,
            Direction.EAST, FLOOR_SHAPE_EAST));

    /**
     * The default state is NORTH and WALL; placement through m_5573_ overwrites both values.
     */
    public DiamondPlateBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(ATTACHMENT, PlateAttachment.WALL));
    }

    /**
     * Depends only on the state; the level, position and context are ignored. Any ATTACHMENT value
     * other than FLOOR falls through to the wall map.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        PlateAttachment attachment = state.m_61143_(ATTACHMENT);
        Direction facing = state.m_61143_(FACING);
        if (attachment == PlateAttachment.FLOOR)
            return FLOOR_SHAPES.get(facing);
        return WALL_SHAPES.get(facing);
    }

    /**
     * Returns null to refuse placement. Otherwise it returns one fully set state, with both
     * properties derived from the same click.
     */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        BlockState blockstate;
        // When m_122478_ holds for the clicked face's m_122434_(), the plate becomes FLOOR and
        // takes its direction from context.m_8125_().m_122424_(). Otherwise it becomes WALL facing
        // the clicked face itself. For example, a click on the EAST face gives WALL and EAST,
        // which selects WALL_SHAPE_EAST, spanning 0..5 on the first coordinate.
        if (clickedFace.m_122434_().m_122478_()) {
            blockstate = m_49966_().m_61124_(ATTACHMENT, PlateAttachment.FLOOR).m_61124_(FACING, context.m_8125_().m_122424_());
        } else {
            blockstate = m_49966_().m_61124_(ATTACHMENT, PlateAttachment.WALL).m_61124_(FACING, clickedFace);
        }
        // Only one candidate is tested; if it fails m_60710_, placement is refused with no
        // fallback direction.
        return blockstate.m_60710_(context.m_43725_(), context.m_8083_()) ? blockstate : null;
    }

    /**
     * Backs m_60710_-style checks for both attachments. Its answer decides placement in m_5573_
     * and removal in m_213897_.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // A FLOOR plate tests only the state at pos.m_7495_() against Direction.UP; FACING plays
        // no part.
        if (state.m_61143_(ATTACHMENT) == PlateAttachment.FLOOR) {
            BlockPos belowPos = pos.m_7495_();
            return worldIn.m_8055_(belowPos).m_60783_(worldIn, belowPos, Direction.UP);
        } else {
            // A WALL plate looks one step toward FACING's m_122424_() and asks m_60783_ with
            // FACING itself as the face. For example, an EAST plate is checked at
            // pos.m_121945_(EAST.m_122424_()) with face EAST.
            Direction direction = state.m_61143_(FACING);
            BlockPos supportingPos = pos.m_121945_(direction.m_122424_());
            BlockState supportingState = worldIn.m_8055_(supportingPos);
            return supportingState.m_60783_(worldIn, supportingPos, direction);
        }
    }

    /**
     * Does not remove the block here. A failing check only schedules this block at currentPos with
     * delay 1, and super's result is still returned, so the state stays until the scheduled call
     * runs.
     */
    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            worldIn.m_186460_(currentPos, this, 1);
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    /**
     * Tests again when it runs, so a plate whose support came back in the meantime stays.
     * Otherwise m_46961_(pos, true) removes it.
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        if (!state.m_60710_(world, pos)) {
            world.m_46961_(pos, true);
        }
    }

    /**
     * Both properties are set by the constructor's default state and by m_5573_, so both are added
     * to the definition.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, ATTACHMENT);
    }
}
