/*
 * Starts the mod once for the class, then gives each test a new ServerLevel holding a single dirt
 * block. Tests place mod block items by clicking a face of that dirt while looking in a given
 * direction, and read back the placed state's attachment and facing. A second test removes the
 * support and ticks the level to see which blocks break and what they drop.
 */
package com.example.creatorcraft.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.creatorcraft.CreatorCraft;
import com.example.creatorcraft.TestGame;
import com.example.creatorcraft.block.properties.PlateAttachment;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlockTest {
    /**
     * Neighbours come from m_121945_, which adds the direction's step: UP gives (0, 65, 0) and
     * EAST gives (1, 64, 0).
     */
    private static final BlockPos DIRT = new BlockPos(0, 64, 0);

    @BeforeAll
    static void start(@TempDir Path gameDir) throws Exception {
        TestGame.start(gameDir);
    }

    /**
     * A new level per call keeps blocks placed in one test out of the next.
     */
    private static ServerLevel levelWithDirt() {
        ServerLevel level = new ServerLevel();
        level.m_46597_(DIRT, Blocks.f_50493_.m_49966_());
        return level;
    }

    /**
     * item is an Object because the tests pass RegistryObject get() results. Anything that is not
     * a BlockItem throws ClassCastException here.
     */
    private static InteractionResult click(ServerLevel level, Object item, BlockPos clicked, Direction face, Direction looking) {
        return ((BlockItem) item).m_40576_(new BlockPlaceContext(level, clicked, face, looking));
    }

    @Test
    void blocksStandOnFloorsOrHangOnWallsWhereTheyAreHeld() {
        ServerLevel level = levelWithDirt();
        BlockPos above = DIRT.m_121945_(Direction.UP);
        BlockPos east = DIRT.m_121945_(Direction.EAST);

        // Clicking the top face puts the plate at (0, 65, 0) on the floor. While looking NORTH it
        // faces SOUTH, the opposite of the look direction.
        assertEquals(InteractionResult.SUCCESS, click(level, CreatorCraft.SILVER_PLATE_ITEM.get(), DIRT, Direction.UP, Direction.NORTH));
        BlockState floor = level.m_8055_(above);
        assertEquals(PlateAttachment.FLOOR, floor.m_61143_(SilverPlateBlock.ATTACHMENT));
        assertEquals(Direction.SOUTH, floor.m_61143_(SilverPlateBlock.FACING));

        // Clicking the east face hangs the plate at (1, 64, 0) facing EAST, the clicked face, even
        // though the player looks NORTH.
        assertEquals(InteractionResult.SUCCESS, click(level, CreatorCraft.DIAMOND_PLATE_ITEM.get(), DIRT, Direction.EAST, Direction.NORTH));
        BlockState wall = level.m_8055_(east);
        assertEquals(PlateAttachment.WALL, wall.m_61143_(DiamondPlateBlock.ATTACHMENT));
        assertEquals(Direction.EAST, wall.m_61143_(DiamondPlateBlock.FACING));

        // Under the dirt, a floor plate would stand on air.
        assertEquals(InteractionResult.FAIL, click(level, CreatorCraft.SILVER_PLATE_ITEM.get(), DIRT, Direction.DOWN, Direction.NORTH));
        // The failed click leaves (0, 63, 0) as air.
        assertTrue(level.m_8055_(DIRT.m_7495_()).m_60795_());

        // Wall-only blocks refuse a floor, take the facing opposite the player where it is held,
        // else the clicked face.
        ServerLevel walls = levelWithDirt();
        // The gold cube is wall-only, so the top face refuses it.
        assertEquals(InteractionResult.FAIL, click(walls, CreatorCraft.GOLD_CUBE_ITEM.get(), DIRT, Direction.UP, Direction.NORTH));
        assertEquals(InteractionResult.SUCCESS, click(walls, CreatorCraft.GOLD_CUBE_ITEM.get(), DIRT, Direction.EAST, Direction.NORTH));
        // Nothing stands north of (1, 64, 0) for the cube to be held against, so it takes the
        // clicked face, EAST.
        assertEquals(Direction.EAST, walls.m_8055_(east).m_61143_(HorizontalDirectionalBlock.f_54117_));
        // This dirt is north of (-1, 64, 0), where the button goes, so the button is held on the
        // side the player looks toward and faces SOUTH rather than the clicked WEST.
        walls.m_46597_(new BlockPos(-1, 64, -1), Blocks.f_50493_.m_49966_());
        assertEquals(InteractionResult.SUCCESS, click(walls, CreatorCraft.OLD_SILVER_BUTTON_ITEM.get(), DIRT, Direction.WEST, Direction.NORTH));
        assertEquals(CreatorCraft.OLD_SILVER_BUTTON.get(), walls.m_8055_(DIRT.m_121945_(Direction.WEST)).m_60734_());
        assertEquals(Direction.SOUTH, walls.m_8055_(DIRT.m_121945_(Direction.WEST)).m_61143_(HorizontalDirectionalBlock.f_54117_));
    }

    @Test
    void blocksDropTheirItemOneTickAfterTheirSupportGoes() {
        ServerLevel level = levelWithDirt();
        BlockPos above = DIRT.m_121945_(Direction.UP);
        BlockPos east = DIRT.m_121945_(Direction.EAST);
        click(level, CreatorCraft.SILVER_PLATE_ITEM.get(), DIRT, Direction.UP, Direction.NORTH);
        click(level, CreatorCraft.GOLD_CUBE_ITEM.get(), DIRT, Direction.EAST, Direction.NORTH);

        // Support put back before the tick keeps both.
        level.m_46597_(DIRT, Blocks.f_50016_.m_49966_());
        level.m_46597_(DIRT, Blocks.f_50493_.m_49966_());
        // The level's single tick (m_8793_); the lambda returning true is all the test passes in.
        level.m_8793_(() -> true);
        assertEquals(CreatorCraft.SILVER_PLATE.get(), level.m_8055_(above).m_60734_());
        assertEquals(CreatorCraft.GOLD_CUBE.get(), level.m_8055_(east).m_60734_());

        level.m_46597_(DIRT, Blocks.f_50016_.m_49966_());
        // Right after the dirt goes the plate is still there, so breaking waits for the tick
        // rather than for the change of neighbour.
        assertEquals(CreatorCraft.SILVER_PLATE.get(), level.m_8055_(above).m_60734_());
        level.m_8793_(() -> true);
        assertTrue(level.m_8055_(above).m_60795_());
        assertTrue(level.m_8055_(east).m_60795_());
        // Each spot holds exactly one ItemEntity, carrying the item of the block that stood there.
        assertEquals(List.of(CreatorCraft.SILVER_PLATE_ITEM.get()),
                level.m_45976_(ItemEntity.class, new AABB(above)).stream().map(item -> item.m_32055_().m_41720_()).toList());
        assertEquals(List.of(CreatorCraft.GOLD_CUBE_ITEM.get()),
                level.m_45976_(ItemEntity.class, new AABB(east)).stream().map(item -> item.m_32055_().m_41720_()).toList());
    }
}
