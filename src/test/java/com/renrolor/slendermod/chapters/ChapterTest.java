/*
 * Drives the story chapters through a started example host. Each test seeds the shared random in
 * ForgeEvent, ticks, and then reads the level's LevelData capability to see which chapter is
 * current, where its house was placed and whether it has generated. The tests cover the Prologue
 * house placed ahead of the first player, the page count moving the story to OaksidePark, the
 * conditions the park waits for, a save and load through LevelDataProvider, and placement along
 * the look direction. Some tests set static fields such as LevelData.firstPlayer and
 * SlenderModConfig.playingOnMap.
 */
package com.renrolor.slendermod.chapters;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.config.SlenderModConfig;
import com.renrolor.slendermod.event.ForgeEvent;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.item.ModItems;
import com.renrolor.slendermod.player.ServerData;
import com.renrolor.slendermod.player.ServerDataProvider;
import com.renrolor.slendermod.world.LevelData;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import org.junit.jupiter.api.Test;

class ChapterTest
{
    private static LevelData data(Level level)
    {
        // Fails with NoSuchElementException if the level carries no LevelData capability.
        return level.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
    }

    /** Grass on dirt over x in [x0, x1], z in [z0, z1], like the start's floor. */
    private static void ground(ExampleHost host, int x0, int x1, int z0, int z1)
    {
        // Both ranges are inclusive, so -600 to 0 covers 601 columns in x, each with one block at
        // y -1 and one at y 0.
        for (int x = x0; x <= x1; x++)
            for (int z = z0; z <= z1; z++) {
                host.serverLevel.m_7731_(new BlockPos(x, -1, z), Blocks.f_50493_.m_49966_(), 3);
                host.serverLevel.m_7731_(new BlockPos(x, 0, z), Blocks.f_50440_.m_49966_(), 3);
            }
    }

    @Test
    void prologueThenOaksideParkArePlacedAheadOfTheFirstPlayerAndRemembered()
    {
        ExampleHost host = ExampleHost.start();
        // Seeding the shared random makes the rolls in the next ticks repeatable, so the house
        // position asserted below stays fixed.
        ForgeEvent.random.setSeed(18);
        host.tick(2);
        LevelData server = data(host.serverLevel);
        // A one-element array lets the lambda given to ifPresent hand the capability out.
        ServerData[] player = new ServerData[1];
        host.serverPlayer.getCapability(ServerDataProvider.SERVER_DATA).ifPresent(d -> player[0] = d);
        assertTrue(server.current_chapter instanceof Prologue);
        assertTrue(server.current_chapter.hasGenerated);
        assertEquals(List.of(new BlockPos(7, 1, 10)), server.housePosition, "10 ahead (+z), 7 to the side");
        assertTrue(player[0].canPlayPrologueMusic);

        // the eighth page leads to chapter 2
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PAGE_ITEM.get()));
        host.useOn(new BlockPos(3, 0, 3), Direction.UP, InteractionHand.MAIN_HAND);
        // The first page was placed with the count at its start, so setting 7 here makes the next
        // use the eighth page.
        server.setPageCount(7);
        host.useOn(new BlockPos(3, 1, 3), Direction.UP, InteractionHand.MAIN_HAND);
        assertEquals(2, server.chapter);
        OaksidePark park = (OaksidePark) server.current_chapter;

        // ground far ahead, where the player walks to
        ground(host, -600, 0, -40, 480);
        // From (-399.5, 0.5) the house at (7, 10) is about 406.6 away. At (-250.5, 0.5) it is
        // about 257.7 away, which is inside the 300 limit.
        host.moveTo(-399.5, 1, 0.5, 0, 0);
        host.tick(3);
        assertEquals(1, park.tick, "not by day");
        host.serverLevel.m_8615_(13000);
        host.moveTo(-250.5, 1, 0.5, 0, 0);
        host.tick(3);
        assertEquals(1, park.tick, "not within 300 of the prologue house");
        // Back at the far spot at night, nine ticks take park.tick from 1 to 10. The 11th tick
        // generates the park, and later ticks leave it at 11.
        host.moveTo(-399.5, 1, 0.5, 0, 0);
        host.tick(9);
        assertEquals(10, park.tick);
        assertFalse(park.hasGenerated);
        host.tick();
        assertTrue(park.hasGenerated);
        assertEquals(1000, host.serverLevel.m_46469_().m_46215_(GameRules.f_46143_), "the park's landscape asks for leaf decay");
        host.tick(3);
        assertEquals(11, park.tick, "placed once");

        // saved and loaded with the level
        LevelDataProvider saved = (LevelDataProvider) host.serverLevel.getCapabilityProviders().values().stream()
                .filter(p -> p instanceof LevelDataProvider).findFirst().orElseThrow();
        LevelDataProvider loaded = new LevelDataProvider();
        loaded.deserializeNBT(saved.serializeNBT());
        LevelData[] back = new LevelData[1];
        loaded.getCapability(LevelDataProvider.LEVEL_DATA, null).ifPresent(d -> back[0] = d);
        assertEquals(2, back[0].chapter);
        assertTrue(back[0].current_chapter instanceof OaksidePark);
        assertTrue(back[0].current_chapter.hasGenerated);
        assertEquals(server.housePosition, back[0].housePosition);
    }

    @Test
    void oaksideParkStartsAgainFromStageOneWhenItsFarEndIsNearAnotherChapter()
    {
        ExampleHost host = ExampleHost.start();
        ForgeEvent.random.setSeed(14);
        host.tick(2);
        LevelData server = data(host.serverLevel);
        assertEquals(List.of(new BlockPos(7, 1, 10)), server.housePosition);
        // Forcing chapter 2 and calling setupChapter skips the page route used in the first test.
        server.chapter = 2;
        server.setupChapter();
        OaksidePark park = (OaksidePark) server.current_chapter;
        ground(host, -360, 120, -260, 60);
        host.serverLevel.m_8615_(16000);
        host.moveTo(-340.5, 1, 10.5, -90, 0); // 348 from the Prologue house, looking at it: the park's far end comes within 300
        // The park's tick alternates 2, 1, 2, 1. Each attempt counts up once and is then sent back
        // to stage one, so the park never generates.
        for (int i = 0; i < 6; i++) {
            host.tick();
            assertEquals(i % 2 == 0 ? 2 : 1, park.tick, "tick " + i);
        }
        assertFalse(park.hasGenerated);
    }

    @Test
    void chapterFacesTheLookDirectionAndWaitsForTheFirstPlayerOffMap()
    {
        // In Minecraft yaw, 0 faces +z, 90 faces -x, 180 faces -z and -90 faces +x. The house
        // offset of 10 ahead and 7 to the side turns with the look, so yaw 90 gives (-10, 1, 7).
        Map<Float, BlockPos> starts = Map.of(90f, new BlockPos(-10, 1, 7), 180f, new BlockPos(-7, 1, -10), -90f, new BlockPos(10, 1, -7));
        for (Map.Entry<Float, BlockPos> look : starts.entrySet()) {
            ExampleHost host = ExampleHost.start();
            host.moveTo(0.5, 1, 0.5, look.getKey(), 0);
            host.tick(2);
            assertEquals(List.of(look.getValue()), data(host.serverLevel).housePosition, "yRot " + look.getKey());
        }

        ExampleHost host = ExampleHost.start();
        host.tick();
        // A random UUID as first player makes the host's player not the first, so nothing is
        // placed.
        LevelData.firstPlayer = UUID.randomUUID();
        host.tick(2);
        assertEquals(List.of(), data(host.serverLevel).housePosition, "not the first player");

        // The static flag is set back to false in the finally block, so later tests do not see it
        // on.
        SlenderModConfig.playingOnMap.set(true);
        try {
            host = ExampleHost.start();
            host.tick(3);
            assertEquals(List.of(), data(host.serverLevel).housePosition, "playing on a map");
            assertFalse(data(host.serverLevel).current_chapter.hasGenerated);
        } finally {
            SlenderModConfig.playingOnMap.set(false);
        }
    }

    @Test
    void aStructureIsPlacedTheGivenDistanceAheadOfThePlayer()
    {
        // From (0.5, 1, 0.5), 20 blocks ahead is block (0, 1, 20) at yaw 0 and (20, 1, 0) at yaw
        // -90.
        Map<Float, BlockPos> ahead = Map.of(0f, new BlockPos(0, 1, 20), -90f, new BlockPos(20, 1, 0));
        for (Map.Entry<Float, BlockPos> look : ahead.entrySet()) {
            ExampleHost host = ExampleHost.start();
            host.moveTo(0.5, 1, 0.5, look.getKey(), 0);
            StructureTemplate marker = ForgeEvent.loadStructure(host.serverLevel, "marker");   // one gold block
            // The call returns false here, yet the marker is still expected at the spot 20 blocks
            // ahead.
            assertFalse(ForgeEvent.SearchAndPlaceStructurePlayer(host.serverPlayer, host.serverLevel, marker, 20, 0, 1, true));
            assertSame(Blocks.f_50074_, host.serverLevel.m_8055_(look.getValue()).m_60734_(), "yRot " + look.getKey());
        }
    }
}
