/*
 * Round-trips the mod's saved capabilities. It takes the provider attached to the server level or
 * player and serializes it to NBT. It deserializes that NBT into a fresh provider and compares the
 * resulting data with the live data. The first test builds state by placing and collecting three
 * pages, then sets more fields by hand. The second checks that a chapter 2 which was set up but
 * not yet generated loads as OaksidePark.
 */
package com.renrolor.slendermod.world;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.block.PageBlock;
import com.renrolor.slendermod.chapters.OaksidePark;
import com.renrolor.slendermod.chapters.Prologue;
import com.renrolor.slendermod.event.ForgeEvent;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.player.ServerData;
import com.renrolor.slendermod.player.ServerDataProvider;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class SaveLoadTest
{
    /** What the game saves: the attached provider of that class. */
    private static <P> P attached(CapabilityProvider<?> owner, Class<P> type)
    {
        // Returns the first provider attached to the owner that is an instance of the given class;
        // throws if none is attached.
        return owner.getCapabilityProviders().values().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    @Test
    void levelDataAndThePlayersServerDataSurviveSavingAndLoading()
    {
        // Seeded before the host starts, so any choices the mod draws from ForgeEvent.random
        // repeat and the exact values checked below hold.
        ForgeEvent.random.setSeed(20);
        ExampleHost host = ExampleHost.start();
        BlockPos stone = new BlockPos(0, 1, 6);
        // A block at (0, 1, 6); a page goes on its north face, which is (0, 1, 5).
        host.serverLevel.m_7731_(stone, Blocks.f_50069_.m_49966_(), 3);
        host.tick(5);
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("slendermod", "page_item")), 3));
        host.moveTo(0.5, 1, 0.5, 90, 0);
        // Three pages in all: one on that block's north face and two on the ground at x 2 and x 4.
        host.useOn(stone, Direction.NORTH, InteractionHand.MAIN_HAND);
        host.useOn(new BlockPos(2, 0, 4), Direction.UP, InteractionHand.MAIN_HAND);
        host.useOn(new BlockPos(4, 0, 4), Direction.UP, InteractionHand.MAIN_HAND);
        // Creative mode is on only for this one use on the page just placed at (2, 1, 4).
        host.setCreative(true);
        host.useOn(new BlockPos(2, 1, 4), Direction.UP, InteractionHand.MAIN_HAND); // rotation 1
        host.setCreative(false);
        host.tick();
        // Using each placed page in survival collects it, which is why three pages appear as
        // collected after loading.
        for (BlockPos pos : List.of(new BlockPos(0, 1, 5), new BlockPos(2, 1, 4), new BlockPos(4, 1, 4)))
            host.useOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
        host.tick();
        LevelData level = host.serverLevel.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
        ServerData player = host.serverPlayer.getCapability(ServerDataProvider.SERVER_DATA).resolve().orElseThrow();
        // Fields are set by hand after play, so the NBT must also carry values that gameplay did
        // not set, such as leavesTickCounter 42.
        level.SlendermanEggUsed(true);
        level.SpawnInPrologueBiome = level.RewindTimeToNight = level.nightEvent = true;
        level.leavesTickCounter = 42;
        level.housePosition.add(new BlockPos(-300, 70, 120));
        player.EnteredBiomes.add(new BlockPos(100, 64, -200));

        LevelDataProvider levelLoaded = new LevelDataProvider();
        // A new provider fed the attached provider's NBT acts as the loaded copy; the live data
        // stays untouched for comparison.
        levelLoaded.deserializeNBT(attached(host.serverLevel, LevelDataProvider.class).serializeNBT());
        ServerDataProvider playerLoaded = new ServerDataProvider(host.serverPlayer);
        playerLoaded.deserializeNBT(attached(host.serverPlayer, ServerDataProvider.class).serializeNBT());

        LevelData l = levelLoaded.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
        // Page count 3, picture 4, chapter 1 and the hand-set 42 sit in one list, so a failure
        // reports all four at once.
        assertEquals(List.of(3, 4, 1, 42), List.of(l.pageCount, l.NextPagePicture, l.chapter, l.leavesTickCounter));
        assertEquals(List.of(true, true, true, true, true),
                List.of(l.isSlendermanEggUsed, l.SpawnInPrologueBiome, l.RewindTimeToNight, l.nightEvent, l.current_chapter.hasGenerated));
        assertInstanceOf(Prologue.class, l.current_chapter);
        assertEquals(level.housePosition, l.housePosition);
        ServerData p = playerLoaded.getCapability(ServerDataProvider.SERVER_DATA).resolve().orElseThrow();
        assertEquals(3, p.pagesPersonallyCollected);
        // Collected pages must come back in the same order and at the same positions.
        assertEquals(player.CollectedPages.stream().map(page -> page.position).toList(), p.CollectedPages.stream().map(page -> page.position).toList());
        // the picture (PAGE) is not saved: a loaded page has picture 1
        assertEquals(player.CollectedPages.stream().map(page -> page.state.m_61124_(PageBlock.PAGE, 1)).toList(),
                p.CollectedPages.stream().map(page -> page.state).toList());
        assertEquals(List.of(new BlockPos(100, 64, -200)), p.EnteredBiomes);
    }

    @Test
    void aSecondChapterNotYetPlacedLoadsAsOaksideParkStillToPlace()
    {
        ExampleHost host = ExampleHost.start();
        LevelData level = host.serverLevel.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
        level.chapter = 2;
        level.setupChapter(); // as the eighth page does

        LevelDataProvider loaded = new LevelDataProvider();
        loaded.deserializeNBT(attached(host.serverLevel, LevelDataProvider.class).serializeNBT());

        LevelData l = loaded.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
        assertEquals(2, l.chapter);
        assertInstanceOf(OaksidePark.class, l.current_chapter);
        // The loaded chapter must still be marked as not generated, so it is placed later.
        assertFalse(l.current_chapter.hasGenerated);
    }
}
