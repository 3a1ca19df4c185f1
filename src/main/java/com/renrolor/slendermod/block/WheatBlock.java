/*
 * A tall-grass-based block that records in STATE whether it was placed on top of another
 * WheatBlock (1) or not (0). The constructor sets the default to 0, and m_7926_ adds STATE to the
 * state definition so the property can be set. m_5573_ chooses the value from the block directly
 * below at placement. m_7898_ accepts a position only when the block below is not reported true by
 * m_60795_.
 */
package com.renrolor.slendermod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class WheatBlock extends TallGrassBlock{

    /**
     * Only the values 0 and 1 are allowed, stored under the name at_the_top.
     */
    public static final IntegerProperty STATE = IntegerProperty.m_61631_("at_the_top", 0, 1);

    public WheatBlock(Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(STATE, 0));
    }
    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        BlockState blockBelow = worldIn.m_8055_(pos.m_7495_());
        return !blockBelow.m_60795_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Level world = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockPos blockBelowPos = pos.m_7495_();
        BlockState blockBelow = world.m_8055_(blockBelowPos);

        // For example, placing onto an existing WheatBlock gives STATE 1, and placing onto any
        // other block gives 0.
        if(blockBelow.m_60734_() instanceof WheatBlock) {
            return this.m_49966_().m_61124_(STATE,1);
        } else {
            return this.m_49966_().m_61124_(STATE,0);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this, setting STATE in the constructor or in m_5573_ would fail because the
        // property would not belong to this block's states.
        builder.m_61104_(STATE);
    }

}
