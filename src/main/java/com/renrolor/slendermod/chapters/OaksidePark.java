/*
 * Generates a large park chapter in a server world as a series of steps, one per placeChapter
 * call, driven by the inherited tick counter. Steps 1 and 2 draw random structure templates from
 * lists kept in the world's LevelData capability and check that each one fits at a fixed offset
 * from the park entry, storing start and end corners in fields. Any failed check calls reset() and
 * the attempt stops. Steps 3 to 10 then place the entry, guard houses, paths, hills, the nine
 * drawn structures, the park exit and two wheat fields from those stored corners and templates.
 * The last step sets hasGenerated. The checks must finish first, because placement only reads the
 * fields they fill.
 */
package com.renrolor.slendermod.chapters;

import com.renrolor.slendermod.block.ModBlocks;
import com.renrolor.slendermod.config.Time;
import com.renrolor.slendermod.custom.BigStructure;
import com.renrolor.slendermod.custom.Chapter;
import com.renrolor.slendermod.custom.StructureEngine;
import com.renrolor.slendermod.event.ForgeEvent;
import com.renrolor.slendermod.world.LevelData;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class OaksidePark extends Chapter
{	
	/**
	 * Templates picked in the check steps and read back by the placement steps. guard_house serves
	 * the entry side and guard_house_end the exit side, and the two are always different
	 * guard-house templates.
	 */
	volatile StructureTemplate guard_house;
	volatile StructureTemplate small_1;
	volatile StructureTemplate small_2;
	volatile StructureTemplate small_3;
	volatile StructureTemplate small_4;
	volatile StructureTemplate small_5;
	volatile StructureTemplate small_6;
	volatile StructureTemplate small_7;
	volatile StructureTemplate big_1;
	volatile StructureTemplate big_2;
	volatile StructureTemplate guard_house_end;
	/**
	 * Reverse of the chapter rotation, looked up in step 2 from
	 * StructureEngine.reverseRotationMap; the park exit and the end guard house are checked and
	 * placed with it instead of rotation.
	 */
	Rotation backwards;
	
	/**
	 * Corner pairs filled by the checks. startParkEntry is first the position passed in and is
	 * then replaced by the corner the entry check returns, and every later check is offset from
	 * that corrected value.
	 */
	BlockPos startParkEntry = null;
	BlockPos endParkEntry = null;
	BlockPos startPath = null;
	BlockPos endPath = null;
	BlockPos startPath1 = null;
	BlockPos endPath1 = null;
	BlockPos startPath2 = null;
	BlockPos endPath2 = null;
	BlockPos startPath3 = null;
	BlockPos endPath3 = null;
	BlockPos startPath4 = null;
	BlockPos endPath4 = null;
	BlockPos startGuardHouse = null;
	BlockPos endGuardHouse = null;
	BlockPos startBig1 = null;
	BlockPos endBig1 = null;
	BlockPos startBig2 = null;
	BlockPos endBig2 = null;
	
	BlockPos startSmall1 = null;
	BlockPos endSmall1 = null;
	BlockPos startSmall2 = null;
	BlockPos endSmall2 = null;
	BlockPos startSmall3 = null;
	BlockPos endSmall3 = null;
	BlockPos startSmall4 = null;
	BlockPos endSmall4 = null;
	BlockPos startSmall5 = null;
	BlockPos endSmall5 = null;
	BlockPos startSmall6 = null;
	BlockPos endSmall6 = null;
	BlockPos startSmall7 = null;
	BlockPos endSmall7 = null;
	BlockPos startGuardHouseEnd = null;
	BlockPos endGuardHouseEnd = null;
	BlockPos startParkExit = null;
	BlockPos endParkExit = null;
	BlockPos startWheatField1;
	BlockPos endWheatField1;
	BlockPos startWheatField2;
	BlockPos endWheatField2;
	
	/**
	 * Drawn once per attempt, from 1 to 9, and names the one structure loaded without a page. 1
	 * and 2 are big_1 and big_2, and 3 through 9 are small_1 through small_7. Every other one of
	 * these nine uses a page template.
	 */
	int noPageStructure;
	int chosenStructure;
	String name;
	boolean isPage;
	/**
	 * True gives guard_house_1 at the entry and guard_house_2 at the exit, false the reverse. The
	 * Z offset and the boolean flag passed to each guard-house check follow it too.
	 */
	boolean smallGuardHouse;
	/**
	 * Reused for both guard houses: 25 or 27 at the entry, then 188 or 187 at the exit.
	 */
	int guardHouseOffsetZ;
	Rotation rotation;
	
	/**
	 * Fills the inherited placement settings: the biome ids that qualify, spacing, center and
	 * player distance. It also clears hasGenerated, so a new instance starts with nothing placed.
	 */
	public OaksidePark() {
		 chapterBiomes = Arrays.asList("minecraft:meadow", "minecraft:snowy_taiga", "minecraft:stony_shore", "minecraft:swamp", "minecraft:windswept_hills", "minecraft:savanna", "minecraft:wooded_badlands", "slendermod:the-prologue", "minecraft:sunflower_plains", "minecraft:beach", "minecraft:plains", "minecraft:taiga", "minecraft:old_growth_pine_taiga", "minecraft:jungle", "minecraft:sparse_jungle", "minecraft:bamboo_jungle", "minecraft:forest", "minecraft:birch_forest", "minecraft:old_growth_birch_forest", "minecraft:flower_forest", "minecraft:dark_forest", "minecraft:river", "minecraft:lush_caves", "minecraft:snowy_plains");
		 distanceFromAnotherChapters = 300;
		 center = 9;
		 distanceFromPlayer = 20;
		 hasGenerated = false;
	}
		
	@Override
	public boolean checkChapterRequirements(ServerLevel world, BlockPos playerOrStructurePos, ArrayList<BlockPos> housePos) {
		if(Time.timeOfDay < 13000) return false; //check if night
		// The inherited checks run only at a time of day of 13000 or later; for example, 12999
		// returns false without consulting them.
		return super.checkChapterRequirements(world,playerOrStructurePos,housePos);
	}
	
	@Override
	public void placeChapter(ServerLevel world, Player player, BlockPos start, Rotation chapterRotation)
	{
		// Without the LevelData capability nothing runs and tick stays where it is. Each step
		// moves tick forward on success, so successive calls walk steps 1 through 10 in order. A
		// failed check in step 1 or 2 calls reset() instead, and once tick passes 10 no case
		// matches.
		world.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
			switch(tick) {
				case 1:	CheckIfStructuresSuitable1(world,data,start,chapterRotation); break;	//Park Entry
				case 2: CheckIfStructuresSuitable2(world,data); break;
				case 3: PlaceLandscape1(world); break;
				case 4: PlaceStructures1(world); break;
				case 5: PlaceStructures2(world); break;
				case 6:	PlaceLandscape2(world); break;
				case 7:	PlaceLandscape3(world); break;
				case 8:	PlaceLandscape4(world); break;
				case 9: Wheat(world); break;
				case 10: WheatAndFinalize(world); break;
			}
		});
	}
	
	/**
	 * First half of the fit checks: entry, small 1, entry guard house, big 1 and smalls 2 to 4,
	 * nested so that each check runs only if the one before it returned corners.
	 */
	public void CheckIfStructuresSuitable1(ServerLevel world, LevelData levelData, BlockPos start, Rotation chapterRotation) {
		this.rotation = chapterRotation;
		startParkEntry = start;
		// Rebuilds the name lists before any draw, so removals from an earlier failed attempt do
		// not shrink the pool. Each drawn name is removed below, so no name repeats within one
		// park.
		resetChapter2(levelData);
		noPageStructure = ForgeEvent.random.nextInt(1,10);
		System.out.println("Park Entry");
		//Check if Park Entry is even
		List<BlockPos> resultParkEntry = StructureEngine.CheckIfCanSpawnSmallMediumStructureAndReturnEnd(world, startParkEntry, ForgeEvent.park_entry, -1, 12, true, true, true, false, rotation);
		if(resultParkEntry != null)
		{
			// All later offsets are measured from this returned corner, not from the position
			// handed in.
			startParkEntry = resultParkEntry.get(0);
			endParkEntry = resultParkEntry.get(1);
			
			//Check if small structure 1 is even
			chosenStructure = ForgeEvent.random.nextInt(levelData.smallStructures.size());
			name = levelData.smallStructures.get(chosenStructure);
			// Example: with noPageStructure 3 this is false and small_1 loads the plain name, say
			// tent; with any other value it loads tent_page.
			isPage = noPageStructure == 3 ? false : true;
			small_1 = isPage == true ? world.m_215082_().m_230359_(new ResourceLocation("slendermod",name + "_page")) : world.m_215082_().m_230359_(new ResourceLocation("slendermod",name));
			levelData.smallStructures.remove(chosenStructure);
			// Each check takes two offsets from startParkEntry, here 122 and -38, and returns the
			// start and end corners, or null when the structure does not fit.
			List<BlockPos> resultSmall1 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, small_1, startParkEntry, 122, -38, 0, true, 0, 6, true, true, true, rotation);
			System.out.println("Small 1");
			if(resultSmall1 != null)
			{
				startSmall1 = resultSmall1.get(0);
				endSmall1 = resultSmall1.get(1);
				// The biome is checked only here, on small 1's corners. A failure resets and
				// returns before any further draws.
				if(!checkBiomeForChapter(world, startSmall1, endSmall1))
				{
					reset();
					return;
				}
				
				//Check if Guard House is even
				smallGuardHouse = ForgeEvent.random.nextBoolean();
				guard_house = smallGuardHouse ? ForgeEvent.guard_house_1 : ForgeEvent.guard_house_2;
				guardHouseOffsetZ = smallGuardHouse ? 25 : 27;
				List<BlockPos> resultGuardHouse = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, guard_house, startParkEntry, 94, guardHouseOffsetZ, 0, smallGuardHouse, -2, 10, true, true, true, rotation);
				System.out.println("Guard House");
				if(resultGuardHouse != null)
				{
					startGuardHouse = resultGuardHouse.get(0);
					endGuardHouse = resultGuardHouse.get(1);
					
					//Check if Big structure 1 is even
					chosenStructure = ForgeEvent.random.nextInt(levelData.bigStructures.size());
					isPage = noPageStructure == 1 ? false : true;
					// The index must be read before the removal below, because randomPagePlace
					// looks the entry up by the same index. The entry is removed whether or not
					// the fit check succeeds.
					big_1 = isPage == true ? randomPagePlace(world,levelData,chosenStructure,levelData.bigStructures.get(chosenStructure).pageVariationsAmmount): world.m_215082_().m_230359_(new ResourceLocation("slendermod",levelData.bigStructures.get(chosenStructure).name));
					List<BlockPos> resultBig1 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, big_1, startParkEntry, 95, -180, 0, true, -6, 30, false, true, true, rotation);
					System.out.println("Big 1");
					levelData.bigStructures.remove(chosenStructure);
					if(resultBig1 != null)
					{
						startBig1 = resultBig1.get(0);
						endBig1 = resultBig1.get(1);
						
						//Check if small structure 2 is even
						chosenStructure = ForgeEvent.random.nextInt(levelData.smallStructures.size());
						name = levelData.smallStructures.get(chosenStructure);
						isPage = noPageStructure == 4 ? false : true;
						small_2 = isPage == true ? world.m_215082_().m_230359_(new ResourceLocation("slendermod",name + "_page")) : world.m_215082_().m_230359_(new ResourceLocation("slendermod",name));
						levelData.smallStructures.remove(chosenStructure);
						List<BlockPos> resultSmall2 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, small_2, startParkEntry, 88, -96, 0, true, 0, 6, true, true, true, rotation);
						System.out.println("Small 2");
						if(resultSmall2 != null)
						{
							startSmall2 = resultSmall2.get(0);
							endSmall2 = resultSmall2.get(1);
							
							//Check if small structure 3 is even
							chosenStructure = ForgeEvent.random.nextInt(levelData.smallStructures.size());
							name = levelData.smallStructures.get(chosenStructure);
							isPage = noPageStructure == 5 ? false : true;
							small_3 = isPage == true ? world.m_215082_().m_230359_(new ResourceLocation("slendermod",name + "_page")) : world.m_215082_().m_230359_(new ResourceLocation("slendermod",name));
							levelData.smallStructures.remove(chosenStructure);
							List<BlockPos> resultSmall3 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, small_3, startParkEntry, 231, 57, 0, true, 0, 6, true, true, true, rotation);
							System.out.println("Small 3");
							if(resultSmall3 != null)
							{
								startSmall3 = resultSmall3.get(0);
								endSmall3 = resultSmall3.get(1);
								
								//Check if small structure 4 is even
								chosenStructure = ForgeEvent.random.nextInt(levelData.smallStructures.size());
								name = levelData.smallStructures.get(chosenStructure);
								isPage = noPageStructure == 6 ? false : true;
								small_4 = isPage == true ? world.m_215082_().m_230359_(new ResourceLocation("slendermod",name + "_page")) : world.m_215082_().m_230359_(new ResourceLocation("slendermod",name));
								levelData.smallStructures.remove(chosenStructure);
								List<BlockPos> resultSmall4 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, small_4, startParkEntry, 236, -7, 0, true, 0, 6, true, true, true, rotation);
								System.out.println("Small 4");
								if(resultSmall4 != null)
								{
									startSmall4 = resultSmall4.get(0);
									endSmall4 = resultSmall4.get(1);
									// All the checks in this step passed, so the next call runs
									// step 2. Everything stored so far stays in the fields for it.
									tick++;
								}
								else reset();
							}
							else reset();
						}
						else reset();
					}
					else reset();
				}
				else reset();
			}
			else reset();
		}
		else reset();
	}
	
	/**
	 * Second half of the fit checks, run on the next call. It continues with the lists that step 1
	 * left, so with seven small names and seven small slots the small list is empty after small_7.
	 * Paths and wheat fields use fixed templates and are not drawn.
	 */
	public void CheckIfStructuresSuitable2(ServerLevel world, LevelData levelData) {
		//Check if big structure 2 is even
		chosenStructure = ForgeEvent.random.nextInt(levelData.bigStructures.size());
		isPage = noPageStructure == 2 ? false : true;
		big_2 = isPage == true ? randomPagePlace(world,levelData,chosenStructure,levelData.bigStructures.get(chosenStructure).pageVariationsAmmount) : world.m_215082_().m_230359_(new ResourceLocation("slendermod", levelData.bigStructures.get(chosenStructure).name));
		List<BlockPos> resultBig2 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, big_2, startParkEntry, 241, -110, 0, true, -6, 30, false, true, true, rotation);
		System.out.println("Big 2");
		levelData.bigStructures.remove(chosenStructure);
		if(resultBig2 != null)
		{
			startBig2 = resultBig2.get(0);
			endBig2 = resultBig2.get(1);
			
			//Check if small structure 5 is even
			chosenStructure = ForgeEvent.random.nextInt(levelData.smallStructures.size());
			name = levelData.smallStructures.get(chosenStructure);
			isPage = noPageStructure == 7 ? false : true;
			small_5 = isPage == true ? world.m_215082_().m_230359_(new ResourceLocation("slendermod",name + "_page")) : world.m_215082_().m_230359_(new ResourceLocation("slendermod",name));
			levelData.smallStructures.remove(chosenStructure);
			List<BlockPos> resultSmall5 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, small_5, startParkEntry, 199, -211, 0, true, 0, 6, true, true, true, rotation);
			System.out.println("Small 5");
			if(resultSmall5 != null)
			{
				startSmall5 = resultSmall5.get(0);
				endSmall5 = resultSmall5.get(1);
				
				//Check if small structure 6 is even
				chosenStructure = ForgeEvent.random.nextInt(levelData.smallStructures.size());
				name = levelData.smallStructures.get(chosenStructure);
				isPage = noPageStructure == 8 ? false : true;
				small_6 = isPage == true ? world.m_215082_().m_230359_(new ResourceLocation("slendermod",name + "_page")) : world.m_215082_().m_230359_(new ResourceLocation("slendermod",name));
				levelData.smallStructures.remove(chosenStructure);
				List<BlockPos> resultSmall6 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, small_6, startParkEntry, 271, -174, 0, true, 0, 6, true, true, true, rotation);
				System.out.println("Small 6");
				if(resultSmall6 != null)
				{
					startSmall6 = resultSmall6.get(0);
					endSmall6 = resultSmall6.get(1);
					
					//Check if small structure 7 is even
					chosenStructure = ForgeEvent.random.nextInt(levelData.smallStructures.size());
					name = levelData.smallStructures.get(chosenStructure);
					isPage = noPageStructure == 9 ? false : true;
					small_7 = isPage == true ? world.m_215082_().m_230359_(new ResourceLocation("slendermod",name + "_page")) : world.m_215082_().m_230359_(new ResourceLocation("slendermod",name));
					levelData.smallStructures.remove(chosenStructure);
					List<BlockPos> resultSmall7 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, small_7, startParkEntry, 334, -125, 0, true, 0, 6, true, true, true, rotation);
					System.out.println("Small 7");
					if(resultSmall7 != null)
					{
						startSmall7 = resultSmall7.get(0);
						endSmall7 = resultSmall7.get(1);
						
						//check chapter requirements at the far end of the park
						if(!super.checkChapterRequirements(world, endSmall7,levelData.housePosition)) { reset(); return; }
						
						//Check if Guard House 2 is even
						guard_house_end = !smallGuardHouse ? ForgeEvent.guard_house_1 : ForgeEvent.guard_house_2;
						backwards = StructureEngine.reverseRotationMap.get(rotation);
						guardHouseOffsetZ = smallGuardHouse ? 188 : 187;
						List<BlockPos> resultGuardHouseEnd = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, guard_house_end, startParkEntry, -314, guardHouseOffsetZ, 0, !smallGuardHouse, -2, 10, true, true, true, backwards);
						System.out.println("Guard House");
						if(resultGuardHouseEnd != null)
						{
							startGuardHouseEnd = resultGuardHouseEnd.get(0);
							endGuardHouseEnd = resultGuardHouseEnd.get(1);
							
							//Check if Reverse Park Entry is even
							System.out.println("Park Exit");
							// Reuses the entry template as the exit, at offsets -404 and 144, with
							// the reverse rotation.
							List<BlockPos> resultParkExit = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, ForgeEvent.park_entry, startParkEntry, -404, 144, 0, true, -1, 12, false, true, true, backwards);
							if(resultParkExit != null)
							{
								startParkExit = resultParkExit.get(0);
								endParkExit = resultParkExit.get(1);
								
								//Check if Path is even
								List<BlockPos> resultPath1 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, ForgeEvent.oakside_path_1, startParkEntry, 9, -234, 200, false, 0, 0, false, true, false, rotation);
								System.out.println("Path");
								if(resultPath1 != null)
								{
									startPath1 = resultPath1.get(0);
									endPath1 = resultPath1.get(1);
									
									//Check if Path 2 is even
									List<BlockPos> resultPath2 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, ForgeEvent.oakside_path_2, startParkEntry, 109, -234, 200, false, 0, 0, false, true, false, rotation);
									System.out.println("Path");
									if(resultPath2 != null)
									{
										startPath2 = resultPath2.get(0);
										endPath2 = resultPath2.get(1);
										
										//Check if Path 3 is even
										List<BlockPos> resultPath3 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, ForgeEvent.oakside_path_3, startParkEntry, 209, -234, 200, false, 0, 0, false, true, false, rotation);
										System.out.println("Path");
										if(resultPath3 != null)
										{
											startPath3 = resultPath3.get(0);
											endPath3 = resultPath3.get(1);
											
											//Check if Path 4 is even
											List<BlockPos> resultPath4 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, ForgeEvent.oakside_path_4, startParkEntry, 309, -234, 200, false, 0, 0, false, true, false, rotation);
											System.out.println("Path");
											if(resultPath4 != null)
											{
												startPath4 = resultPath4.get(0);
												endPath4 = resultPath4.get(1);
												
												//Check if Wheat Field 1 is even
												List<BlockPos> resultWheatField1 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, ForgeEvent.wheat_field_1, startParkEntry, 108, -12, 201, false, 0, 0, false, true, false,rotation);
												System.out.println("Wheat Field");
												if(resultWheatField1 != null)
												{
													//Check if Wheat Field 2 is even
													startWheatField1 = resultWheatField1.get(0);//start of wheat field and end of wheat field
													endWheatField1 = resultWheatField1.get(1);
													List<BlockPos> resultWheatField2 = StructureEngine.CheckSuitableSmallMediumStrucureRelativeTo(world, ForgeEvent.wheat_field_2, startParkEntry, 202, -12, 201, false, 0, 0, false, true, false,rotation);
													if(resultWheatField2 != null) {
														startWheatField2 = resultWheatField2.get(0);//start of wheat field and end of wheat field
														endWheatField2 = resultWheatField2.get(1);
														// Only when every check in both steps has succeeded
														// does placement begin, on the next call.
														tick++;
													}
													else reset();
												}
												else reset();
											}
											else reset();
										}
										else reset();
									}
									else reset();
								}
								else reset();
							}
							else reset();
						}
						else reset();
					}
					else reset();
				}
				else reset();
			}
			else reset();
		}
		else reset();
	}
	
	/**
	 * Step 4 places big_1 and small_1 through small_5 from the stored corners and templates with
	 * the chapter rotation. The big structure is extended down to the ground, and each small one
	 * gets a hill under it.
	 */
	public void PlaceStructures1(ServerLevel world) {
		//Place
		StructureEngine.PlaceSmallMediumPageStructure(world, startBig1, endBig1, big_1, rotation);
		StructureEngine.ExtendStructureToGround(world, startBig1, endBig1, true);
		StructureEngine.PlaceSmallMediumPageStructure(world, startSmall1, endSmall1, small_1, rotation);
		StructureEngine.MakeHill(world, startSmall1, endSmall1, false, rotation);
		StructureEngine.PlaceSmallMediumPageStructure(world, startSmall2, endSmall2, small_2, rotation);
		StructureEngine.MakeHill(world, startSmall2, endSmall2, false, rotation);
		StructureEngine.PlaceSmallMediumPageStructure(world, startSmall3, endSmall3, small_3, rotation);
		StructureEngine.MakeHill(world, startSmall3, endSmall3, false, rotation);
		StructureEngine.PlaceSmallMediumPageStructure(world, startSmall4, endSmall4, small_4, rotation);
		StructureEngine.MakeHill(world, startSmall4, endSmall4, false, rotation);
		StructureEngine.PlaceSmallMediumPageStructure(world, startSmall5, endSmall5, small_5, rotation);
		StructureEngine.MakeHill(world, startSmall5, endSmall5, false, rotation);
		tick++;
	}
	
	/**
	 * Step 5 places the rest: big_2, small_6 and small_7, then the exit and the end guard house
	 * with the reverse rotation. The end guard house is extended down to the ground like the entry
	 * one.
	 */
	public void PlaceStructures2(ServerLevel world) {
		StructureEngine.PlaceSmallMediumPageStructure(world, startBig2, endBig2, big_2, rotation);
		StructureEngine.ExtendStructureToGround(world, startBig2, endBig2, true);
		StructureEngine.PlaceSmallMediumPageStructure(world, startSmall6, endSmall6, small_6, rotation);
		StructureEngine.MakeHill(world, startSmall6, endSmall6, false, rotation);
		StructureEngine.PlaceSmallMediumPageStructure(world, startSmall7, endSmall7, small_7, rotation);
		StructureEngine.MakeHill(world, startSmall7, endSmall7, false, rotation);
		StructureEngine.PlaceSmallMediumStructure(world, startParkExit, endParkExit, ForgeEvent.park_entry, backwards);
		StructureEngine.PlaceSmallMediumStructure(world, startGuardHouseEnd,endGuardHouseEnd, guard_house_end,backwards);
		StructureEngine.ExtendStructureToGround(world, startGuardHouseEnd, endGuardHouseEnd, true);
		tick++;
	}
	
	public void PlaceLandscape(ServerLevel world) {
		System.out.println("Path");
		StructureEngine.MakePath(world, startPath, endPath, ForgeEvent.oakside_path, rotation);
		tick++;
	}
	
	/**
	 * Step 3 lays path 1 and places the entry and the entry guard house, so the entry side exists
	 * before any of the drawn structures.
	 */
	public void PlaceLandscape1(ServerLevel world) {
		System.out.println("Path 1");
		StructureEngine.MakeLandscape(world, startPath1, endPath1, ForgeEvent.oakside_path_1, rotation);
		StructureEngine.PlaceSmallMediumStructure(world, startParkEntry, endParkEntry, ForgeEvent.park_entry, rotation);
		StructureEngine.MakeHill(world, startParkEntry, endParkEntry, false, rotation);
		StructureEngine.PlaceSmallMediumStructure(world, startGuardHouse, endGuardHouse, guard_house, rotation);
		StructureEngine.ExtendStructureToGround(world, startGuardHouse, endGuardHouse,true);
		// Sets the integer game rule f_46143_ to 1000 through the level's rule set, using its
		// server. It happens once per park, in step 3.
		world.m_46469_().m_46170_(GameRules.f_46143_).m_151489_(1000, world.m_7654_());
		tick++;
	}
	
	/**
	 * Steps 6 to 8 each lay one path template between the corners its check returned, one path per
	 * call.
	 */
	public void PlaceLandscape2(ServerLevel world) {
		System.out.println("Path 2");
		StructureEngine.MakeLandscape(world, startPath2, endPath2, ForgeEvent.oakside_path_2, rotation);
		tick++;
	}
	
	public void PlaceLandscape3(ServerLevel world) {
		System.out.println("Path 3");
		StructureEngine.MakeLandscape(world, startPath3, endPath3, ForgeEvent.oakside_path_3, rotation);
		tick++;
	}
	
	public void PlaceLandscape4(ServerLevel world) {
		System.out.println("Path 4");
		StructureEngine.MakeLandscape(world, startPath4, endPath4, ForgeEvent.oakside_path_4, rotation);
		tick++;
	}
	
	/**
	 * Step 9 fills the first wheat field with the default state of the mod's wheat block, passing
	 * 2 to GenerateWheatLayers.
	 */
	public void Wheat(ServerLevel world) {
		StructureEngine.GenerateWheatLayers(world, ModBlocks.WHEAT.get().m_49966_(), startWheatField1, endWheatField1, ForgeEvent.wheat_field_1 , rotation, 2);
		tick++;
	}
	
	public void WheatAndFinalize(ServerLevel world) {
		StructureEngine.GenerateWheatLayers(world, ModBlocks.WHEAT.get().m_49966_(), startWheatField2, endWheatField2, ForgeEvent.wheat_field_2, rotation, 2);
		// Marks the chapter as generated. The increment after it leaves tick at 11, past every
		// case in placeChapter.
		hasGenerated = true;
		tick++;
	}
	
	/**
	 * Loads a random page variant of a big structure by name. Example: information_center with 6
	 * variations draws a number from 1 to 6, say 4, and loads slendermod:information_center_page4.
	 */
	public static StructureTemplate randomPagePlace(ServerLevel world, LevelData worldCapability, int chosenStructure, int avaliableVariations) {
		// The draw runs from 1 up to avaliableVariations inclusive, so the count must be at least
		// 1 for the range to be valid.
		int randomPagePos = ForgeEvent.random.nextInt(1,avaliableVariations+1);
		System.out.println(worldCapability.bigStructures.get(chosenStructure).name +" Variation: "+randomPagePos);
		return world.m_215082_().m_230359_(new ResourceLocation("slendermod",worldCapability.bigStructures.get(chosenStructure).name+"_page"+randomPagePos));
	}
	
	/**
	 * Replaces both lists with new mutable copies each time, because the checks remove entries as
	 * they draw. The number in each BigStructure is its page variation count, read by
	 * randomPagePlace. The seven small names match the seven small slots, and two of the three big
	 * names are used per park.
	 */
	public static void resetChapter2(LevelData worldCapability)
	{
		worldCapability.bigStructures = new ArrayList<BigStructure>(Arrays.asList
		(
			new BigStructure("industrial_area", 2),
			new BigStructure("industrial_area_roof", 2),
			new BigStructure("information_center", 6)
		));		
		worldCapability.smallStructures = new ArrayList<String>(Arrays.asList
		(
			"abandoned_car",
			"abandoned_jeep",
			"map_board",
			"tent",
			"tree_and_canoe",
			"watch_tower",
			"water_tower"
		));
	}
}
