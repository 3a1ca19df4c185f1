/*
 * Block item for placing page blocks, adding one check on top of normal placement. It looks at the
 * neighbouring cell against the clicked face and refuses if that cell holds a page.
 */
package com.renrolor.slendermod.item;

import com.renrolor.slendermod.block.PageBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class PageItem extends BlockItem {
    public PageItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    // Refuses placement when the block behind the clicked face is already a page
    protected boolean m_40610_(BlockPlaceContext context, BlockState state) {

        BlockPos pos = context.m_8083_();
        // Stepping opposite the clicked face from the placement cell leads back to the clicked
        // block. For example, clicking a top face (UP) checks the cell below.
        Direction facing = context.m_43719_().m_122424_();

        BlockPos adjacentPos = pos.m_121945_(facing);

        BlockState adjacentState = context.m_43725_().m_8055_(adjacentPos);

        if (adjacentState.m_60734_() instanceof PageBlock) {
            return false;
        }

        return true;
    }
}
