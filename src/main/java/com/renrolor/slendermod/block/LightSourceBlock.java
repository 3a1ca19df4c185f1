/*
 * An air-derived block whose light emission is a fixed number chosen when the block is
 * constructed, so every state and position of one instance reports the same level.
 */
package com.renrolor.slendermod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.state.BlockState;

public class LightSourceBlock extends AirBlock {

    /**
     * Returned unchanged by getLightEmission; ModBlocks creates instances with 15 or 0.
     */
    int lightIntensity;

    public LightSourceBlock(Properties properties, int lightIntensity) {
        super(properties);
        this.lightIntensity = lightIntensity;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        return lightIntensity;
    }
}
