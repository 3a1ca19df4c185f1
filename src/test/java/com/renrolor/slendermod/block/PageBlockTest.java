/*
 * Drives the page block through an ExampleHost that plays both the client and the server. The
 * tests cover how a page is placed (its face, its facing and the next picture), refusing a page
 * where one already stands, collecting pages by use or by breaking, and the eighth page resetting
 * every count and moving the world to chapter 2. They also cover rotation and picture stepping in
 * creative, and a death putting the player's pages back. Assertions read the server level, the
 * level data mirrored to the client, the player's own data and the overlay text drawn in the last
 * tick. Tests that depend on chance seed ForgeEvent.random before starting the host, so the random
 * choices repeat from run to run.
 */
package com.renrolor.slendermod.block;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.chapters.OaksidePark;
import com.renrolor.slendermod.damage.ModDamageSources;
import com.renrolor.slendermod.event.ForgeEvent;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.player.ServerData;
import com.renrolor.slendermod.player.ServerDataProvider;
import com.renrolor.slendermod.world.LevelData;
import com.renrolor.slendermod.world.LevelDataProvider;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class PageBlockTest
{
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    private static Item pageItem()
    {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("slendermod", "page_item"));
    }

    private static BlockState page(AttachFace face, Direction facing, int picture)
    {
        // Expected states always have rotation 0, which is the rotation of a freshly placed page.
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("slendermod", "page")).m_49966_()
                .m_61124_(PageBlock.FACE, face).m_61124_(PageBlock.FACING, facing).m_61124_(PageBlock.ROTATION, 0).m_61124_(PageBlock.PAGE, picture);
    }

    /** Places a floor page on the grass at (x, 0, z): the page stands at (x, 1, z). */
    private static BlockPos placeFloorPage(ExampleHost host, int x, int z)
    {
        // Clicks the top face of the block at y = 0, so the page is placed one block higher.
        host.useOn(new BlockPos(x, 0, z), Direction.UP, HAND);
        return new BlockPos(x, 1, z);
    }

    private static String pageOverlayText(ExampleHost host)
    {
        // Finds the first draw in the last tick's frame whose text ends with "Collected"; null
        // when no such text was drawn.
        return host.frame.draws.stream().map(GuiGraphics.Draw::text).filter(t -> t != null && t.endsWith("Collected")).findFirst().orElse(null);
    }

    @Test
    void placedPagesTakeTheirFaceTheFacingOppositeThePlayerAndTheNextPicture()
    {
        ExampleHost host = ExampleHost.start();
        BlockPos stone = new BlockPos(0, 3, 3);
        // The stone is set on the server only. The tick that follows mirrors it to the client, so
        // the client-side clicks also find it.
        host.serverLevel.m_7731_(stone, Blocks.f_50069_.m_49966_(), 3);
        host.tick();
        host.hold(HAND, new ItemStack(pageItem(), 16));

        host.moveTo(0.5, 1, 0.5, 90, 0); // looking west
        host.useOn(stone, Direction.NORTH, HAND);
        host.useOn(stone, Direction.DOWN, HAND);
        host.moveTo(0.5, 1, 0.5, 180, 0); // looking north
        BlockPos floor = placeFloorPage(host, 5, 5);

        // The three placements show facing opposite the look direction (looking west gives EAST,
        // looking north gives SOUTH) and pictures 1, 2 and 3 in placement order.
        assertEquals(page(AttachFace.WALL, Direction.EAST, 1), host.serverLevel.m_8055_(stone.m_121945_(Direction.NORTH)));
        assertEquals(page(AttachFace.CEILING, Direction.EAST, 2), host.serverLevel.m_8055_(stone.m_121945_(Direction.DOWN)));
        assertEquals(page(AttachFace.FLOOR, Direction.SOUTH, 3), host.serverLevel.m_8055_(floor));
        // Placements four to nine go to x = 4..9 on z = 8. The expected picture (picture - 1) % 8
        // + 1 gives 4, 5, 6, 7, 8 and then, for the ninth, (9 - 1) % 8 + 1 = 1, so the picture
        // wraps after eight.
        for (int picture = 4; picture <= 9; picture++)
            assertEquals((picture - 1) % 8 + 1, host.serverLevel.m_8055_(placeFloorPage(host, picture, 8)).m_61143_(PageBlock.PAGE));
    }

    @Test
    void aPageIsRefusedWhereAPageIsAlreadyBehindIt()
    {
        ExampleHost host = ExampleHost.start();
        host.hold(HAND, new ItemStack(pageItem(), 4));
        BlockPos behind = placeFloorPage(host, 0, 4);
        // the page's own use takes a plain click, so the item is used on the page's top face directly (as a sneaking click does)
        UseOnContext onThePage = new UseOnContext(host.serverPlayer, HAND, new BlockHitResult(Vec3.m_82512_(behind), Direction.UP, behind, false));

        // The item's use on the top face of an existing page fails, and the check below confirms
        // nothing was placed above it.
        assertEquals(InteractionResult.FAIL, pageItem().m_6225_(onThePage));
        assertTrue(host.serverLevel.m_8055_(behind.m_7494_()).m_60795_());
    }

    @Test
    void collectingPagesCountsThemAndTheEighthStartsTheNextChapter()
    {
        // Seeded before start so the random choices made during the run repeat.
        ForgeEvent.random.setSeed(8);
        ExampleHost host = ExampleHost.start();
        host.tick();
        LevelData server = host.serverLevel.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow(), client = host.clientLevel.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
        ServerData player = host.serverPlayer.getCapability(ServerDataProvider.SERVER_DATA).resolve().orElseThrow();
        host.hold(HAND, new ItemStack(pageItem(), 8));
        // Eight pages on z = 4 at x = 0, 2, ..., 14, placed from the starting yaw 0, so each faces
        // NORTH.
        for (int i = 0; i < 8; i++) placeFloorPage(host, 2 * i, 4);
        // The rule is switched off before collecting; the check after the eighth page expects it
        // on again.
        host.serverLevel.m_46469_().m_46170_(GameRules.f_46140_).m_46246_(false, host.server);
        // From the fifth page on, the expected text contains § formatting codes, and the marked
        // span grows with each page.
        String[] shown = {"1 of 8 pages Collected", "2 of 8 pages Collected", "3 of 8 pages Collected", "4 of 8 pages Collected",
                "5 of§k 8§r pages Collected", "6 of§k 8 pages§r Collected", "7 of§k 8 pages Collected", "8 of 8 pages Collected"};

        for (int i = 0; i < 7; i++) {
            BlockPos pos = new BlockPos(2 * i, 1, 4);
            // Even steps collect the page by use and odd steps by breaking it. Either way the
            // server count, the client count, the personal count and the collected list all rise
            // by one.
            if (i % 2 == 0) host.useOn(pos, Direction.UP, HAND); else host.breakBlock(pos);
            host.tick();
            assertTrue(host.serverLevel.m_8055_(pos).m_60795_());
            assertEquals(List.of(i + 1, i + 1, i + 1, i + 1), List.of(server.pageCount, client.pageCount, player.pagesPersonallyCollected, player.CollectedPages.size()));
            assertEquals(shown[i], pageOverlayText(host));
        }
        // The eighth page, at x = 14, is collected by use.
        host.useOn(new BlockPos(14, 1, 4), Direction.UP, HAND);
        host.tick();

        assertEquals(shown[7], pageOverlayText(host));
        // After the eighth page, all four counts are back at 0.
        assertEquals(List.of(0, 0, 0, 0), List.of(server.pageCount, client.pageCount, player.pagesPersonallyCollected, player.CollectedPages.size()));
        // Every page is back where it stood, facing NORTH, with its picture i + 1.
        for (int i = 0; i < 8; i++)
            assertEquals(page(AttachFace.FLOOR, Direction.NORTH, i + 1), host.serverLevel.m_8055_(new BlockPos(2 * i, 1, 4)));
        List<Item> drops = host.serverLevel.entities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
        // Eight drops of Items.f_42516_ and exactly one other drop, Items.f_42415_, are expected.
        assertEquals(8, drops.stream().filter(item -> item == Items.f_42516_).count());
        assertEquals(List.of(Items.f_42415_), drops.stream().filter(item -> item != Items.f_42516_).toList());
        // One page_grab sound is expected per collected page, eight in all.
        assertEquals(8, host.serverLevel.events.stream().filter(e -> e instanceof Level.Sound s && s.sound().toString().equals("slendermod:page_grab")).count());
        assertTrue(host.serverLevel.m_46469_().m_46207_(GameRules.f_46140_));
        // The world has moved to chapter 2, and its current chapter object is an OaksidePark.
        assertEquals(2, server.chapter);
        assertInstanceOf(OaksidePark.class, server.current_chapter);
    }

    @Test
    void theEighthPageByUseWithTwoPlayersLeavesTheCountAtZeroAndEveryPageBack()
    {
        ForgeEvent.random.setSeed(8);
        ExampleHost host = ExampleHost.start();
        // Alex is added only to the server level, with no client side and no login event.
        ServerPlayer alex = new ServerPlayer(host.serverLevel, UUID.randomUUID(), "Alex");
        host.serverLevel.addPlayer(alex);
        host.tick();
        LevelData server = host.serverLevel.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow(), client = host.clientLevel.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
        host.hold(HAND, new ItemStack(pageItem(), 8));
        for (int i = 0; i < 8; i++) placeFloorPage(host, 2 * i, 4);

        BlockPos alexPage = new BlockPos(0, 1, 4);
        BlockState state = host.serverLevel.m_8055_(alexPage);
        // Alex collects the first page through the block's own use, called directly on the server;
        // the host's player collects the other seven.
        state.m_60734_().m_6227_(state, host.serverLevel, alexPage, alex, HAND, new BlockHitResult(Vec3.m_82512_(alexPage), Direction.UP, alexPage, false));
        for (int i = 1; i < 8; i++) host.useOn(new BlockPos(2 * i, 1, 4), Direction.UP, HAND);
        host.tick();

        // With the eighth page collected by two players together, the counts are still reset and
        // every page is restored.
        assertEquals(List.of(0, 0), List.of(server.pageCount, client.pageCount));
        for (int i = 0; i < 8; i++)
            assertEquals(page(AttachFace.FLOOR, Direction.NORTH, i + 1), host.serverLevel.m_8055_(new BlockPos(2 * i, 1, 4)));
        // The host's player must not have received any chat message.
        assertEquals(List.of(), host.serverPlayer.messages);
    }

    @Test
    void inCreativeUsingRotatesThePageAndBreakingStepsThePictureBackDownToOne()
    {
        ExampleHost host = ExampleHost.start();
        LevelData server = host.serverLevel.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
        host.hold(HAND, new ItemStack(pageItem(), 2));
        BlockPos first = placeFloorPage(host, 0, 4), second = placeFloorPage(host, 2, 4);
        host.setCreative(true);
        host.tick();

        // Each use in creative turns the page one step: 0 to 1, 1 to 2, then back to 0.
        for (int rotation : new int[] {1, 2, 0}) {
            host.useOn(first, Direction.UP, HAND);
            assertEquals(rotation, host.serverLevel.m_8055_(first).m_61143_(PageBlock.ROTATION));
        }
        host.breakBlock(first);
        // Two placements used pictures 1 and 2, which leaves 3 as the next. Breaking a page in
        // creative steps it back to 2.
        assertEquals(2, server.NextPagePicture);
        // With the next picture forced to 1, breaking the second page leaves it at 1, so it never
        // goes below one.
        server.NextPagePicture = 1;
        host.breakBlock(second);
        host.tick();

        assertEquals(1, server.NextPagePicture);
        // Creative breaking collects nothing and drops no item.
        assertEquals(0, server.pageCount);
        assertTrue(host.serverLevel.entities().stream().noneMatch(ItemEntity.class::isInstance));
    }

    @Test
    void deathPutsThePlayersPagesBackAndTakesOnlyItsOwnCountOffTheWorld()
    {
        ForgeEvent.random.setSeed(9);
        ExampleHost host = ExampleHost.start();
        LevelData server = host.serverLevel.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow(), client = host.clientLevel.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
        ServerData player = host.serverPlayer.getCapability(ServerDataProvider.SERVER_DATA).resolve().orElseThrow();
        host.hold(HAND, new ItemStack(pageItem(), 3));
        // Two pages are placed, then both are collected: the first by use and the second by
        // breaking.
        BlockPos first = placeFloorPage(host, 0, 4), second = placeFloorPage(host, 2, 4);
        host.tick();
        host.useOn(first, Direction.UP, HAND);
        host.breakBlock(second);
        host.tick();
        // The third placement gets picture 3 and stands at the first page's old spot.
        placeFloorPage(host, 0, 4); // a new page (picture 3) where the first was
        // Adds three to the world count, as if other players had collected three pages.
        server.setPageCount(server.pageCount + 3); // pages other players collected

        // Float.MAX_VALUE damage from the mod's damage source kills the player.
        host.serverPlayer.m_6469_(ModDamageSources.createTakenBySlenderman(host.serverLevel), Float.MAX_VALUE);
        host.tick();

        // The world count drops by the player's own two pages, from 5 to 3, and the player's count
        // and list are emptied.
        assertEquals(List.of(3, 3, 0, 0), List.of(server.pageCount, client.pageCount, player.pagesPersonallyCollected, player.CollectedPages.size()));
        // The new page keeps the first spot, and the second page is put back with picture 2.
        assertEquals(page(AttachFace.FLOOR, Direction.NORTH, 3), host.serverLevel.m_8055_(first));
        assertEquals(page(AttachFace.FLOOR, Direction.NORTH, 2), host.serverLevel.m_8055_(second));
        // The only message the player received is this one, sent when the first page's spot was
        // found taken.
        assertEquals(List.of("There is already page there!"), host.serverPlayer.messages.stream().map(m -> m.getString()).toList());
    }

    @Test
    void whenDeathLeavesNoPagesCollectedTheSpawnEggCanBeUsedAgain()
    {
        ForgeEvent.random.setSeed(10);
        ExampleHost host = ExampleHost.start();
        LevelData server = host.serverLevel.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow(), client = host.clientLevel.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
        host.hold(HAND, new ItemStack(pageItem(), 1));
        BlockPos pos = placeFloorPage(host, 0, 4);
        host.tick();
        host.useOn(pos, Direction.UP, HAND);
        // The spawn egg flag is set on the server's level data before the death.
        server.SlendermanEggUsed(true);

        host.serverPlayer.m_6469_(ModDamageSources.createTakenBySlenderman(host.serverLevel), Float.MAX_VALUE);
        host.tick();

        // The death took back the only collected page, so the count is 0 and the egg flag is
        // cleared on the server and on the client.
        assertEquals(0, server.pageCount);
        assertFalse(server.isSlendermanEggUsed);
        assertFalse(client.isSlendermanEggUsed);
    }
}
