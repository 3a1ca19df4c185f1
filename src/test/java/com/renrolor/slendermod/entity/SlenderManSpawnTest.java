/*
 * Tests where and how often a Slenderman appears: the spawn egg, the random spawn near the player,
 * the spawn and jumpscare chances LevelData holds for each situation, and the ForgeEvent helpers
 * that search a spawn spot and decide whether a spot is in a house. The chance test sets static
 * ServerConfig values and restores them in finally. The helper tests call ForgeEvent directly,
 * passing the height from the level's MOTION_BLOCKING_NO_LEAVES heightmap.
 */
package com.renrolor.slendermod.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.config.ServerConfig;
import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.renrolor.slendermod.event.ForgeEvent;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.item.ModItems;
import com.renrolor.slendermod.sound.ModSounds;
import com.renrolor.slendermod.world.LevelData;
import com.renrolor.slendermod.world.LevelDataProvider;
import com.renrolor.slendermod.world.biome.ModBiomes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SlenderManSpawnTest
{
    static LevelData data(Level level)
    {
        return level.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
    }

    static List<SlenderMan> slendermen(Level level)
    {
        return level.entities().stream().filter(e -> e instanceof SlenderMan).map(e -> (SlenderMan) e).toList();
    }

    @Test
    void spawnEggSpawnsOneSlendermanAboveTheClickedBlock()
    {
        ExampleHost host = ExampleHost.start();
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SLENDERMAN_SPAWN_EGG.get()));
        host.useOn(new BlockPos(3, 0, 8), Direction.UP, InteractionHand.MAIN_HAND);
        List<SlenderMan> spawned = slendermen(host.serverLevel);
        assertEquals(1, spawned.size());
        // He stands on top of the clicked block (3, 0, 8), at (3, 1, 8).
        assertEquals(new Vec3(3, 1, 8), spawned.get(0).m_20182_());
        assertEquals(20f, spawned.get(0).m_21223_());
        assertTrue(data(host.serverLevel).isSlendermanEggUsed);
        // The egg flag reaches the client level as well as the server.
        assertTrue(data(host.clientLevel).isSlendermanEggUsed);

        // A second use at another block is refused: the list is unchanged and the player gets one
        // message.
        host.useOn(new BlockPos(5, 0, 8), Direction.UP, InteractionHand.MAIN_HAND);
        assertEquals(spawned, slendermen(host.serverLevel));
        assertEquals(List.of("§cSlenderman is already in the world."), host.serverPlayer.messages.stream().map(Component::getString).toList());
    }

    @Test
    void withNoneInTheWorldHeAppearsNearThePlayer()
    {
        ExampleHost host = ExampleHost.start();
        host.tick(2);
        data(host.serverLevel).setPageCount(7);            // chasing: 700 in 30001 each roll
        // Seed 1 puts the spawning roll within the loop's 1000 ticks. The loop stops at the first
        // tick that has one in the world.
        ForgeEvent.random.setSeed(1);
        for (int i = 0; i < 1000 && slendermen(host.serverLevel).isEmpty(); i++) host.tick();
        List<SlenderMan> spawned = slendermen(host.serverLevel);
        assertEquals(1, spawned.size());
        SlenderMan slenderman = spawned.get(0);
        assertEquals(1.0, slenderman.m_20186_());          // on the grass
        // This is the horizontal distance from the player at (0.5, 0.5), and it must fall between
        // 20 and 61.
        double distance = Math.hypot(slenderman.m_20185_() - 0.5, slenderman.m_20189_() - 0.5);
        assertTrue(distance >= 20 && distance <= 61, "distance " + distance);
        assertTrue(host.player.sounds.contains(ModSounds.FOREST_JUMPSCARE.get()));  // this time, the forest jumpscare
        host.tick(20);
        // The list stays the same for 20 more ticks.
        assertEquals(spawned, slendermen(host.serverLevel));  // no other while he is there
        assertEquals(List.of(slenderman.m_19879_()), data(host.clientLevel).slenderman_instances);
    }

    /** The chances set at a world tick for the player standing at (x, 1, 0.5) at a day time. */
    static void assertWeight(ExampleHost host, long time, double x, int spawnChance, int jumpscareChance)
    {
        host.serverLevel.m_8615_(time);
        host.moveTo(x, 1, 0.5, 0, 0);
        ForgeEvent.random.setSeed(0);                       // no roll hits in these ticks
        host.tick(2);
        LevelData data = data(host.serverLevel);
        assertEquals(spawnChance, data.SpawnNearChance, "spawn chance at " + time + ", x " + x);
        assertEquals(jumpscareChance, data.JumpscareTeleportChance, "jumpscare chance at " + time + ", x " + x);
    }

    @Test
    void spawnWeightFollowsNightEventPagesStalkingBiomeTimeAndHouse()
    {
        ExampleHost host = ExampleHost.start();
        host.tick(2);
        LevelData data = data(host.serverLevel);
        boolean nightEvent = ServerConfig.onNightEvent;
        int nightRate = ServerConfig.SlendermanSpawnrateNightEvent, nearHouse = ServerConfig.stalkNearHouseChance;
        try {
            ServerConfig.onNightEvent = true;
            ServerConfig.SlendermanSpawnrateNightEvent = 123;
            ServerConfig.stalkNearHouseChance = 40;
            // x 20 to 30 and z -5 to 5 become THE_PROLOGUE biome, so a player at x 25.5 stands in
            // it.
            host.serverLevel.setBiome(new BlockPos(20, 0, -5), new BlockPos(30, 0, 5), new Holder.Reference<>(ModBiomes.THE_PROLOGUE, null));
            host.serverLevel.m_46597_(new BlockPos(-20, 4, 0), Blocks.f_50074_.m_49966_());   // a roof at x -20
            host.serverLevel.m_8615_(16000);
            host.tick();
            // The flag is set after one night tick at 16000.
            data.nightEvent = true;                         // the night event of this night
            // With the night event on, the spawn chance is the configured 123 and the jumpscare
            // chance is 50.
            assertWeight(host, 16000, 0.5, 123, 50);
            ServerConfig.onNightEvent = false;

            // While stalking, the spawn chance is 1 under open sky both day and night. In the
            // biome it is 2 by day and 5 at night. Under the roof it is 1 by day but 80 at night,
            // with stalkNearHouseChance at 40. The jumpscare chance stays 0 in every case.
            assertWeight(host, 1000, 0.5, 1, 0);            // stalking, open sky
            assertWeight(host, 13000, 0.5, 1, 0);
            assertWeight(host, 1000, 25.5, 2, 0);           // the-prologue
            assertWeight(host, 13000, 25.5, 5, 0);
            assertWeight(host, 1000, -19.5, 1, 0);          // in a house
            assertWeight(host, 13000, -19.5, 80, 0);
            data.isSlendermanEggUsed = true;                // no pages, not stalking
            assertWeight(host, 1000, 0.5, 30, 1);
            data.isSlendermanEggUsed = false;
            // Pages 1 to 7 each give a fixed pair of chances, checked by day under open sky,
            // rising from 50 and 2 to 700 and 70.
            int[] spawn = {50, 100, 170, 250, 400, 500, 700}, jumpscare = {2, 5, 20, 30, 55, 65, 70};
            for (int pages = 1; pages <= 7; pages++) {
                data.pageCount = pages;
                assertWeight(host, 1000, 0.5, spawn[pages - 1], jumpscare[pages - 1]);
            }
        } finally {
            ServerConfig.onNightEvent = nightEvent;
            ServerConfig.SlendermanSpawnrateNightEvent = nightRate;
            ServerConfig.stalkNearHouseChance = nearHouse;
        }
    }

    static BlockPos search(ServerLevel level, BlockPos pos)
    {
        // The third argument is the top height at pos from the heightmap that ignores leaves.
        return ForgeEvent.searchPositionForSpawn(level, pos, level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos), 3, 5);
    }

    @Test
    void searchForSpawnFindsGroundWithRoomOrNothing()
    {
        ServerLevel level = ExampleHost.start().serverLevel;
        assertEquals(new BlockPos(10, 1, 10), search(level, new BlockPos(10, 6, 10)));    // in the air: the top
        assertEquals(new BlockPos(10, 1, 10), search(level, new BlockPos(10, -5, 10)));   // under natural ground: the top
        // With ground at y 0, a block at y 3 leaves only y 1 and 2 free under it, so the search
        // goes on top, to y 4.
        level.m_46597_(new BlockPos(10, 3, 10), Blocks.f_50074_.m_49966_());
        assertEquals(new BlockPos(10, 4, 10), search(level, new BlockPos(10, 1, 10)));    // a low roof: on it
        // The low block is removed and a roof set at y 9, which leaves y 1 to 8 free, so the
        // ground spot is kept.
        level.m_46597_(new BlockPos(10, 9, 10), Blocks.f_50074_.m_49966_());
        level.m_7471_(new BlockPos(10, 3, 10), false);
        assertEquals(new BlockPos(10, 1, 10), search(level, new BlockPos(10, 1, 10)));    // under a high roof: where he stands
        assertEquals(new BlockPos(10, 1, 10), search(level, new BlockPos(10, 3, 10)));    // in the air under it: the ground below
        // A pillar from y 1 to 12 fills the column, so no spot is found and null comes back.
        for (int y = 1; y <= 12; y++) level.m_46597_(new BlockPos(14, y, 14), Blocks.f_50074_.m_49966_());
        assertNull(search(level, new BlockPos(14, 1, 14)));                               // inside a pillar: no room
    }

    static boolean inHouse(ServerLevel level, Block roof)
    {
        BlockPos pos = new BlockPos(-30, 1, -30);
        // The roof goes three above pos, at y 4. Each call replaces the block there, so the four
        // checks reuse the one spot in turn.
        level.m_46597_(pos.m_6630_(3), roof.m_49966_());
        return ForgeEvent.isInHouse(level, pos, level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos));
    }

    @Test
    void aHouseIsANonNaturalRoofOverThePlayer()
    {
        ServerLevel level = ExampleHost.start().serverLevel;
        assertFalse(inHouse(level, Blocks.f_50016_));       // open sky
        assertFalse(inHouse(level, Blocks.f_50050_));       // leaves
        assertFalse(inHouse(level, Blocks.f_50069_));       // stone: a cave
        assertTrue(inHouse(level, Blocks.f_50074_));        // gold blocks
    }
}
