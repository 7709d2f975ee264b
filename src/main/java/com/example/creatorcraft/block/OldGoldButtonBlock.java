/*
 * Defines a wall-only, button-shaped block whose single state value is the inherited horizontal
 * facing f_54117_. Each facing maps to a prebuilt union of boxes mounted against the neighbour on
 * the opposite side, and the support test checks that same neighbour. Placement refuses top and
 * bottom faces, then tries two facings in turn and keeps the first that would be supported. A
 * neighbour update that finds the block unsupported schedules a one-step tick, and the tick
 * destroys the block only if support is still missing.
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

public class OldGoldButtonBlock extends HorizontalDirectionalBlock {
    /**
     * Each entry joins twelve boxes in two layers one unit deep. For SOUTH the layers span z 0 to
     * 1 and 1 to 2, so the outline lies against the north side of the cell, where a SOUTH facing
     * block finds its support. The other facings repeat this layout turned toward their own
     * supporting side.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Maps.newEnumMap(ImmutableMap.of(
            // --- 南向き (South) ---
            Direction.SOUTH, Shapes.m_83124_(m_49796_(5, 10, 1, 11, 11, 2),
                    m_49796_(8, 9, 0, 9, 10, 1),
                    m_49796_(8, 7, 0, 9, 8, 1),
                    m_49796_(4, 7, 0, 7, 10, 1),
                    m_49796_(9, 7, 0, 12, 10, 1),
                    m_49796_(5, 6, 0, 11, 7, 1),
                    m_49796_(5, 10, 0, 11, 11, 1),
                    m_49796_(5, 6, 1, 11, 7, 2),
                    m_49796_(9, 7, 1, 12, 10, 2),
                    m_49796_(4, 7, 1, 7, 10, 2),
                    m_49796_(8, 7, 1, 9, 8, 2),
                    m_49796_(8, 9, 1, 9, 10, 2)),


            // --- 北向き (North) ---
            Direction.NORTH, Shapes.m_83124_(m_49796_(5, 10, 14, 11, 11, 15),
                    m_49796_(7, 9, 15, 8, 10, 16),
                    m_49796_(7, 7, 15, 8, 8, 16),
                    m_49796_(9, 7, 15, 12, 10, 16),
                    m_49796_(4, 7, 15, 7, 10, 16),
                    m_49796_(5, 6, 15, 11, 7, 16),
                    m_49796_(5, 10, 15, 11, 11, 16),
                    m_49796_(5, 6, 14, 11, 7, 15),
                    m_49796_(4, 7, 14, 7, 10, 15),
                    m_49796_(9, 7, 14, 12, 10, 15),
                    m_49796_(7, 7, 14, 8, 8, 15),
                    m_49796_(7, 9, 14, 8, 10, 15)),

            // --- 東向き (East) ---
            Direction.EAST, Shapes.m_83124_(m_49796_(1, 10, 5, 2, 11, 11),
                    m_49796_(0, 9, 7, 1, 10, 8),
                    m_49796_(0, 7, 7, 1, 8, 8),
                    m_49796_(0, 7, 9, 1, 10, 12),
                    m_49796_(0, 7, 4, 1, 10, 7),
                    m_49796_(0, 6, 5, 1, 7, 11),
                    m_49796_(0, 10, 5, 1, 11, 11),
                    m_49796_(1, 6, 5, 2, 7, 11),
                    m_49796_(1, 7, 4, 2, 10, 7),
                    m_49796_(1, 7, 9, 2, 10, 12),
                    m_49796_(1, 7, 7, 2, 8, 8),
                    m_49796_(1, 9, 7, 2, 10, 8)),

            // --- 西向き (West) ---
            Direction.WEST, Shapes.m_83124_(m_49796_(14, 10, 5, 15, 11, 11),
                    m_49796_(15, 9, 8, 16, 10, 9),
                    m_49796_(15, 7, 8, 16, 8, 9),
                    m_49796_(15, 7, 4, 16, 10, 7),
                    m_49796_(15, 7, 9, 16, 10, 12),
                    m_49796_(15, 6, 5, 16, 7, 11),
                    m_49796_(15, 10, 5, 16, 11, 11),
                    m_49796_(14, 6, 5, 15, 7, 11),
                    m_49796_(14, 7, 9, 15, 10, 12),
                    m_49796_(14, 7, 4, 15, 10, 7),
                    m_49796_(14, 7, 8, 15, 8, 9),
                    m_49796_(14, 9, 8, 15, 10, 9))
    ));

    /**
     * NORTH is only the default; placement replaces it with whichever facing passes the support
     * test.
     */
    public OldGoldButtonBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // The shape depends on the facing alone, not on position or collision context.
        return SHAPES.get(state.m_61143_(f_54117_));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The clicked face decides whether placement is allowed at all, and it also supplies the
        // fallback facing.
        Direction clickedFace = context.m_43719_();
        // 床や天井にはつけられないようにする
        if (clickedFace.m_122434_().m_122478_()) return null;

        // プレイヤーの向きの反対向きで設置できるか試す
        BlockState blockstate = this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
        // The facing is kept when the block behind it is sturdy. For example, a player looking
        // NORTH yields SOUTH, so support is sought one step NORTH.
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }

        // クリックした面の向きで設置できるか試す
        blockstate = this.m_49966_().m_61124_(f_54117_, clickedFace);
        // If the first choice fails, the clicked side face puts the support on the clicked block
        // itself, one step against that face.
        if (blockstate.m_60710_(context.m_43725_(), context.m_8083_())) {
            return blockstate;
        }

        // Neither facing is supported, so placement is refused.
        return null;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // Support is the neighbour one step opposite the facing, and its face pointing back in the
        // facing direction, the face this block is mounted on, must be sturdy.
        Direction direction = state.m_61143_(f_54117_);
        BlockPos supportingPos = pos.m_121945_(direction.m_122424_());
        BlockState supportingState = worldIn.m_8055_(supportingPos);
        return supportingState.m_60783_(worldIn, supportingPos, direction);
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        // An unsupported block is not broken inside this update: a tick one step ahead is
        // scheduled, and the superclass result is returned either way.
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            worldIn.m_186460_(currentPos, this, 1);
        }
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // Support is checked again at tick time, so restoring it during the delay keeps the block;
        // otherwise the block is destroyed with true passed to m_46961_.
        if (!state.m_60710_(world, pos)) {
            world.m_46961_(pos, true);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only the facing is registered, so states carry nothing else for the shape or the support
        // test.
        builder.m_61104_(f_54117_);
    }
}
