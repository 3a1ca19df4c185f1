/*
 * Base for world chapters: a subclass supplies placeChapter, while the shared methods decide
 * whether a spot is usable. checkChapterRequirements keeps a new chapter at least
 * distanceFromAnotherChapters away from earlier positions. The two biome checks accept a spot only
 * when every sampled biome key is listed in chapterBiomes, so that list must be set before they
 * run.
 */
package com.renrolor.slendermod.custom;

import com.renrolor.slendermod.event.ForgeEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Rotation;

public abstract class Chapter {
	public int center;
	public int distanceFromPlayer;
	public int distanceFromAnotherChapters;
	public int tick = 1;
	public boolean hasGenerated;
	public List<String> chapterBiomes;	
	public abstract void placeChapter(ServerLevel world, Player player, BlockPos start, Rotation rotation);
	public boolean checkChapterRequirements(ServerLevel world, BlockPos playerOrStructurePos,ArrayList<BlockPos> housePos){
		for(BlockPos chapterPos : housePos){
			// The height argument comes from chapterPos, so the m_123333_ distance ignores any
			// height gap; an empty housePos list always passes.
			BlockPos playerFlatPos = new BlockPos(playerOrStructurePos.m_123341_(),chapterPos.m_123342_(),playerOrStructurePos.m_123343_());
			if(playerFlatPos.m_123333_(chapterPos) < distanceFromAnotherChapters){
				return false;
			}
		}
		return true;
	}
	public boolean checkBiomeForChapter(Level level,BlockPos start,BlockPos end){
		// Samples four points, with both extra corners at start's height. For example, start
		// (0,64,0) and end (10,70,20) also test (0,64,20) and (10,64,0). The first key missing
		// from chapterBiomes returns false.
		BlockPos startCorner = new BlockPos(start.m_123341_(),start.m_123342_(),end.m_123343_());
		BlockPos endCorner = new BlockPos(end.m_123341_(),start.m_123342_(),start.m_123343_());
		Holder<Biome> biomeHolder = level.m_204166_(start);
		String biomeKey = ForgeEvent.GetBiomeKey(biomeHolder);
		System.out.println(biomeKey);
		if(!chapterBiomes.contains(biomeKey)){
			return false;
		}
		biomeHolder = level.m_204166_(end);
		biomeKey = ForgeEvent.GetBiomeKey(biomeHolder);
		System.out.println(biomeKey);
		if(!chapterBiomes.contains(biomeKey)){
			return false;
		}
		biomeHolder = level.m_204166_(startCorner);
		biomeKey = ForgeEvent.GetBiomeKey(biomeHolder);
		System.out.println(biomeKey);
		if(!chapterBiomes.contains(biomeKey)){
			return false;
		}
		biomeHolder = level.m_204166_(endCorner);
		biomeKey = ForgeEvent.GetBiomeKey(biomeHolder);
		System.out.println(biomeKey);
		if(!chapterBiomes.contains(biomeKey)){
			return false;
		}
		
		System.out.println(biomeKey);
		return true;
	}
	public boolean checkPosForChapter(Level level,BlockPos start){
		Holder<Biome> biomeHolder = level.m_204166_(start);
		String biomeKey = ForgeEvent.GetBiomeKey(biomeHolder);
		System.out.println(biomeKey);
		if(!chapterBiomes.contains(biomeKey)){
			return false;
		}
		return true;
	}
	public void reset(){
		// Restores tick to its starting value of 1; hasGenerated is left unchanged.
		this.tick = 1;
	}
}
