/*
 * Chapter that places the prologue house structure. Only when placement succeeds does it record
 * the start position among the level's house positions, allow prologue music for the player and
 * mark itself generated.
 */
package com.renrolor.slendermod.chapters;

import com.renrolor.slendermod.custom.Chapter;
import com.renrolor.slendermod.custom.StructureEngine;
import com.renrolor.slendermod.event.ForgeEvent;
import com.renrolor.slendermod.player.ServerDataProvider;
import com.renrolor.slendermod.world.LevelDataProvider;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Rotation;

public class Prologue extends Chapter
{
	public Prologue() {
		 distanceFromAnotherChapters = 300;
		 center = 7;
		 distanceFromPlayer = 10;
		 hasGenerated = false;
	}

	@Override
	public void placeChapter(ServerLevel world, Player player, BlockPos start, Rotation rotation)
	{
		// On a false result nothing is recorded and hasGenerated stays false.
		if(StructureEngine.placeBigStructure(world, start, ForgeEvent.prologueHouse, rotation)) {
			// ifPresent silently skips a missing capability, yet hasGenerated is still set below.
			world.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> data.housePosition.add(start));
			player.getCapability(ServerDataProvider.SERVER_DATA).ifPresent(data -> data.canPlayPrologueMusic = true);
			hasGenerated = true;
		}
	}
}
