/*
 * Checks the mod's wheat block through a started example host: a held stack is used on block faces
 * to place it, and the resulting block states are read back from the server level. Each test gets
 * a fresh host from the field initializer, because JUnit creates a new instance of the class for
 * each test method.
 */
package com.renrolor.slendermod.block;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.example.ExampleHost;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class WheatBlockTest
{
    private final ExampleHost host = ExampleHost.start();

    @Test
    void wheatPlacedOnWheatTakesTheTopState()
    {
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(Item.f_41373_.get(ModBlocks.WHEAT.get()), 4));
        // The first use goes on top of (3, 0, 3), so it lands at (3, 1, 3). The second use goes on
        // top of that new wheat, at (3, 2, 3).
        host.useOn(new BlockPos(3, 0, 3), Direction.UP, InteractionHand.MAIN_HAND);
        host.useOn(new BlockPos(3, 1, 3), Direction.UP, InteractionHand.MAIN_HAND);
        // The lower wheat keeps STATE 0 after another is stacked on it. The upper one is placed
        // with STATE 1.
        assertEquals(ModBlocks.WHEAT.get().m_49966_().m_61124_(WheatBlock.STATE, 0), host.serverLevel.m_8055_(new BlockPos(3, 1, 3)));
        assertEquals(ModBlocks.WHEAT.get().m_49966_().m_61124_(WheatBlock.STATE, 1), host.serverLevel.m_8055_(new BlockPos(3, 2, 3)));
    }

    @Test
    void wheatStaysOnlyOnANonAirBlock()
    {
        host.serverLevel.m_46597_(new BlockPos(3, 2, 3), Blocks.f_50069_.m_49966_());
        host.tick();
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(Item.f_41373_.get(ModBlocks.WHEAT.get()), 4));
        host.useOn(new BlockPos(3, 2, 3), Direction.SOUTH, InteractionHand.MAIN_HAND); // (3, 2, 4): air below
        host.useOn(new BlockPos(3, 2, 3), Direction.UP, InteractionHand.MAIN_HAND); // (3, 3, 3): on stone
        assertEquals(Blocks.f_50016_, host.serverLevel.m_8055_(new BlockPos(3, 2, 4)).m_60734_());
        assertEquals(ModBlocks.WHEAT.get().m_49966_(), host.serverLevel.m_8055_(new BlockPos(3, 3, 3)));
        // Only one of the four held items is used up, because the refused placement on the south
        // face costs nothing.
        assertEquals(3, host.serverPlayer.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
    }
}
