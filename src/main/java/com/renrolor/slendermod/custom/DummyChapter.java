/*
 * A Chapter whose placeChapter places nothing, so it can fill a Chapter slot while keeping the
 * base checks and state.
 */
package com.renrolor.slendermod.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Rotation;

public class DummyChapter extends Chapter {
    @Override
    public void placeChapter(ServerLevel world, Player player, BlockPos start, Rotation rotation) {
        // Do nothing
    }
}
