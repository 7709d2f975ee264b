/*
 * Makes a thin plate block that either hangs on the side of a supporting block or stands upright
 * on the block below, chosen by the face the player clicks. Placement sets ATTACHMENT and FACING,
 * the two shape maps turn that pair into a box, and the support check reads the same pair to find
 * the block it leans on. When a neighbour changes and support is gone, the block only schedules a
 * tick one tick ahead; that tick runs the support check again and breaks the block with drops if
 * it still fails.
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

public class SilverPlateBlock extends Block {
    /**
     * Reuses HorizontalDirectionalBlock's facing property; the shape maps below key only NORTH,
     * SOUTH, WEST and EAST to match it.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Built from PlateAttachment, whose m_7912_ strings "floor" and "wall" are the values this
     * property stores under the name "attachment".
     */
    public static final EnumProperty<PlateAttachment> ATTACHMENT = EnumProperty.m_61587_("attachment", PlateAttachment.class);

    //  定义四个方向的碰撞箱形状 (类似于拉杆)
    private static final Map<Direction, VoxelShape> WALL_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(2.0D, 0.0D, 14.0D, 14.0D, 16.0D, 16.0D),
            Direction.SOUTH, Block.m_49796_(2.0D, 0.0D, 0.0D, 14.0D, 16.0D, 2.0D),
            Direction.WEST,  Block.m_49796_(14.0D, 0.0D, 2.0D, 16.0D, 16.0D, 14.0D),
            Direction.EAST,  Block.m_49796_(0.0D, 0.0D, 2.0D, 2.0D, 16.0D, 14.0D)
    ));

    /**
     * Upright boxes are a slab 2 thick, centred at 7 to 9 on the thin axis, 12 wide and full
     * height; opposite facings share one box because a centred slab is the same from either side.
     */
    private static final Map<Direction, VoxelShape> FLOOR_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH,  Block.m_49796_(2.0D, 0.0D, 7.0D, 14.0D, 16.0D, 9.0D),
            Direction.SOUTH,  Block.m_49796_(2.0D, 0.0D, 7.0D, 14.0D, 16.0D, 9.0D),
            Direction.WEST,   Block.m_49796_(7.0D, 0.0D, 2.0D, 9.0D, 16.0D, 14.0D),
            Direction.EAST,   Block.m_49796_(7.0D, 0.0D, 2.0D, 9.0D, 16.0D, 14.0D)
    ));

    /**
     * The default state is NORTH on a wall; m_5573_ starts from m_49966_ and replaces both values,
     * so a placed plate never keeps these by accident.
     */
    public SilverPlateBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(ATTACHMENT, PlateAttachment.WALL));
    }

    /**
     * FLOOR picks from FLOOR_SHAPES and anything else from WALL_SHAPES, both keyed by FACING. For
     * example WALL with NORTH gives the slab from z 14 to 16, flush with the south neighbour that
     * holds it up.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        //  根据两个属性返回对应的形状
        if (state.m_61143_(ATTACHMENT) == PlateAttachment.FLOOR) {
            return FLOOR_SHAPES.get(state.m_61143_(FACING));
        }
        return WALL_SHAPES.get(state.m_61143_(FACING));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Clicking the top or bottom face gives FLOOR with FACING opposite the player's horizontal
        // direction; clicking a side gives WALL with FACING equal to that face, so the plate sits
        // on the far side of the clicked block's face.
        Direction clickedFace = context.m_43719_();
        BlockState blockstate;

        //  判断点击的是地面还是侧面
        if (clickedFace.m_122434_().m_122478_()) { //  点击顶面或底面
            //  立在地面上
            blockstate = this.m_49966_()
                    .m_61124_(ATTACHMENT, PlateAttachment.FLOOR)
                    .m_61124_(FACING, context.m_8125_().m_122424_());
        } else { //  点击侧面
            //  放在墙上
            blockstate = this.m_49966_()
                    .m_61124_(ATTACHMENT, PlateAttachment.WALL)
                    .m_61124_(FACING, clickedFace);
        }

        // Returning null refuses the placement when the chosen state has no support at the target,
        // e.g. clicking the top of a block whose top face is not sturdy.
        return blockstate.m_60710_(context.m_43725_(), context.m_8083_()) ? blockstate : null;
    }

    /**
     * Floor plates need the block below to have a sturdy top face. Wall plates look one step
     * against FACING and need that block's face pointing in FACING to be sturdy: FACING EAST
     * checks the west neighbour's east face, the one touching the plate.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        //  检查支撑基于 ATTACHMENT 状态
        if (state.m_61143_(ATTACHMENT) == PlateAttachment.FLOOR) {
            BlockPos belowPos = pos.m_7495_();
            return worldIn.m_8055_(belowPos).m_60783_(worldIn, belowPos, Direction.UP);
        } else {
            Direction direction = state.m_61143_(FACING);
            BlockPos supportingPos = pos.m_121945_(direction.m_122424_());
            BlockState supportingState = worldIn.m_8055_(supportingPos);
            return supportingState.m_60783_(worldIn, supportingPos, direction);
        }
    }

    /**
     * Runs when a neighbour changes. Losing support only schedules a tick on this block one tick
     * ahead instead of removing it here, and the returned state comes from super.
     */
    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            //  如果失去支撑，安排一刻后进行检查
            worldIn.m_186460_(currentPos, this, 1);
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    /**
     * Checking again at tick time means a plate whose support came back before the scheduled tick
     * stays in place.
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        //  方块被更新时，检查其是否仍有支撑
        if (!state.m_60710_(world, pos)) {
            //  如果没有支撑，则掉落物品并移除方块
            world.m_46961_(pos, true);
        }
    }

    /**
     * Both properties must be registered here for the constructor and m_5573_ to set FACING and
     * ATTACHMENT on this block's states.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, ATTACHMENT);
    }

}
