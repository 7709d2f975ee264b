/*
 * Gives a shape block the same attach-or-stand behaviour as SilverPlateBlock, with its own copies
 * of the properties and shape maps. Placement picks WALL or FLOOR and a facing from the clicked
 * face, the maps turn that pair into a box, and the support check uses the same pair to find the
 * block below or behind. A neighbour change that leaves it unsupported schedules a tick one tick
 * later, and that tick breaks the block with drops if support is still missing.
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

public class SilverShapeBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * A separate EnumProperty instance from SilverPlateBlock.ATTACHMENT, though both carry the
     * name "attachment" and the same two values.
     */
    public static final EnumProperty<PlateAttachment> ATTACHMENT = EnumProperty.m_61587_("attachment", PlateAttachment.class);

    /**
     * Wall boxes are 12 wide, full height and 2 deep, pressed against the side opposite FACING:
     * SOUTH fills z 0 to 2, next to the north neighbour that holds it.
     */
    private static final Map<Direction, VoxelShape> WALL_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(2.0D, 0.0D, 14.0D, 14.0D, 16.0D, 16.0D),
            Direction.SOUTH, Block.m_49796_(2.0D, 0.0D, 0.0D, 14.0D, 16.0D, 2.0D),
            Direction.WEST,  Block.m_49796_(14.0D, 0.0D, 2.0D, 16.0D, 16.0D, 14.0D),
            Direction.EAST,  Block.m_49796_(0.0D, 0.0D, 2.0D, 2.0D, 16.0D, 14.0D)
    ));

    /**
     * Floor boxes stand in the middle of the block at 7 to 9 across the thin axis, so NORTH with
     * SOUTH and WEST with EAST each share one box.
     */
    private static final Map<Direction, VoxelShape> FLOOR_SHAPES = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH,  Block.m_49796_(2.0D, 0.0D, 7.0D, 14.0D, 16.0D, 9.0D),
            Direction.SOUTH,  Block.m_49796_(2.0D, 0.0D, 7.0D, 14.0D, 16.0D, 9.0D),
            Direction.WEST,   Block.m_49796_(7.0D, 0.0D, 2.0D, 9.0D, 16.0D, 14.0D),
            Direction.EAST,   Block.m_49796_(7.0D, 0.0D, 2.0D, 9.0D, 16.0D, 14.0D)
    ));

    /**
     * Registering both properties in m_7926_ is what lets these m_61124_ calls set them on the
     * default state.
     */
    public SilverShapeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(ATTACHMENT, PlateAttachment.WALL)); // 默认朝向
    }

    /**
     * The map is chosen by ATTACHMENT and the entry by FACING; e.g. FLOOR with WEST gives the slab
     * at x 7 to 9, z 2 to 14.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        if (state.m_61143_(ATTACHMENT) == PlateAttachment.FLOOR) {
            return FLOOR_SHAPES.get(state.m_61143_(FACING));
        } else {
            return WALL_SHAPES.get(state.m_61143_(FACING));
        }
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Top and bottom faces both count as vertical, so either one leads to a standing piece
        // whose support is then checked on the block below.
        Direction clickedFace = context.m_43719_();
        BlockState blockstate;

        if (clickedFace.m_122434_().m_122478_()) { // 点击顶面或底面
            // 立在地面上
            blockstate = this.m_49966_()
                    .m_61124_(ATTACHMENT, PlateAttachment.FLOOR)
                    .m_61124_(FACING, context.m_8125_().m_122424_()); // 朝向与玩家视线相反
        } else { // 点击侧面
            // 放在墙上
            blockstate = this.m_49966_()
                    .m_61124_(ATTACHMENT, PlateAttachment.WALL)
                    .m_61124_(FACING, clickedFace); // 朝向与点击面相同
        }

        // A null result refuses the placement when the block below, or the one a wall piece leans
        // on, lacks the sturdy face m_7898_ asks for.
        return blockstate.m_60710_(context.m_43725_(), context.m_8083_()) ? blockstate : null;
    }

    /**
     * For WALL the support sits one step opposite FACING and must be sturdy on the face pointing
     * back at this block; e.g. FACING NORTH reads the south neighbour's north face.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // 检查支撑情况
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
     * Only schedules a tick when support fails; removal waits for m_213897_, and the returned
     * state comes from super.
     */
    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            worldIn.m_186460_(currentPos, this, 1);
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    /**
     * Runs the support check again when the scheduled tick fires and breaks the block with drops
     * only if it still fails.
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        if (!state.m_60710_(world, pos)) {
            world.m_46961_(pos, true);
        }
    }

    /**
     * FACING and ATTACHMENT must both be registered here for the default state and placement to
     * set them.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, ATTACHMENT);
    }

}
