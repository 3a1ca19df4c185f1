/*
 * Block entity for the page block that ties itself to the registered PAGE type and keeps the
 * position and state it was created with.
 */
package com.renrolor.slendermod.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PageBlockEntity extends BlockEntity {
    public final BlockPos position;
    public final BlockState state;

    public PageBlockEntity(BlockPos position, BlockState state) {
        super(ModBlockEntities.PAGE.get(), position, state);
        this.position = position;
        this.state = state;
    }
}
