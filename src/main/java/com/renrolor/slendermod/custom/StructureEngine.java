/*
 * Chooses positions for rotated structure templates, places them, and reshapes the terrain around
 * and beneath them, using static helpers that act directly on a ServerLevel. A typical pass runs
 * CheckSuitableSmallMediumStrucureRelativeTo, then
 * CheckIfCanSpawnSmallMediumStructureAndReturnEnd, which yields a [start, end] pair or null. That
 * pair is passed to PlaceSmallMediumStructure or its page variant, and then to terrain helpers
 * such as ExtendStructureToGround or MakeHill. The rotation decides on which side of start the end
 * corner lies, so the per-rotation switches in the placement, border-check and painting methods
 * have to agree with one another. loadChunk is called before heightmaps or block states are read
 * at far corners. The only field is the rotation table; the page counter used for PageBlock states
 * lives in the level's LevelDataProvider capability and is shared by every call on that level.
 */
package com.renrolor.slendermod.custom;

import com.renrolor.slendermod.block.ModBlocks;
import com.renrolor.slendermod.block.PageBlock;
import com.renrolor.slendermod.event.ForgeEvent;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Holds only static helpers and one static table, so callers never construct it; BiomeIsInOcean is
 * the one instance method.
 */
public class StructureEngine {

    /**
     * Maps each rotation to the one a half turn away: NONE and CLOCKWISE_180 swap, and
     * CLOCKWISE_90 and COUNTERCLOCKWISE_90 swap. It is filled once by the static block below, and
     * nothing in this class writes to it afterwards.
     */
    public static final Map<Rotation, Rotation> reverseRotationMap;

    static {
        reverseRotationMap = new EnumMap<>(Rotation.class);
        reverseRotationMap.put(Rotation.NONE, Rotation.CLOCKWISE_180);
        reverseRotationMap.put(Rotation.CLOCKWISE_180, Rotation.NONE);
        reverseRotationMap.put(Rotation.CLOCKWISE_90, Rotation.COUNTERCLOCKWISE_90);
        reverseRotationMap.put(Rotation.COUNTERCLOCKWISE_90, Rotation.CLOCKWISE_90);
    }

    /**
     * Places the template at start with the given rotation, then walks every position yielded for
     * start and end and re-notifies it with its current state. The template call gets start plus
     * the unrotated size as its second position whatever the rotation. The notify loop instead
     * uses the caller's end, so callers pass the rotated corner, such as the one
     * CheckIfCanSpawnSmallMediumStructureAndReturnEnd returns.
     */
    public static void PlaceSmallMediumStructure(ServerLevel world, BlockPos start, BlockPos end, StructureTemplate template, Rotation rotation)
    {
        Vec3i structureSize = template.m_163801_();
        // Only m_74392_(true) and the rotation are set; every other placement setting keeps its
        // StructurePlaceSettings default.
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74392_(true)
                .m_74379_(rotation);

        // The level's own random source and the trailing 1000 are handed straight to the template
        // call; nothing here reads its result.
        template.m_230328_(world, start, start.m_121955_(structureSize), settings, world.f_46441_, 1000);

        // Notify blocks within the region
        for (BlockPos blockPos : BlockPos.m_121940_(start, end)) {
            BlockState blockState = world.m_8055_(blockPos);
            // Old and new state are the same object, so this call changes nothing and only pushes
            // notifications, with flag 2 and a recursion depth of 1.
            world.markAndNotifyBlock(blockPos, world.m_46745_(blockPos), blockState, blockState, 2, 1);
        }
        System.out.println("Success");
    }

    /**
     * Places the template like PlaceSmallMediumStructure, then rewrites every PageBlock inside the
     * box. Its FACING is turned to match the placement rotation, and its PAGE is set to the next
     * value from the level's shared page counter. Positions holding other blocks are only
     * re-notified. The counter advances once per PageBlock found, so the order of the box walk
     * decides which page number each block gets.
     */
    public static void PlaceSmallMediumPageStructure(ServerLevel world, BlockPos start, BlockPos end, StructureTemplate template, Rotation rotation)
    {
        Vec3i structureSize = template.m_163801_();
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74392_(true)
                .m_74379_(rotation);

        template.m_230328_(world, start, start.m_121955_(structureSize), settings, world.f_46441_, 1000);


        // Notify blocks within the region
        for (BlockPos blockPos : BlockPos.m_121940_(start, end)) {
            BlockState blockState = world.m_8055_(blockPos);
            Block block = blockState.m_60734_();

            if(block instanceof PageBlock)
            {
                BlockState pageBlockState = null;

                // Turns FACING the same way the template was turned. For example, a page facing
                // NORTH becomes EAST under CLOCKWISE_90 and WEST under COUNTERCLOCKWISE_90,
                // CLOCKWISE_180 swaps opposite sides, and NONE keeps the state as read.
                switch (rotation) {
                    case NONE:
                        pageBlockState = blockState;
                        break;
                    case CLOCKWISE_180:
                        switch (blockState.m_61143_(PageBlock.FACING)) {
                            case NORTH -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.SOUTH);
                            case SOUTH -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.NORTH);
                            case WEST -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.EAST);
                            case EAST -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.WEST);
                        }
                        break;
                    case CLOCKWISE_90:
                        switch (blockState.m_61143_(PageBlock.FACING)) {
                            case NORTH -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.EAST);
                            case SOUTH -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.WEST);
                            case WEST -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.NORTH);
                            case EAST -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.SOUTH);
                        }
                        break;
                    case COUNTERCLOCKWISE_90:
                        switch (blockState.m_61143_(PageBlock.FACING)) {
                            case NORTH -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.WEST);
                            case SOUTH -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.EAST);
                            case WEST -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.SOUTH);
                            case EAST -> pageBlockState = blockState.m_61124_(PageBlock.FACING, Direction.NORTH);
                        }
                        break;
                }

                // The AtomicInteger is only a holder that the lambda can write into. It starts at
                // 0 and stays 0 when the capability is absent, in which case PAGE is set to 0.
                AtomicInteger page = new AtomicInteger();
                world.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
                    // Takes the current counter value, then advances the stored one: 8 wraps to 1
                    // and any other value increments. Starting from 7, successive pages therefore
                    // get 7, 8, 1, 2, and this sequence continues across calls because the counter
                    // lives on the level.
                    page.set(levelData.NextPagePicture);
                    if (levelData.NextPagePicture == 8) {
                        levelData.NextPagePicture = 1;
                    } else {
                        levelData.NextPagePicture++;
                    }
                });

                pageBlockState = pageBlockState.m_61124_(PageBlock.PAGE, page.get());

                // The adjusted state replaces the one read at the top of this iteration; the
                // notify call below still receives the earlier blockState as both old and new.
                world.m_46597_(blockPos, pageBlockState);
            }


            world.markAndNotifyBlock(blockPos, world.m_46745_(blockPos), blockState, blockState, 2, 1);
        }
        System.out.println("Success");
    }

    /**
     * Places a large template only if the terrain passes two tests, returning true when it was
     * placed. First, the positions m_7494_ of start and of end must not hold Blocks.f_49990_.
     * Second, CheckForMountains must accept the ring of columns around the footprint. Unlike the
     * small and medium path, no chunk is loaded here and no position is snapped to the ground, so
     * start has to be the final placement origin.
     */
    public static boolean placeBigStructure(ServerLevel world, BlockPos start_pos, StructureTemplate template, Rotation rotation) {
        Vec3i structureSize = template.m_163801_();
        System.out.println("Size: " + template.m_163801_());
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74392_(true)
                .m_74379_(rotation);

        System.out.println("From: " + start_pos.toString() + " To: " + start_pos.m_121955_(structureSize));

        // Calculate the end position before checking and placing
                        BlockPos end = null;
                        // Computes the corner opposite start from the template size. For a size of
                        // (10, 6, 4), the offsets are (10, 6, 4) for NONE, (-10, 6, -4) for
                        // CLOCKWISE_180, (-4, 6, 10) for CLOCKWISE_90 and (4, 6, -10) for
                        // COUNTERCLOCKWISE_90. Unlike
                        // CheckIfCanSpawnSmallMediumStructureAndReturnEnd, no one-block trim
                        // follows, and CheckForMountains walks its ring relative to this untrimmed
                        // end.
                        switch(rotation)
                        {
                            case NONE:
                                end = start_pos.m_121955_(structureSize);
                                break;
                            case CLOCKWISE_180:
                                end = start_pos.m_7918_(-structureSize.m_123341_(), structureSize.m_123342_(), -structureSize.m_123343_());
                                break;
                            case CLOCKWISE_90:
                                end = start_pos.m_7918_(-structureSize.m_123343_(), structureSize.m_123342_(), structureSize.m_123341_());
                                break;
                            case COUNTERCLOCKWISE_90:
                                end = start_pos.m_7918_(structureSize.m_123343_(), structureSize.m_123342_(), -structureSize.m_123341_());
                                break;
                        };

        Holder<Biome> biome = world.m_204166_(end);
        ForgeEvent.GetBiomeKey(biome);

        // If either position above start or end holds Blocks.f_49990_, nothing is placed: the else
        // branch logs and the method returns false.
        if(world.m_8055_(start_pos.m_7494_()).m_60734_() != Blocks.f_49990_ && world.m_8055_(end.m_7494_()).m_60734_() != Blocks.f_49990_){
            //Check if there is a mountain in the area where this could spawn.
            if (CheckForMountains(world, start_pos, end, rotation, 5, 10))
            {
                // Place the template in the world
                template.m_230328_(world, start_pos, start_pos.m_121955_(structureSize), settings, world.f_46441_, 1000);

                // Notify blocks within the region
                for (BlockPos blockPos : BlockPos.m_121940_(start_pos, end)) {
                    BlockState blockState = world.m_8055_(blockPos);
                    world.markAndNotifyBlock(blockPos, world.m_46745_(blockPos), blockState, blockState, 2, 1);
                }
                // true is returned only from this branch, after placement; every rejected path
                // falls through to the final false.
                return true;
            }
        } else
        {
            System.out.println("WAAAAAAAAAAAATEEER");
        }

        //Structure didn't spawn successfully
        return false;
    }


    /**
     * Converts pos to its ChunkPos. When the first query on the m_7726_ source returns false for
     * those chunk coordinates, it requests that chunk with the true flag. Callers run this before
     * reading heightmaps or states at a position that may lie in a chunk not yet generated.
     */
    public static void loadChunk(ServerLevel world, BlockPos pos){
        ChunkPos chunkPos = new ChunkPos(pos);
        if (!world.m_7726_().m_5563_(chunkPos.f_45578_, chunkPos.f_45579_)) {
            world.m_7726_().m_62227_(chunkPos.f_45578_, chunkPos.f_45579_, true);
        }
    }

    /**
     * Derives a start position from the previous structure's end plus an offset turned by the
     * rotation. When stickToGround is set, it snaps that start to the ground, then caps its y at
     * 320. The [start, end] pair or null from CheckIfCanSpawnSmallMediumStructureAndReturnEnd is
     * returned unchanged. cantBeCoveredByGround is forwarded as that method's spawnOnHighestCorner
     * flag, and the two ground offsets become its minusOffset and plusOffset.
     */
    public static List<BlockPos> CheckSuitableSmallMediumStrucureRelativeTo(ServerLevel world, StructureTemplate template, BlockPos previousStructureEndPos,
                                                                            int offsetXFromPrevious, int offsetZFromPrevious,
                                                                            int yOffset, boolean inGround, int maxMinusGroundOffest, int maxPlusGroundOffset, boolean cantBeCoveredByGround, boolean ignoreWater, boolean stickToGround, Rotation rotation)
    {
        //Place structure as close to your previous structure as possible.
        BlockPos start;
        BlockPos end = null;

        List<BlockPos> resultStructure = null;

            // Turns the x/z offset with the rotation so it keeps pointing along the structure's
            // own axis. With offsetX 5 and offsetZ 0, start moves by (5, y, 0) for NONE, (-5, y,
            // 0) for CLOCKWISE_180, (0, y, 5) for CLOCKWISE_90, and (0, y, -5) through the default
            // branch, which serves COUNTERCLOCKWISE_90.
            switch(rotation)
            {
                case NONE:
                    start = previousStructureEndPos.m_7918_(offsetXFromPrevious, yOffset, offsetZFromPrevious);
                    break;
                case CLOCKWISE_180:
                    start = previousStructureEndPos.m_7918_(-offsetXFromPrevious, yOffset, -offsetZFromPrevious);
                    break;
                case CLOCKWISE_90:
                    start = previousStructureEndPos.m_7918_(-offsetZFromPrevious, yOffset, offsetXFromPrevious);
                    break;
                default:
                    start = previousStructureEndPos.m_7918_(offsetZFromPrevious, yOffset, -offsetXFromPrevious);
                    break;
            }

        // The chunk at start is loaded before the heightmap read below needs its terrain.
        loadChunk(world, start);
        if(stickToGround)
        {
            // Takes the MOTION_BLOCKING_NO_LEAVES heightmap position, refines it with
            // ForgeEvent.getGroundPos, and uses the position m_7494_ of that as start. yOffset is
            // therefore replaced by the ground height whenever stickToGround is set.
            start = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, start);
            start = ForgeEvent.getGroundPos(world, start).m_7494_();
        }


            // Caps the height while keeping x and z; for example, a start at y 330 becomes y 320,
            // and anything at or below 320 is left alone.
            if(start.m_123342_() > 320 )
            {
                start = new BlockPos(start.m_123341_(), 320 , start.m_123343_());
            }

        resultStructure = CheckIfCanSpawnSmallMediumStructureAndReturnEnd(world, start, template, maxMinusGroundOffest, maxPlusGroundOffset, inGround, stickToGround, cantBeCoveredByGround, ignoreWater, rotation);

        if(start == null)
        {
            System.out.println("start null");
        }

        if(end == null)
        {
            System.out.println("end null");
        }

        return resultStructure;
    }

    /**
     * Works out where a template placed at start with the given rotation would end, and returns a
     * new [start, end] list, or null when something fails. Null comes back when the template is
     * null, when the test beneath both ends fails without ignoreWater, or when the chosen flatness
     * check rejects the spot. spawnOnHighestCorner is tested before stickToGround, so when both
     * are set only getHighestCorner runs. InGround lowers both returned corners by one after any
     * adjustment.
     */
    public static List<BlockPos> CheckIfCanSpawnSmallMediumStructureAndReturnEnd(ServerLevel world, BlockPos start, StructureTemplate template, int minusOffset, int plusOffset, boolean InGround, boolean stickToGround, boolean spawnOnHighestCorner, boolean ignoreWater, Rotation rotation)
    {
        if(template != null)
        {
            Vec3i structureSize = template.m_163801_();
            BlockPos end = null;
            // Trims the far corner by one on each axis so that end is the last block inside the
            // footprint at the template's top layer. For a size of (10, 6, 4) and start (0, 70,
            // 0), end becomes (9, 75, 3) for NONE, (-9, 75, -3) for CLOCKWISE_180, (-3, 75, 9) for
            // CLOCKWISE_90 and (3, 75, -9) for COUNTERCLOCKWISE_90.
            switch(rotation)
            {
                case NONE:
                    end = start.m_121955_(structureSize).m_7918_(-1,-1, -1);
                    break;
                case CLOCKWISE_180:
                    end = start.m_7918_(-structureSize.m_123341_(), structureSize.m_123342_(), -structureSize.m_123343_()).m_7918_(1,-1, 1);
                    break;
                case CLOCKWISE_90:
                    end = start.m_7918_(-structureSize.m_123343_(), structureSize.m_123342_(), structureSize.m_123341_()).m_7918_(1,-1, -1);
                    break;
                case COUNTERCLOCKWISE_90:
                    end = start.m_7918_(structureSize.m_123343_(), structureSize.m_123342_(), -structureSize.m_123341_()).m_7918_(-1,-1, 1);
                    break;
            };

            // The chunk at end may differ from the one at start, so it is loaded before the
            // heightmap read that follows.
            loadChunk(world, end);

            // What if the end is in the ground? Let's get the ground position then
            BlockPos endBottom = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, end);

            // Unless ignoreWater is set, the block two below start and the block two below
            // endBottom must both pass m_60819_().m_76178_(). If either fails, the method logs and
            // returns null.
            if(ignoreWater || (world.m_8055_(start.m_7495_().m_7495_()).m_60819_().m_76178_() && world.m_8055_(endBottom.m_7495_().m_7495_()).m_60819_().m_76178_()))
            {
                if(spawnOnHighestCorner)
                {
                    // getHighestCorner returns null when the corner heights spread too far apart.
                    // Otherwise it returns start and end raised together, so their relative offset
                    // is preserved.
                    List<BlockPos> result = getHighestCorner(world, start, end, plusOffset);

                    if(result == null)
                    {
                        return null;
                    } else
                    {
                        start = result.get(0);
                        end = result.get(1);
                    }
                }
                else if(stickToGround)   // Only check whether the landscape is flat enough here.
                {
                    // The five-argument isFlatSurface returns either start unchanged or null, so
                    // only the null test changes the outcome here.
                    start = isFlatSurface(world, start, end, minusOffset, plusOffset);

                    if(start == null)
                    {
                        System.out.println("Staaaaaaaart");
                        return null;
                    }
                }

                // Runs after either adjustment, so a raised corner pair is still sunk by one
                // block.
                if(InGround)
                {
                    start = start.m_7918_(0,-1,0);
                    end = end.m_7918_(0,-1,0);
                }

                // A new mutable list; callers read index 0 as start and index 1 as end.
                return new ArrayList<>(Arrays.asList(start, end));

            } else
            {
                System.out.println("Wateeeeeeeeeeeeeeer");
            }
        } else
        {
            System.out.println("Nooo Template");
        }

        // Something was wrong, so let's return null
        return null;
    }

    /**
     * Counts how many columns around the footprint have a surface too far from start's y. It
     * returns true when the count stays at or below roomForMistakes. Each rotation walks the
     * positions just outside two opposite pairs of sides, with directions matching where
     * placeBigStructure puts the untrimmed end. A pair of opposite columns adds at most one
     * mistake even when both fail, and only start's y is compared; end's y is never read.
     */
    public static boolean CheckForMountains(ServerLevel world, BlockPos start, BlockPos end, Rotation rotation, int heightDifferenceLimit, int roomForMistakes)
    {
        //start and end positions already declared.
        int mistakes = 0;

        int startY = start.m_123342_();
        int startX = start.m_123341_();
        int startZ = start.m_123343_();
        int endX = end.m_123341_();
        int endZ = end.m_123343_();

        // Let's check sides A & B and add 1 to mistakes if the test fails

        switch(rotation)
        {
            // For start (0, 64, 0) and end (10, 70, 4), the first loop checks (x, 64, -1) and (x,
            // 64, 4) for x from 0 to 9, giving 10 pairs. The second loop checks (-1, 64, z) and
            // (10, 64, z) for z from 0 to 3, giving 4 pairs. That is at most 14 mistakes.
            case NONE:
                for(int x = startX; x <= endX - 1; x++){
                    // check this landscape.
                    BlockPos A = new BlockPos(x, startY, startZ - 1);
                    BlockPos B = new BlockPos(x, startY, endZ);

                    if (A != null && B != null)
                    {
                        if (MountainsAndPitsCheck(world, startY, A, heightDifferenceLimit) || MountainsAndPitsCheck(world, startY, B, heightDifferenceLimit))
                        {
                            mistakes++;
                        }
                    }
                    else {
                        System.out.println("Null");
                        return false;
                    }
                }
                for(int z = startZ; z <= endZ - 1; z++) {
                    // check this landscape.
                    BlockPos A = new BlockPos(startX - 1, startY, z);
                    BlockPos B = new BlockPos(endX, startY, z);

                    if(A != null && B != null) {
                        if (MountainsAndPitsCheck(world, startY, A, heightDifferenceLimit) || MountainsAndPitsCheck(world, startY, B, heightDifferenceLimit))
                        {
                            mistakes++;
                        }
                    }
                    else
                    {
                        System.out.println("Null");
                        return false;
                    }
                }
                break;
            // Here end lies at lower x and z than start, so both loops count down and the outside
            // rows sit at startZ + 1 and startX + 1.
            case CLOCKWISE_180:
                for(int x = startX; x >= endX + 1; x--){
                    // check this landscape.
                    BlockPos A = new BlockPos(x, startY, startZ + 1);
                    BlockPos B = new BlockPos(x, startY, endZ);

                    if(A != null && B != null) {
                        if (MountainsAndPitsCheck(world, startY, A, heightDifferenceLimit) || MountainsAndPitsCheck(world, startY, B, heightDifferenceLimit)) {
                            mistakes++;
                        }
                    }
                    else
                    {
                        System.out.println("Null");
                        return false;
                    }
                }
                for(int z = startZ; z >= endZ + 1; z--) {
                    // check this landscape.
                    BlockPos A = new BlockPos(startX + 1, startY, z);
                    BlockPos B = new BlockPos(endX, startY, z);

                    if(A != null && B != null) {
                        if (MountainsAndPitsCheck(world, startY, A, heightDifferenceLimit) || MountainsAndPitsCheck(world, startY, B, heightDifferenceLimit))
                        {
                            mistakes++;
                        }
                    }
                    else
                    {
                        System.out.println("Null");
                        return false;
                    }
                }
                break;
            // Under CLOCKWISE_90, end has lower x but higher z than start, so x counts down and z
            // counts up; the outside rows are startZ - 1 and startX + 1.
            case CLOCKWISE_90:
                for(int x = startX; x >= endX + 1; x--){
                    // check this landscape.
                    BlockPos A = new BlockPos(x, startY, startZ - 1);
                    BlockPos B = new BlockPos(x, startY, endZ);

                    if(A != null && B != null) {
                        if (MountainsAndPitsCheck(world, startY, A, heightDifferenceLimit) || MountainsAndPitsCheck(world, startY, B, heightDifferenceLimit)) {
                            mistakes++;
                        }
                    }
                    else
                    {
                        System.out.println("Null");
                        return false;
                    }
                }
                for(int z = startZ; z <= endZ - 1; z++) {
                    // check this landscape.
                    BlockPos A = new BlockPos(startX + 1, startY, z);
                    BlockPos B = new BlockPos(endX, startY, z);

                    if(A != null && B != null) {
                        if (MountainsAndPitsCheck(world, startY, A, heightDifferenceLimit) || MountainsAndPitsCheck(world, startY, B, heightDifferenceLimit))
                        {
                            mistakes++;
                        }
                    }
                    else
                    {
                        System.out.println("Null");
                        return false;
                    }
                }
                break;
            // Under COUNTERCLOCKWISE_90, end has higher x but lower z, so the z loop runs upward
            // from endZ + 1 to startZ inclusive; the outside rows are startZ + 1 and startX - 1.
            case COUNTERCLOCKWISE_90:
                for(int x = startX; x <= endX - 1; x++){
                    // check this landscape.
                    BlockPos A = new BlockPos(x, startY, startZ + 1);
                    BlockPos B = new BlockPos(x, startY, endZ);

                    if(A != null && B != null) {
                        if (MountainsAndPitsCheck(world, startY, A, heightDifferenceLimit) || MountainsAndPitsCheck(world, startY, B, heightDifferenceLimit)) {
                            mistakes++;
                        }
                    }
                    else
                    {
                        System.out.println("Null");
                        return false;
                    }
                }
                for(int z = endZ + 1; z <= startZ; z++) {
                    // check this landscape.
                    BlockPos A = new BlockPos(startX - 1, startY, z);
                    BlockPos B = new BlockPos(endX, startY, z);

                    if(A != null && B != null) {
                        if (MountainsAndPitsCheck(world, startY, A, heightDifferenceLimit) || MountainsAndPitsCheck(world, startY, B, heightDifferenceLimit))
                        {
                            mistakes++;
                        }
                    }
                    else
                    {
                        System.out.println("Null");
                        return false;
                    }
                }
                break;
        }

        System.out.println("mistakes: " + mistakes);

        // Check if this landscape should be stopped from spawning.
        if(mistakes > roomForMistakes)
        {
            // A lot of mistakes.
            return false;
        } else
        {
            System.out.println("SUCCESS");
            return true;
        }
    }
    
    /**
     * Scatters ModBlocks.WHEAT over a rectangle that extends radius blocks beyond the blacklist
     * corners on x and z. Both rectangle corners take blacklistStart's y, so the loop visits one
     * position per column. In each column it finds the ground, removes Blocks.f_49999_ and
     * Blocks.f_50001_ from there upward, and places wheat only where the ground position fails
     * m_280296_ and the block below passes it. Columns inside the blacklist box widened by buffer
     * get one wheat block, and columns outside get two stacked.
     */
    public static void GenerateWheat(ServerLevel world, BlockPos blacklistStart, BlockPos blacklistEnd, int radius, int buffer) {
        BlockPos startWheat = blacklistStart.m_7918_(-radius, 0, -radius);
        BlockPos endWheat = new BlockPos(blacklistEnd.m_123341_() + radius, blacklistStart.m_123342_(), blacklistEnd.m_123343_() + radius);
        BlockState wheatBlockState = ModBlocks.WHEAT.get().m_49966_();
        // The min/max window works whichever corner is smaller. For example, with corners at x 0
        // and 10 and a buffer of 2, single-layer wheat covers x from -2 to 12 inclusive, and
        // anything farther out within radius gets two layers.
        int minX = Math.min(blacklistStart.m_123341_(), blacklistEnd.m_123341_()) - buffer;
        int maxX = Math.max(blacklistStart.m_123341_(), blacklistEnd.m_123341_()) + buffer;
        int minZ = Math.min(blacklistStart.m_123343_(), blacklistEnd.m_123343_()) - buffer;
        int maxZ = Math.max(blacklistStart.m_123343_(), blacklistEnd.m_123343_()) + buffer;

        for (BlockPos blockPos : BlockPos.m_121940_(startWheat, endWheat)) {
            // Takes the heightmap position, refines it with ForgeEvent.getGroundPos, and steps one
            // up with m_7494_; this is the same ground lookup used elsewhere in this class.
            BlockPos groundPos = ForgeEvent.getGroundPos(world, world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockPos)).m_7494_();
            BlockPos checkPos = groundPos;

            // Clear logs upwards until the block above is air.
            while (!world.m_8055_(checkPos.m_7494_()).m_60795_()) {
                if (world.m_8055_(checkPos).m_60713_(Blocks.f_49999_) || world.m_8055_(checkPos).m_60713_(Blocks.f_50001_)) {
                    world.m_7731_(checkPos, Blocks.f_50016_.m_49966_(), 3); // Replace with air
                }
                checkPos = checkPos.m_7494_();
            }

            // Wheat goes only onto a position that fails m_280296_ while the one beneath it
            // passes, which keeps it off columns where the ground lookup landed on something
            // solid.
            if (!world.m_8055_(groundPos).m_280296_() && world.m_8055_(groundPos.m_7495_()).m_280296_()) {
                if (groundPos.m_123341_() >= minX && groundPos.m_123341_() <= maxX &&
                        groundPos.m_123343_() >= minZ && groundPos.m_123343_() <= maxZ) {
                    world.m_7731_(groundPos, wheatBlockState, 3); // Set the block and flag it for notification
                } else {
                    world.m_7731_(groundPos, wheatBlockState, 3); // Set the block and flag it for notification
                    world.m_7731_(groundPos.m_7494_(), wheatBlockState, 3); // Set the block one level higher as well
                }
            }
        }
    }

    /**
     * Returns true when the ground height of pos's column differs from startY by more than
     * heightDifferenceLimit. If the block above the heightmap position fails
     * m_60819_().m_76178_(), the column's height is taken as a fixed 64 instead of being looked
     * up. With startY 70 and a limit of 5, a ground of 76 gives 6 and returns true, a ground of 65
     * gives 5 and returns false, and the fixed 64 gives 6 and returns true.
     */
    public static boolean MountainsAndPitsCheck(ServerLevel world, int startY, BlockPos pos, int heightDifferenceLimit)
    {
        BlockPos A = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
        if(!world.m_8055_(A.m_7494_()).m_60819_().m_76178_())
        {
            A = new BlockPos(A.m_123341_(), 64, A.m_123343_());
        } else
        {
            A = ForgeEvent.getGroundPos(world, A).m_7494_();
        }
        System.out.println(Math.abs(A.m_123342_() - startY));
        if(Math.abs(A.m_123342_() - startY) > heightDifferenceLimit)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Tests the block one below each of the four corners of the start–end rectangle: start,
     * (start.x, start.y, end.z), (end.x, start.y, start.z) and end. The fourth corner is taken at
     * end's own y. Each corner's block must have a default state passing m_280296_ and must not be
     * Blocks.f_49990_, f_49999_ or f_50001_. The test uses each block's default state, not the
     * state actually in the world. MakeHill keeps widening until this returns true.
     */
    public static boolean LandscapeInAirCornerCheck(ServerLevel world, BlockPos start, BlockPos end)
    {
        Block undercorner1 = world.m_8055_(start.m_7495_()).m_60734_();
        Block undercorner2 = world.m_8055_(new BlockPos(start.m_123341_(), start.m_123342_(), end.m_123343_()).m_7495_()).m_60734_();
        Block undercorner3 = world.m_8055_(new BlockPos(end.m_123341_(), start.m_123342_(), start.m_123343_()).m_7495_()).m_60734_();
        Block undercorner4 = world.m_8055_(end.m_7495_()).m_60734_();

        // Every corner has to rest on a solid block that is neither water nor a log.

        return undercorner1.m_49966_().m_280296_() && undercorner1 != Blocks.f_49990_ && undercorner1 != Blocks.f_49999_ && undercorner1!= Blocks.f_50001_ &&
                undercorner2.m_49966_().m_280296_() && undercorner2 != Blocks.f_49990_ && undercorner2 != Blocks.f_49999_ && undercorner2!= Blocks.f_50001_ &&
                undercorner3.m_49966_().m_280296_() && undercorner3 != Blocks.f_49990_ && undercorner3 != Blocks.f_49999_ && undercorner3!= Blocks.f_50001_ &&
                undercorner4.m_49966_().m_280296_() && undercorner4 != Blocks.f_49990_ && undercorner4 != Blocks.f_49999_ && undercorner4!= Blocks.f_50001_ ;
    }

    /**
     * Returns true at the first edge block, one layer below start, that fails the same rule
     * LandscapeInAirCornerCheck applies; it returns false when the whole ring passes. Unlike
     * CheckForMountains it samples the footprint's own edge rows, such as startZ and endZ - 1 for
     * NONE, and the loop directions follow the same per-rotation layout. PaintStructureBorders
     * writes exactly these positions, but at start's y, which helps when looking at what is being
     * tested.
     */
    public static boolean LandscapeInAirCheck(ServerLevel world, BlockPos start, BlockPos end, Rotation rotation)
    {
        //start and end positions already declared.
        int startY = start.m_123342_() - 1;
        int startX = start.m_123341_();
        int startZ = start.m_123343_();
        int endX = end.m_123341_();
        int endZ = end.m_123343_();

        // Returns true as soon as a block under side A or B is not solid ground.

        switch(rotation)
        {
            // For start (0, 70, 0) and end (10, 70, 4), this samples y 69 at (x, 69, 0) and (x,
            // 69, 3) for x from 0 to 9, then (0, 69, z) and (9, 69, z) for z from 0 to 3.
            case NONE:
                for(int x = startX; x <= endX - 1; x++){
                    // check this landscape.
                    BlockPos A = new BlockPos(x, startY, startZ);
                    BlockPos B = new BlockPos(x, startY, endZ - 1);

                    Block Ablock = world.m_8055_(A).m_60734_();
                    Block Bblock = world.m_8055_(B).m_60734_();

                    if((!Ablock.m_49966_().m_280296_() || Ablock == Blocks.f_49990_ || Ablock == Blocks.f_49999_ || Ablock == Blocks.f_50001_) ||
                            (!Bblock.m_49966_().m_280296_() || Bblock == Blocks.f_49990_ || Bblock == Blocks.f_49999_ ||Bblock == Blocks.f_50001_))
                        {
                        return true;
                    }
                }
                for(int z = startZ; z <= endZ - 1; z++) {
                    // check this landscape.
                    BlockPos A = new BlockPos(startX, startY, z);
                    BlockPos B = new BlockPos(endX - 1, startY, z);

                    Block Ablock = world.m_8055_(A).m_60734_();
                    Block Bblock = world.m_8055_(B).m_60734_();

                    if((!Ablock.m_49966_().m_280296_()|| Ablock == Blocks.f_49990_ || Ablock == Blocks.f_49999_ || Ablock == Blocks.f_50001_) ||
                            (!Bblock.m_49966_().m_280296_()|| Bblock == Blocks.f_49990_ || Bblock == Blocks.f_49999_ || Bblock == Blocks.f_50001_))
                    {
                        return true;
                    }
                }

                System.out.println("NONE");
                break;
            case CLOCKWISE_180:
                for(int x = startX; x >= endX + 1; x--){
                    // check this landscape.
                    BlockPos A = new BlockPos(x, startY, startZ);
                    BlockPos B = new BlockPos(x, startY, endZ + 1);

                    Block Ablock = world.m_8055_(A).m_60734_();
                    Block Bblock = world.m_8055_(B).m_60734_();

                    if((!Ablock.m_49966_().m_280296_() || Ablock == Blocks.f_49990_ || Ablock == Blocks.f_49999_ || Ablock == Blocks.f_50001_)
                            || (!Bblock.m_49966_().m_280296_() || Bblock == Blocks.f_49990_ || Bblock == Blocks.f_49999_ || Bblock == Blocks.f_50001_))
                    {
                        return true;
                    }
                }
                for(int z = startZ; z >= endZ + 1; z--) {
                    // check this landscape.
                    BlockPos A = new BlockPos(startX, startY, z);
                    BlockPos B = new BlockPos(endX + 1, startY, z);

                    Block Ablock = world.m_8055_(A).m_60734_();
                    Block Bblock = world.m_8055_(B).m_60734_();

                    if((!Ablock.m_49966_().m_280296_() || Ablock == Blocks.f_49990_ || Ablock == Blocks.f_49999_ || Ablock == Blocks.f_50001_)
                            || (!Bblock.m_49966_().m_280296_() || Bblock == Blocks.f_49990_ || Bblock == Blocks.f_49999_ || Bblock == Blocks.f_50001_))
                    {
                        return true;
                    }
                }
                System.out.println("CLOCKWISE_180");
                break;
            case CLOCKWISE_90:
                for(int x = startX; x >= endX + 1; x--){
                    // check this landscape.
                    BlockPos A = new BlockPos(x, startY, startZ);
                    BlockPos B = new BlockPos(x, startY, endZ - 1);

                    Block Ablock = world.m_8055_(A).m_60734_();
                    Block Bblock = world.m_8055_(B).m_60734_();

                    if((!Ablock.m_49966_().m_280296_() || Ablock == Blocks.f_49990_ || Ablock == Blocks.f_49999_ || Ablock == Blocks.f_50001_)
                            || (!Bblock.m_49966_().m_280296_() || Bblock == Blocks.f_49990_ || Bblock == Blocks.f_49999_ || Bblock == Blocks.f_50001_))
                    {
                        return true;
                    }
                }
                for(int z = startZ; z <= endZ - 1; z++) {
                    // check this landscape.
                    BlockPos A = new BlockPos(startX, startY, z);
                    BlockPos B = new BlockPos(endX + 1, startY, z);

                    Block Ablock = world.m_8055_(A).m_60734_();
                    Block Bblock = world.m_8055_(B).m_60734_();

                    if((!Ablock.m_49966_().m_280296_() || Ablock == Blocks.f_49990_ || Ablock == Blocks.f_49999_ || Ablock == Blocks.f_50001_)
                            || (!Bblock.m_49966_().m_280296_() || Bblock == Blocks.f_49990_ || Bblock == Blocks.f_49999_ || Bblock == Blocks.f_50001_))
                    {
                        return true;
                    }
                }
                System.out.println("CLOCKWISE_90");
                break;
            case COUNTERCLOCKWISE_90:
                for(int x = startX; x <= endX - 1; x++){
                    // check this landscape.
                    BlockPos A = new BlockPos(x, startY, startZ);
                    BlockPos B = new BlockPos(x, startY, endZ + 1);

                    Block Ablock = world.m_8055_(A).m_60734_();
                    Block Bblock = world.m_8055_(B).m_60734_();

                    if((!Ablock.m_49966_().m_280296_() || Ablock == Blocks.f_49990_ || Ablock == Blocks.f_49999_ || Ablock == Blocks.f_50001_)
                            || (!Bblock.m_49966_().m_280296_() || Bblock == Blocks.f_49990_ || Bblock == Blocks.f_49999_ || Bblock == Blocks.f_50001_))
                    {
                        return true;
                    }
                }
                for(int z = endZ + 1; z <= startZ; z++) {
                    // check this landscape.
                    BlockPos A = new BlockPos(startX, startY, z);
                    BlockPos B = new BlockPos(endX - 1, startY, z);

                    Block Ablock = world.m_8055_(A).m_60734_();
                    Block Bblock = world.m_8055_(B).m_60734_();

                    if((!Ablock.m_49966_().m_280296_() || Ablock == Blocks.f_49990_ || Ablock == Blocks.f_49999_ || Ablock == Blocks.f_50001_)
                            || (!Bblock.m_49966_().m_280296_() || Bblock == Blocks.f_49990_ || Bblock == Blocks.f_49999_ || Bblock == Blocks.f_50001_))
                    {
                        return true;
                    }
                }
                System.out.println("COUNTERCLOCKWISE_90");
                break;
        }

        return false;
    }

    /**
     * Moves pos to the MOTION_BLOCKING_NO_LEAVES heightmap position and returns true when the
     * state there fails m_60819_().m_76178_(). It is an instance method, unlike the rest of the
     * class.
     */
    public boolean BiomeIsInOcean(BlockPos pos, Level level)
    {
        pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);

        if(level.m_8055_(pos).m_60819_().m_76178_())
        {
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Measures the ground heights at the four corners and, if they lie within maxOffset of one
     * another, returns start and end raised by the same amount so that start sits level with the
     * highest corner. It returns null when the spread is larger, or when either input y is at or
     * below -64. Corner 1 is start as given, while the other three are loaded and snapped with the
     * heightmap, then getGroundPos, then m_7494_.
     */
    public static List<BlockPos> getHighestCorner(ServerLevel world, BlockPos start, BlockPos end, int maxOffset)
    {

        if(start.m_123342_() > -64 && end.m_123342_() > -64) {
            BlockPos corner1 = start;
            BlockPos corner2 = new BlockPos(start.m_123341_(), start.m_123342_(), end.m_123343_());

            loadChunk(world, corner2);

            corner2 = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, corner2);
            corner2 = ForgeEvent.getGroundPos(world, corner2).m_7494_();

            BlockPos corner3 = new BlockPos(end.m_123341_(), start.m_123342_(), start.m_123343_());

            loadChunk(world, corner3);

            corner3 = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, corner3);
            corner3 = ForgeEvent.getGroundPos(world, corner3).m_7494_();
            BlockPos corner4 = end;

            loadChunk(world, corner4);

            corner4 = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, corner4);
            corner4 = ForgeEvent.getGroundPos(world, corner4).m_7494_();


            int corner1Y = corner1.m_123342_();
            int corner2Y = corner2.m_123342_();
            int corner3Y = corner3.m_123342_();
            int corner4Y = corner4.m_123342_();

            // Keeps the larger value at each step, so MaxY is the highest of the four corners;
            // MinY below mirrors this for the lowest.
            int MaxY = corner1Y > corner2Y ? corner1Y : corner2Y;
            MaxY = MaxY > corner3Y ? MaxY : corner3Y;
            MaxY = MaxY > corner4Y ? MaxY : corner4Y;

            int MinY = corner1Y < corner2Y ? corner1Y : corner2Y;
            MinY = MinY < corner3Y ? MinY : corner3Y;
            MinY = MinY < corner4Y ? MinY : corner4Y;

            int YDifference = MaxY - MinY;
            // Both corners move up by MaxY - corner1Y, which is never negative. For corner heights
            // of 70 at start, then 72, 69 and 73 with maxOffset 4, the spread is 73 - 69 = 4,
            // which passes, and start and end both rise by 3. With maxOffset 3 the same terrain
            // returns null.
            start = start.m_7918_(0,MaxY - corner1Y,0);
            end = end.m_7918_(0,MaxY - corner1Y,0);
            if(!(YDifference > maxOffset))
            {
                return new ArrayList<>(Arrays.asList(start, end));
            }
        }

        return null;

    }

    /**
     * Finds the lowest and highest ground heights among the four corners and returns them as
     * [MinY, MaxY], or null when they fall outside the allowed band around start's y. The lower
     * bound is skipped when spawnOnHighestCorner is set. Corner 1 is start itself, so MinY -
     * start.y is at most 0 and MaxY - start.y is at least 0. The result comes from Arrays.asList,
     * so it has a fixed size.
     */
    public static List<Integer> isFlatSurface(ServerLevel world, BlockPos start, BlockPos end, int minusOffset, int plusOffset, boolean spawnOnHighestCorner)
    {

        if(start.m_123342_() > -64 && end.m_123342_() > -64) {
            BlockPos corner1 = start;
            BlockPos corner2 = new BlockPos(start.m_123341_(), start.m_123342_(), end.m_123343_());

            loadChunk(world, corner2);

            corner2 = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, corner2);
            corner2 = ForgeEvent.getGroundPos(world, corner2).m_7494_();

            BlockPos corner3 = new BlockPos(end.m_123341_(), start.m_123342_(), start.m_123343_());

            loadChunk(world, corner3);

            corner3 = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, corner3);
            corner3 = ForgeEvent.getGroundPos(world, corner3).m_7494_();
            BlockPos corner4 = end;

            loadChunk(world, corner4);

            corner4 = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, corner4);
            corner4 = ForgeEvent.getGroundPos(world, corner4).m_7494_();


            int corner1Y = corner1.m_123342_();
            int corner2Y = corner2.m_123342_();
            int corner3Y = corner3.m_123342_();
            int corner4Y = corner4.m_123342_();

            int MaxY = corner1Y > corner2Y ? corner1Y : corner2Y;
            MaxY = MaxY > corner3Y ? MaxY : corner3Y;
            MaxY = MaxY > corner4Y ? MaxY : corner4Y;

            int MinY = corner1Y < corner2Y ? corner1Y : corner2Y;
            MinY = MinY < corner3Y ? MinY : corner3Y;
            MinY = MinY < corner4Y ? MinY : corner4Y;

            // The lower limit is skipped when spawning on the highest corner.
            if(!spawnOnHighestCorner && MinY - start.m_123342_() < minusOffset)
            {
                return null;
            }

            if((MaxY - start.m_123342_() > plusOffset))
            {
                return null;
            }

            return Arrays.asList(MinY, MaxY);
        }



        return null;

    }

    /**
     * Returns start unchanged when the ground heights of the other three corners all lie within
     * minusOffset and plusOffset of start's y, bounds included; it returns null otherwise or when
     * either input y is at or below -64. It never moves start, so callers only use it as a pass or
     * fail test. ExtendWall passes -360 and 360, which lets almost any terrain through.
     */
    public static BlockPos isFlatSurface(ServerLevel world, BlockPos start, BlockPos end, int minusOffset, int plusOffset)
    {

        if(start.m_123342_() > -64 && end.m_123342_() > -64) {
            BlockPos corner1 = start;
            BlockPos corner2 = new BlockPos(start.m_123341_(), start.m_123342_(), end.m_123343_());

            // load a chunk if it's not loaded yet, we have to check that.
            loadChunk(world, corner2);

            // What if the corner2 is in the ground? we have to fix that.

            corner2 = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, corner2);
            corner2 = ForgeEvent.getGroundPos(world, corner2).m_7494_();

            BlockPos corner3 = new BlockPos(end.m_123341_(), start.m_123342_(), start.m_123343_());

            loadChunk(world, corner3);

            // What if the corner3 is in the ground? we have to fix that.
            corner3 = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, corner3);
            corner3 = ForgeEvent.getGroundPos(world, corner3).m_7494_();
            BlockPos corner4 = end;

            loadChunk(world, corner4);

            // What if the corner4 is in the ground? we have to fix that.
            corner4 = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, corner4);
            corner4 = ForgeEvent.getGroundPos(world, corner4).m_7494_();


            // Differences are signed, so minusOffset is expected to be negative. For start y 70
            // and corner heights 73, 68 and 70, the differences are 3, -2 and 0, and all fit
            // within -4 and 4.
            int corner2Difference = corner2.m_123342_() - corner1.m_123342_();
            int corner3Difference = corner3.m_123342_() - corner1.m_123342_();
            int corner4Difference = corner4.m_123342_() - corner1.m_123342_();

            System.out.println(corner2Difference);
            System.out.println(corner3Difference);
            System.out.println(corner4Difference);


            // If all corners are within the required difference, return the start.
            if (!(corner2Difference > plusOffset) && !(corner2Difference < minusOffset) &&
                    !(corner3Difference > plusOffset) && !(corner3Difference < minusOffset) &&
                    !(corner4Difference > plusOffset) && !(corner4Difference < minusOffset)){
                System.out.println("True");
                return start;
            }

        }



        return null;

    }

    /**
     * Estimates how many widening passes MakeHill may carry outward, as 0.6 times the height
     * spread of the four corners, rounded. Corner 1 is taken one below start without any ground
     * lookup. Corners 2 and 3 are snapped with getGroundPos from the position below and then
     * stepped up, and corner 4 goes through the heightmap first.
     */
    public static int getStepAmount(ServerLevel world, BlockPos start, BlockPos end)
    {
        BlockPos corner1 = start.m_7495_();
        BlockPos corner2 = new BlockPos(start.m_123341_(), start.m_123342_(), end.m_123343_()).m_7495_();

            corner2 = ForgeEvent.getGroundPos(world, corner2).m_7494_();

        BlockPos corner3 = new BlockPos(end.m_123341_(), start.m_123342_(), start.m_123343_()).m_7495_();

            corner3 = ForgeEvent.getGroundPos(world, corner3).m_7494_();
        BlockPos corner4 = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, end).m_7495_();

            corner4 = ForgeEvent.getGroundPos(world, corner4).m_7494_();


        int corner1Y = corner1.m_123342_();
        int corner2Y = corner2.m_123342_();
        int corner3Y = corner3.m_123342_();
        int corner4Y = corner4.m_123342_();

        int MaxY = corner1Y > corner2Y ? corner1Y : corner2Y;
        MaxY = MaxY > corner3Y ? MaxY : corner3Y;
        MaxY = MaxY > corner4Y ? MaxY : corner4Y;

        int MinY = corner1Y < corner2Y ? corner1Y : corner2Y;
        MinY = MinY < corner3Y ? MinY : corner3Y;
        MinY = MinY < corner4Y ? MinY : corner4Y;

        int YDifference = MaxY - MinY;
        // Math.round on a float returns the nearest int. A spread of 5 gives 3.0, so 3; a spread
        // of 4 gives 2.4, so 2; a spread of 3 gives 1.8, so 2.
        YDifference = Math.round(YDifference * 0.6f);
        return YDifference;
    }

/**
 * Builds a sloped base beneath a structure footprint so that its corners end up resting on solid
 * ground. It first records every non-f_50016_ position on start's layer that has an open
 * neighbour. It then lays one ring of grass, or Blocks.f_152481_ when partOfPath, two blocks out
 * and one down from each recorded position. After that it calls PlaceLandscape repeatedly, each
 * call dropping one layer and widening the box by one, until LandscapeInAirCornerCheck passes.
 */
public static void MakeHill(ServerLevel world, BlockPos start, BlockPos end, boolean partOfPath, Rotation rotation)
{
    BlockPos StructureLandscapeStart = start;
    // The end corner is flattened onto start's y so that the border scan below covers a single
    // layer.
    BlockPos StructureLandscapeEnd = new BlockPos(end.m_123341_(), start.m_123342_(), end.m_123343_());

    //Depending on the size of the landscape we should get the step amount required.
    int maxSteps = getStepAmount(world, StructureLandscapeStart, StructureLandscapeEnd);

    List<BlockPos> OriginalLandscape = new ArrayList<>();
    BlockState grass = partOfPath ? Blocks.f_152481_.m_49966_() : Blocks.f_50440_.m_49966_();

    for (BlockPos blockPos : BlockPos.m_121940_(StructureLandscapeStart, StructureLandscapeEnd)) {
        Block block = world.m_8055_(blockPos).m_60734_();

        // Taken together, the two tests record a position when isBorderBlock holds and its block
        // is not Blocks.f_50016_.
        if (isBorderBlock(world, blockPos) && (block != Blocks.f_50016_ || block instanceof LeavesBlock))
        {
            if (world.m_8055_(blockPos).m_60734_() != Blocks.f_50016_)
            {
                OriginalLandscape.add(new BlockPos(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_()));
            }
        }
    }


    // calculateCenterPos divides by the list size, so the hill is built only when at least one
    // border position was found; otherwise the method does nothing.
    if (OriginalLandscape.size() != 0) {
        placeLayoutAround(world, calculateCenterPos(OriginalLandscape), OriginalLandscape, grass);

        int steps = 0;
        // Keep widening the hill downwards until all corners rest on solid ground.
        while (!LandscapeInAirCornerCheck(world, StructureLandscapeStart, StructureLandscapeEnd)) {
                // PlaceLandscape returns the widened corners and also refills OriginalLandscape in
                // place, so each pass starts from the ring the previous pass produced.
                List<BlockPos> SaveLandscape = PlaceLandscape(world, OriginalLandscape, StructureLandscapeStart, StructureLandscapeEnd, grass, steps, maxSteps, rotation);
                StructureLandscapeStart = SaveLandscape.get(0);
                StructureLandscapeEnd = SaveLandscape.get(1);
                steps++;
        }
    }

}

    /**
     * Performs one widening pass one layer below start. For each recorded column it sets grass
     * directly beneath, and it fills any open or weak neighbour in the 3×3 around that spot,
     * collecting the filled positions. It then pushes the ring outward through placeLayoutAround
     * and replaces the caller's list with the collected positions. It returns the start and end
     * corners each moved one block outward on x and z and one block down, in the direction the
     * rotation requires.
     */
    public static List<BlockPos> PlaceLandscape(ServerLevel world, List<BlockPos> OriginalLandscape, BlockPos start, BlockPos end, BlockState grass, int steps, int maxSteps, Rotation rotation) {
        BlockPos newStart = start;
        BlockPos newEnd = end;

        // rotation 0 - zakres od x: start.x -> end.x ; z: start.z -> end.z ; x (-1, +1) as well as z (-1, +1)
        // rotation 1 - zakres od x: start.x -> end.x ; z: start.z -> end.z ; x (+1, -1) as well as z (-1, +1)
        // rotation 2 - zakres od x: start.x -> end.x ; z: start.z -> end.z ; x (+1, -1) as well as z (+1, -1)
        // rotation 3 - zakres od x: start.x -> end.x ; z: start.z -> end.z ; x (-1, +1) as well as z (+1, -1)

        int minusX = -1;
        int plusX = 1;
        int minusZ = -1;
        int plusZ = 1;

        List<BlockPos> updatedOriginalLandscape = new ArrayList<>();

        for(BlockPos blockPos : OriginalLandscape) {
            // Only x and z come from the recorded position; y is one below start's y, so each pass
            // works one layer lower because start drops by one per call.
            BlockPos currentPosBelow = new BlockPos(blockPos.m_123341_(), start.m_123342_() - 1, blockPos.m_123343_());

            if(world.m_8055_(blockPos).m_60734_() != Blocks.f_50016_){
                world.m_7731_(currentPosBelow, grass, 3);
            }

            for (int x = minusX; x <= plusX; x++) {
                for (int z = minusZ; z <= plusZ; z++) {
                    BlockPos adjacentPos = currentPosBelow.m_7918_(x, 0, z);
                    Block adjacentState = world.m_8055_(adjacentPos).m_60734_();

                    // A neighbour is replaced when it is Blocks.f_50016_, f_50571_, f_49999_ or a
                    // LeavesBlock, or when its block's default state fails m_280296_. Overlapping
                    // 3×3 squares can add the same position more than once, and duplicates are
                    // kept.
                    if (adjacentState == Blocks.f_50016_ || adjacentState == Blocks.f_50571_ || adjacentState instanceof LeavesBlock || adjacentState == Blocks.f_49999_ || !adjacentState.m_49966_().m_280296_()) {
                        updatedOriginalLandscape.add(adjacentPos);
                        world.m_7731_(adjacentPos, grass, 3);
                    }
                }
            }
        }
        if(OriginalLandscape.size() != 0) {
            // The guard keeps an empty list away from calculateCenterPos. clear and addAll keep
            // the same list object, which MakeHill hands back on its next pass, so the list passed
            // in has to be mutable.
            placeLayoutAround(world, maxSteps, calculateCenterPos(OriginalLandscape), OriginalLandscape, updatedOriginalLandscape, grass, steps);
            OriginalLandscape.clear();
            OriginalLandscape.addAll(updatedOriginalLandscape);
        }

        // Moves each corner outward. For NONE, start (0, 70, 0) and end (9, 70, 3) become (-1, 69,
        // -1) and (10, 69, 4). Under CLOCKWISE_180 end lies at lower x and z, so start gains +1
        // and end gets -1 instead. The default branch serves COUNTERCLOCKWISE_90.
        switch(rotation)
        {
            case NONE:
                newStart = newStart.m_7918_(minusX, -1, minusZ);
                newEnd = newEnd.m_7918_(plusX, -1, plusZ);
                break;
            case CLOCKWISE_180:
                newStart = newStart.m_7918_(plusX, -1, plusZ);
                newEnd = newEnd.m_7918_(minusX, -1, minusZ);
                break;
            case CLOCKWISE_90:
                newStart = newStart.m_7918_(plusX, -1, minusZ);
                newEnd = newEnd.m_7918_(minusX, -1, plusZ);
                break;
            default:
                newStart = newStart.m_7918_(minusX, -1, plusZ);
                newEnd = newEnd.m_7918_(plusX, -1, minusZ);
                break;
        };

        return Arrays.asList(newStart, newEnd);
    }

    /**
     * Places grass two blocks out from the layout's centre and one block down for each original
     * position, as calculateOffsetPosition decides. While steps is below maxSteps, each new
     * position is also added to updatedOriginalLayout. Once steps reaches maxSteps, the current
     * pass still places blocks, but nothing is carried into the next pass.
     */
    public static void placeLayoutAround(ServerLevel world, int maxSteps, BlockPos centerPos, List<BlockPos> originalLayout, List<BlockPos> updatedOriginalLayout, BlockState grass, int steps) {
        System.out.println("MaxSteps: " + maxSteps);
        for (BlockPos originalPos : originalLayout) {
            // Calculate the relative position of the original position within the layout
            BlockPos relativePos = originalPos.m_121996_(centerPos);

            // Determine the new position with the specified offset
            BlockPos newPos = calculateOffsetPosition(relativePos, originalPos, 2);

            // Place the block at the new position
            world.m_7731_(newPos, grass, 3);

            if (steps < maxSteps)
            {
                // Keep the new position for the next step
                updatedOriginalLayout.add(newPos);
            }
        }
    }

    /**
     * The same outward placement as the seven-argument version, without tracking new positions;
     * MakeHill uses it once for the first ring.
     */
    public static void placeLayoutAround(ServerLevel world, BlockPos centerPos, List<BlockPos> originalLayout, BlockState grass) {

        for (BlockPos originalPos : originalLayout) {
            // Calculate the relative position of the original position within the layout
            BlockPos relativePos = originalPos.m_121996_(centerPos);

            // Determine the new position with the specified offset
            BlockPos newPos = calculateOffsetPosition(relativePos, originalPos, 2);

            // Place the block at the new position
            world.m_7731_(newPos, grass, 3);

        }
    }

    // Add outline of 1 block around the given position with the given block state
    private static void addOutlineBlocks(ServerLevel world, BlockPos centerPos, BlockState blockState) {
        // Covers the eight horizontal neighbours at centerPos's y; only those passing m_60795_ are
        // replaced, so existing blocks stay.
        int[][] offsets = {
                {1, 0}, {-1, 0}, {0, 1}, {0, -1}, // Orthogonal neighbors
                {1, 1}, {1, -1}, {-1, 1}, {-1, -1} // Diagonal neighbors
        };
        for (int[] offset : offsets) {
            BlockPos outlinePos = centerPos.m_7918_(offset[0], 0, offset[1]);
            if (world.m_8055_(outlinePos).m_60795_()) {
                world.m_7731_(outlinePos, blockState, 3);
            }
        }
    }

    // Helper method to calculate the offset position based on the relative position and original layout position
    private static BlockPos calculateOffsetPosition(BlockPos relativePos, BlockPos originalPos, int offsetDistance) {
        int x = relativePos.m_123341_();
        int z = relativePos.m_123343_();

        int offsetX = 0;
        int offsetZ = 0;

        // Pushes along whichever axis the offset from the centre is larger on, and ties go to z.
        // For example, (3, _, -1) gives x +2, (-1, _, -4) gives z -2, (2, _, 2) gives z +2, and
        // (0, _, 0) gives z -2 because z > 0 is false.
        if (Math.abs(x) > Math.abs(z)) {
            offsetX = (x > 0) ? offsetDistance : -offsetDistance;
        } else {
            offsetZ = (z > 0) ? offsetDistance : -offsetDistance;
        }

        // The result is one block below originalPos, which is how each ring steps down the slope.
        return originalPos.m_7918_(offsetX, -1, offsetZ);
    }

    /**
     * Returns the integer average of x and z, with y taken from the first element. Division
     * truncates toward zero, so x values -1 and -2 sum to -3 and give -1. An empty list makes the
     * division throw ArithmeticException, which is why both callers check the size first.
     */
    private static BlockPos calculateCenterPos(List<BlockPos> Layout) {
        int sumX = 0;
        int sumZ = 0;
        int count = Layout.size();

        for (BlockPos pos : Layout) {
            sumX += pos.m_123341_();
            sumZ += pos.m_123343_();
        }

        int centerX = sumX / count;
        int centerZ = sumZ / count;

        return new BlockPos(centerX, Layout.get(0).m_123342_(), centerZ);
    }

    /**
     * Returns true as soon as one of the four neighbours from m_122012_, m_122019_, m_122029_ and
     * m_122024_ passes m_60795_; it returns false when none does.
     */
    private static boolean isBorderBlock(BlockGetter world, BlockPos pos) {
        BlockPos[] directions = {
                pos.m_122012_(), pos.m_122019_(), pos.m_122029_(), pos.m_122024_()
        };

        for (BlockPos direction : directions) {
            if (world.m_8055_(direction).m_60795_()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a wall of length segments, each found 5 blocks further along x, or along z when
     * sideways is set, from the previous segment's start. Every segment uses the wall template
     * except the last, which uses wallEnd. After placement, each segment's solid bottom layer is
     * extended down to the ground. The method returns the position one below the last segment's
     * end, or null when length is 0 or less. With stickToGround and cantBeCoveredByGround both
     * false and ignoreWater true, the spot search returns null only for a null template, which
     * would throw at get(0).
     */
    public static BlockPos ExtendWall(ServerLevel world, StructureTemplate wall, StructureTemplate wallEnd, BlockPos previousStructurePos, Rotation rotation, int length, boolean sideways)
    {
        BlockPos BlockEnd = null;
        List<BlockPos> ProlongWall = sideways ? CheckSuitableSmallMediumStrucureRelativeTo(world, wall, previousStructurePos, 0, 5, 0,  false, -4, 4,false, true, false, rotation) : CheckSuitableSmallMediumStrucureRelativeTo(world, wall, previousStructurePos, 5, 0, 0,  false, -4, 4,false, true, false, rotation);
        BlockPos WallBlockStart = ProlongWall.get(0);
        BlockPos WallBlockEnd = ProlongWall.get(1);

            // If the wall is not higher than the previous structure, search for its place again.
            System.out.println("Wall");
            // Repeats the search when the first segment would not sit above the previous
            // structure's y.
            if (WallBlockStart.m_123342_() <= previousStructurePos.m_123342_()) {
                ProlongWall = sideways ? CheckSuitableSmallMediumStrucureRelativeTo(world, wall, previousStructurePos, 0, 5, 0, false, -4, 4, false, true, false, rotation) : CheckSuitableSmallMediumStrucureRelativeTo(world, wall, previousStructurePos, 5, 0, 0, false, -4, 4, false, true, false, rotation);
                WallBlockStart = ProlongWall.get(0);
                WallBlockEnd = ProlongWall.get(1);
            }

        System.out.println("Wall2");

            StructureTemplate theWall;

        for(int i = 0; i < length; i++)
            {
                // theWall only chooses which template's size the next spot search uses. For a
                // length of 4, iterations 0 and 1 search with wall, and iterations 2 and 3 search
                // with wallEnd, so the spot found in iteration 2 matches the wallEnd placed in
                // iteration 3.
                if(i >= length - 2)
                {
                    theWall = wallEnd;
                } else
                {
                    theWall = wall;
                }
                // Placement switches templates one iteration later than the search above, so only
                // the final segment is placed as wallEnd.
                if(i < length-1)
                {
                    PlaceSmallMediumStructure(world, WallBlockStart, WallBlockEnd, wall, rotation);
                } else
                {
                    PlaceSmallMediumStructure(world, WallBlockStart, WallBlockEnd, wallEnd, rotation);
                }
                // true makes ExtendStructureToGround write with flag 2 and re-notify the extended
                // box afterwards.
                ExtendStructureToGround(world, WallBlockStart, WallBlockEnd, true);
                BlockEnd = WallBlockEnd.m_7918_(0,-1,0);
                // Find a suitable place for the next wall segment
                ProlongWall = sideways ? CheckSuitableSmallMediumStrucureRelativeTo(world, theWall, WallBlockStart, 0, 5, 0,
                        false, -360, 360, false, true, true, rotation)
                        : CheckSuitableSmallMediumStrucureRelativeTo(world, theWall, WallBlockStart, 5, 0, 0,
                        false, -360, 360, false, true, false, rotation);

                System.out.println("WallEnd");
                // Searches again when the next segment would not sit above the current one.
                if(ProlongWall.get(0).m_123342_() <= WallBlockStart.m_123342_())
                {
                    ProlongWall = sideways ? CheckSuitableSmallMediumStrucureRelativeTo(world, theWall, WallBlockStart, 0, 5, 0,
                            false, -360, 360, false, true, false, rotation)
                            : CheckSuitableSmallMediumStrucureRelativeTo(world, theWall, WallBlockStart, 5, 0, 0,
                            false, -360, 360, false, true, false, rotation);
                }

                WallBlockStart = ProlongWall.get(0);
                WallBlockEnd = ProlongWall.get(1);

                System.out.println("WallEnd2");
            }
        return BlockEnd;
    }

    /**
     * Fills every position yielded between the ground under EndBlock and EndBlock itself with
     * block's default state. The ground comes from the heightmap followed by getGroundPos, with no
     * step up, so the ground position itself is overwritten too.
     */
    public static void RepairWallEnds(ServerLevel world, BlockPos EndBlock, Block block)
    {
        BlockPos startBlock = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EndBlock);
        startBlock = ForgeEvent.getGroundPos(world, startBlock);

        for (BlockPos blockPos : BlockPos.m_121940_(startBlock, EndBlock))
        {
            world.m_7731_(blockPos, block.m_49966_(), 3);
        }
    }

    /**
     * Places the path template, then uses it as a stencil: every position holding
     * Blocks.f_152481_, f_50546_ or f_50493_ is cleared with m_7471_ and its block is copied down
     * onto the terrain beneath. The terrain position is found from the heightmap and then
     * getGroundPosAndRemoveTrees, which also clears certain blocks on the way down. Where that
     * ground fails m_60819_().m_76178_(), Blocks.f_50069_ is placed instead of the path block.
     */
    public static void MakePath(ServerLevel world, BlockPos start, BlockPos end, StructureTemplate path, Rotation rotation)
    {
        PlaceSmallMediumStructure(world, start, end, path, rotation);
        for (BlockPos blockPos : BlockPos.m_121940_(start, end)) {
            Block currentBlock = world.m_8055_(blockPos).m_60734_();

            // Check if the current block is grass or dirt
            if (currentBlock == Blocks.f_152481_ || currentBlock == Blocks.f_50546_ || currentBlock == Blocks.f_50493_) {
                world.m_7471_(blockPos, true);
                // The heightmap is read after the m_7471_ call, so the read reflects the column
                // with the template block already removed.
                BlockPos ground = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockPos);

                // Pick up leaves possibly blocking the path.
                ground = getGroundPosAndRemoveTrees(world, ground);

                // Fill fluid under the path.
                if (!world.m_8055_(ground).m_60819_().m_76178_()) {
                    world.m_7731_(ground, Blocks.f_50069_.m_49966_(), 3);
                } else {
                    // Don't replace an already filled block.
                    if (world.m_8055_(ground).m_60734_() != Blocks.f_50069_) {
                        world.m_7731_(ground, currentBlock.m_49966_(), 3); // Set the block and flag it for notification
                    }
                }
            }
        }
    }

    /**
     * Places the template and projects each of its non-f_50016_ blocks down onto the terrain after
     * clearing it with m_7471_. Blocks other than f_50440_ go onto the ground found by
     * getGroundPosAndRemoveTrees, unless that ground is f_50069_. A f_50440_ block is written onto
     * the getGroundPos result only when that position fails m_60819_().m_76178_(); otherwise the
     * f_50440_ block is removed and not rewritten.
     */
    public static void MakeLandscape(ServerLevel world, BlockPos start, BlockPos end, StructureTemplate path, Rotation rotation)
    {
        PlaceSmallMediumStructure(world, start, end, path, rotation);
        for (BlockPos blockPos : BlockPos.m_121940_(start, end)) {
            Block currentBlock = world.m_8055_(blockPos).m_60734_();

            // Skip air blocks
            if(currentBlock != Blocks.f_50016_) {


                // Place this landscape there, as long as there is no big obstacle like a log..
                world.m_7471_(blockPos, true);

                BlockPos ground = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockPos);

                if(currentBlock != Blocks.f_50440_){ // If we're not dealing with grass here
                    ground = getGroundPosAndRemoveTrees(world, ground);

                    if(world.m_8055_(ground).m_60734_() != Blocks.f_50069_)
                    {
                        world.m_7731_(ground, currentBlock.m_49966_(), 3); // Set the block and flag it for notification
                    }
                }
                else{  // we should place our grass
                    ground = ForgeEvent.getGroundPos(world, ground);

                    if (!world.m_8055_(ground).m_60819_().m_76178_()) {
                        world.m_7731_(ground, currentBlock.m_49966_(), 3);
                    }
                }
            }
        }
    }

    /**
     * Uses the template as a stencil: each position passing m_280296_ is cleared, projected down
     * to the ground, and topped with up to layersAmount copies of block. Columns whose ground
     * fails m_60819_().m_76178_() or holds Blocks.f_50069_ are skipped. The stack stops early at
     * the first position that passes m_280296_; for example, with ground at y 64 and a
     * layersAmount of 3, y 65 to 67 are filled unless one of them is solid.
     */
    public static void GenerateWheatLayers(ServerLevel world, BlockState block, BlockPos start, BlockPos end, StructureTemplate path, Rotation rotation, int layersAmount)
    {
        PlaceSmallMediumStructure(world, start, end, path, rotation);
        for (BlockPos blockPos : BlockPos.m_121940_(start, end))
        {
            if (world.m_8055_(blockPos).m_280296_()) { // Only solid blocks of the template
                world.m_7471_(blockPos, true);
                BlockPos ground = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockPos);

                ground = getGroundPosAndRemoveTrees(world, ground);

                // Don't place wheat on fluid or on a filled block.
                BlockState groundState = world.m_8055_(ground);
                if (!groundState.m_60819_().m_76178_() || groundState.m_60734_() == Blocks.f_50069_) {
                    continue; // Skip placing wheat if the conditions are met
                }

                for (int i = 1; i <= layersAmount; i++) {
                    BlockPos generatedBlockPos = ground.m_7918_(0, i, 0);
                    if (world.m_8055_(generatedBlockPos).m_280296_()) { // stop at the first solid block
                        break;
                    }
                    world.m_7731_(generatedBlockPos, block, 3); // Set the block and flag it for notification
                }
            }
        }
    }

    /**
     * Copies each solid block of the footprint's bottom layer downward until it meets ground, so
     * the structure does not hang over gaps. A position below counts as a gap when it fails
     * m_280296_, is Blocks.f_50001_, f_49999_ or a LeavesBlock, or fails m_60819_().m_76178_().
     * When updateAfter is set, writes use flag 2 and the box from groundStart to groundEnd is
     * re-notified afterwards; otherwise writes use flag 3 and no extra pass runs.
     */
    public static void ExtendStructureToGround(ServerLevel world, BlockPos start, BlockPos end, boolean updateAfter){
        int update = updateAfter ? 2 : 3;

        BlockPos groundStart = start;
        // groundEnd shares start's y, so the loop scans only the bottom layer, and the later
        // notify box spans from the filled depth up to that layer.
        BlockPos groundEnd = new BlockPos(end.m_123341_(), start.m_123342_(), end.m_123343_());

        for(BlockPos blockPos : BlockPos.m_121940_(start, groundEnd)) {
            if(world.m_8055_(blockPos).m_280296_()) {
                Block block = world.m_8055_(blockPos).m_60734_();
                BlockPos groundHeight = blockPos;
                while(!world.m_8055_(groundHeight.m_7495_()).m_280296_() || world.m_8055_(groundHeight.m_7495_()).m_60734_() == Blocks.f_50001_ || world.m_8055_(groundHeight.m_7495_()).m_60734_() == Blocks.f_49999_ || world.m_8055_(groundHeight.m_7495_()).m_60734_() instanceof LeavesBlock || !world.m_8055_(groundHeight.m_7495_()).m_60819_().m_76178_())
                {
                    // Each column is filled with its own bottom block's default state, one
                    // position per step, until the position below stops counting as a gap.
                    world.m_7731_(groundHeight.m_7495_(), block.m_49966_(), update);
                    groundHeight = groundHeight.m_7918_(0,-1,0);


                    if(updateAfter)
                    {
                        // Each filled step overwrites groundStart with start's x and z and the
                        // current depth, so the value left after the loop comes from the last
                        // column that needed filling.
                        groundStart = new BlockPos(start.m_123341_(), groundHeight.m_123342_(), start.m_123343_());
                    }
                }
            }
        }
        if(updateAfter)
        {
            for (BlockPos blockPos : BlockPos.m_121940_(groundStart, groundEnd)) {
                BlockState blockState = world.m_8055_(blockPos);
                world.markAndNotifyBlock(blockPos, world.m_46745_(blockPos), blockState, blockState, 2, 1);
            }
        }
    }

    /**
     * Walks down from pos one block per step until it finds Blocks.f_50440_, f_50069_ or f_50493_,
     * or a state failing m_60819_().m_76178_(), and returns that position. Any f_49999_, f_50001_
     * or f_50079_ met on the way is replaced with f_50016_. If nothing matches, the loop ends when
     * its counter passes -63: from y 70 that takes 134 steps and returns the position at y -64.
     */
    static BlockPos getGroundPosAndRemoveTrees(ServerLevel level, BlockPos pos)
    {
        // The counter y and pos step down together, so y always equals pos's y at the top of each
        // iteration.
        for(int y = pos.m_123342_(); y > -64; y--)
        {
            BlockPos currentPos = pos;
            BlockState blockState = level.m_8055_(currentPos);

            if(blockState.m_60734_() == Blocks.f_50440_ || blockState.m_60734_() == Blocks.f_50069_ || blockState.m_60734_() == Blocks.f_50493_ || !blockState.m_60819_().m_76178_())
            {
                return currentPos;
            } else
            {
                // Replace Tree blocks with air.

                if(blockState.m_60734_() == Blocks.f_49999_ || blockState.m_60734_() == Blocks.f_50001_ || blockState.m_60734_() == Blocks.f_50079_)
                {
                    level.m_7731_(currentPos, Blocks.f_50016_.m_49966_(), 3);
                }
            }
            pos = pos.m_7495_();
        }
        return pos;
    }

        /**
         * Clears a connected cluster of the seven listed block types, starting with the position
         * above logPosition and spreading through all 26 neighbours of each cleared block.
         * Positions that do not match are dequeued and dropped, so if the first position does not
         * match, nothing is cleared. The visited set stops re-queuing. The distance limit is
         * tested on the position being expanded, not on the neighbour, so a neighbour one step
         * beyond maxSearchDistance can still be cleared. Levels that are not a ServerLevel are
         * ignored.
         */
        public static void removeTreeLeaves(Level level, BlockPos logPosition, int maxSearchDistance) {
            if (!(level instanceof ServerLevel)) {
                return;
            }

            Queue<BlockPos> queue = new LinkedList<>();
            Set<BlockPos> visited = new HashSet<>();
            queue.add(logPosition.m_7494_());
            visited.add(logPosition.m_7494_());

            while (!queue.isEmpty()) {
                BlockPos current = queue.poll();
                BlockState state = level.m_8055_(current);

                if (state.m_60713_(Blocks.f_50050_) || state.m_60713_(Blocks.f_50051_) || state.m_60713_(Blocks.f_50052_) ||
                        state.m_60713_(Blocks.f_50053_) || state.m_60713_(Blocks.f_50054_) || state.m_60713_(Blocks.f_50055_) ||
                        state.m_60713_(Blocks.f_220838_)) {

                    level.m_7731_(current, Blocks.f_50016_.m_49966_(), 3);

                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dy = -1; dy <= 1; dy++) {
                            for (int dz = -1; dz <= 1; dz++) {
                                BlockPos neighbor = current.m_7918_(dx, dy, dz);

                                // Uses the m_123333_ value between current and logPosition; once
                                // current is farther than maxSearchDistance, none of its
                                // neighbours are queued.
                                if (!visited.contains(neighbor) && current.m_123333_(logPosition) <= maxSearchDistance) {
                                    queue.add(neighbor);
                                    visited.add(neighbor);
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * Writes Blocks.f_50074_ on the footprint's own edge rows at start's y. These are the same x
     * and z positions that LandscapeInAirCheck tests one layer lower, so the two methods change
     * together. For NONE with start (0, 70, 0) and end (10, 70, 4), it paints rows z 0 and z 3 for
     * x 0 to 9 and columns x 0 and x 9 for z 0 to 3.
     */
    public static void PaintStructureBorders(ServerLevel world, BlockPos start, BlockPos end, Rotation rotation) {
        int startY = start.m_123342_();
        int startX = start.m_123341_();
        int startZ = start.m_123343_();
        int endX = end.m_123341_();
        int endZ = end.m_123343_();

        switch(rotation)
        {
            case NONE:
                for(int x = startX; x <= endX - 1; x++){
                    world.m_7731_(new BlockPos(x, startY, startZ), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(x, startY, endZ - 1), Blocks.f_50074_.m_49966_(), 3);
                }
                for(int z = startZ; z <= endZ - 1; z++) {
                    world.m_7731_(new BlockPos(startX, startY, z), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(endX - 1, startY, z), Blocks.f_50074_.m_49966_(), 3);
                }
                System.out.println("NONE");
                break;
            case CLOCKWISE_180:
                for(int x = startX; x >= endX + 1; x--){
                    world.m_7731_(new BlockPos(x, startY, startZ), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(x, startY, endZ + 1), Blocks.f_50074_.m_49966_(), 3);
                }
                for(int z = startZ; z >= endZ + 1; z--) {
                    world.m_7731_(new BlockPos(startX, startY, z), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(endX + 1, startY, z), Blocks.f_50074_.m_49966_(), 3);
                }
                System.out.println("CLOCKWISE_180");
                break;
            case CLOCKWISE_90:
                for(int x = startX; x >= endX + 1; x--){
                    world.m_7731_(new BlockPos(x, startY, startZ), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(x, startY, endZ - 1), Blocks.f_50074_.m_49966_(), 3);
                }
                for(int z = startZ; z <= endZ - 1; z++) {
                    world.m_7731_(new BlockPos(startX, startY, z), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(endX + 1, startY, z), Blocks.f_50074_.m_49966_(), 3);
                }
                System.out.println("CLOCKWISE_90");
                break;
            case COUNTERCLOCKWISE_90:
                for(int x = startX; x <= endX - 1; x++){
                    world.m_7731_(new BlockPos(x, startY, startZ), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(x, startY, endZ + 1), Blocks.f_50074_.m_49966_(), 3);
                }
                for(int z = endZ + 1; z <= startZ; z++) {
                    world.m_7731_(new BlockPos(startX, startY, z), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(endX - 1, startY, z), Blocks.f_50074_.m_49966_(), 3);
                }
                System.out.println("COUNTERCLOCKWISE_90");
                break;
        }
    }

    /**
     * Writes Blocks.f_50074_ on the ring just outside the footprint at start's y. These are the
     * positions CheckForMountains samples, and the loop directions and outside offsets per
     * rotation match that method's, so the two change together. For NONE with start (0, 70, 0) and
     * end (10, 70, 4), it paints z -1 and z 4 for x 0 to 9, then x -1 and x 10 for z 0 to 3.
     */
    public static void PaintStructureBordersOutside(ServerLevel world, BlockPos start, BlockPos end, Rotation rotation) {
        int startY = start.m_123342_();
        int startX = start.m_123341_();
        int startZ = start.m_123343_();
        int endX = end.m_123341_();
        int endZ = end.m_123343_();

        // Paint the blocks just outside sides A & B

        switch(rotation)
        {
            case NONE:
                for(int x = startX; x <= endX - 1; x++){
                    world.m_7731_(new BlockPos(x, startY, startZ - 1), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(x, startY, endZ), Blocks.f_50074_.m_49966_(), 3);
                }
                for(int z = startZ; z <= endZ - 1; z++) {
                    world.m_7731_(new BlockPos(startX - 1, startY, z), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(endX, startY, z), Blocks.f_50074_.m_49966_(), 3);
                }
                System.out.println("NONE");
                break;
            case CLOCKWISE_180:
                for(int x = startX; x >= endX + 1; x--){
                    world.m_7731_(new BlockPos(x, startY, startZ + 1), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(x, startY, endZ), Blocks.f_50074_.m_49966_(), 3);
                }
                for(int z = startZ; z >= endZ + 1; z--) {
                    world.m_7731_(new BlockPos(startX + 1, startY, z), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(endX, startY, z), Blocks.f_50074_.m_49966_(), 3);
                }
                System.out.println("CLOCKWISE_180");
                break;
            case CLOCKWISE_90:
                for(int x = startX; x >= endX + 1; x--){
                    world.m_7731_(new BlockPos(x, startY, startZ - 1), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(x, startY, endZ), Blocks.f_50074_.m_49966_(), 3);
                }
                for(int z = startZ; z <= endZ - 1; z++) {
                    world.m_7731_(new BlockPos(startX + 1, startY, z), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(endX, startY, z), Blocks.f_50074_.m_49966_(), 3);
                }
                System.out.println("CLOCKWISE_90");
                break;
            case COUNTERCLOCKWISE_90:
                for(int x = startX; x <= endX - 1; x++){
                    world.m_7731_(new BlockPos(x, startY, startZ + 1), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(x, startY, endZ), Blocks.f_50074_.m_49966_(), 3);
                }
                for(int z = endZ + 1; z <= startZ; z++) {
                    world.m_7731_(new BlockPos(startX - 1, startY, z), Blocks.f_50074_.m_49966_(), 3);
                    world.m_7731_(new BlockPos(endX, startY, z), Blocks.f_50074_.m_49966_(), 3);
                }
                System.out.println("COUNTERCLOCKWISE_90");
                break;
        }
    }

    public static BlockPos getCenterBlockPosBetween(BlockPos pos1, BlockPos pos2) {
        // Calculate the coordinates of the center block position
        int centerX = (pos1.m_123341_() + pos2.m_123341_()) / 2;
        // Integer division truncates toward zero on each axis, so (3, 64, -5) and (8, 70, -2) give
        // (5, 67, -3) because 11 / 2 = 5 and -7 / 2 = -3.
        int centerY = (pos1.m_123342_() + pos2.m_123342_()) / 2;
        int centerZ = (pos1.m_123343_() + pos2.m_123343_()) / 2;

        // Create and return the center block position
        return new BlockPos(centerX, centerY, centerZ);
    }
}
