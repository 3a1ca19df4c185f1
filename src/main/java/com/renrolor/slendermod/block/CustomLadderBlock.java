/*
 * Extends the game's ladder block and overrides m_7898_ so that it returns true for every state,
 * level and position, without looking at any of its arguments.
 */
package com.renrolor.slendermod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;

public class CustomLadderBlock extends LadderBlock {

    public CustomLadderBlock(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        return true;
    }
}
