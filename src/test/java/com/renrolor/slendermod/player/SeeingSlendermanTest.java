/*
 * Tests what the player sees of Slenderman, using a host in which the spawn egg placed one at (0,
 * 1, 10). One test covers the timer that runs while he is in sight, and the static overlay and
 * sound that grow with it. The same test covers capture once the timer passes 70, which clears the
 * movement values and turns the head back to him. Other tests cover which walls block the view,
 * aiming a head at him and overlay colour cleanup. The rest cover a second Slenderman in sight and
 * the future-position check sending no chat.
 */
package com.renrolor.slendermod.player;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.entity.ModEntityTypes;
import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.item.ModItems;
import com.renrolor.slendermod.screen.TakeMouseOutScreen;
import com.renrolor.slendermod.sound.MediumStatic;
import com.renrolor.slendermod.sound.ModSounds;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

import org.junit.jupiter.api.Test;

class SeeingSlendermanTest
{
    /** A world with a Slenderman from the spawn egg standing at (0, 1, 10); the player at (0.5, 1, 0.5). */
    static ExampleHost withSlenderman()
    {
        ExampleHost host = ExampleHost.start();
        // Using the egg on the top face of block (0, 0, 10) puts him on (0, 1, 10).
        host.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SLENDERMAN_SPAWN_EGG.get()));
        host.useOn(new BlockPos(0, 0, 10), Direction.UP, InteractionHand.MAIN_HAND);
        // Empties the main hand again, so each test begins with nothing held.
        host.hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return host;
    }

    /**
     * Alpha of the first draw whose texture path starts with textures/misc/static; throws if the
     * frame has no such draw.
     */
    static float staticAlpha(GuiGraphics frame)
    {
        return frame.draws.stream().filter(d -> d.texture() != null && d.texture().m_135815_().startsWith("textures/misc/static"))
                .findFirst().orElseThrow().alpha();
    }

    @Test
    void lookingAtHimRunsTheTimerAndCapturesThePlayer()
    {
        ExampleHost host = withSlenderman();
        PlayerData data = host.player.getCapability(PlayerDataProvider.PLAYER_DATA).resolve().orElseThrow();
        ServerData server = host.serverPlayer.getCapability(ServerDataProvider.SERVER_DATA).resolve().orElseThrow();
        host.moveTo(0.5, 1, 0.5, 180, 0);                  // back to him
        host.tick(2);
        // From z -139.5 he is about 150 blocks straight ahead, yet he must not count as seen and
        // the timer must stay at 0.
        host.moveTo(0.5, 1, -139.5, 0, 0);                 // facing him, 150 away
        host.tick(2);
        assertFalse(server.seeingSlenderman);
        assertEquals(0f, data.gameplayTimer.timeElapsed);

        host.moveTo(0.5, 1, 0.5, 0, 0);                    // facing him, ~9.5 away
        // Set to 1 before the ticks, so the check after them shows that seeing him alone leaves
        // this value untouched.
        host.player.f_108618_.f_108567_ = 1;
        host.tick(25);
        assertTrue(server.seeingSlenderman);
        float timer = data.gameplayTimer.timeElapsed;
        assertTrue(timer > 26 && timer < 40, "timer " + timer);
        // The static overlay's alpha is the timer times 0.01; for example, a timer of 30 gives
        // alpha 0.3.
        assertEquals(timer * 0.01f, staticAlpha(host.frame), 1e-4);
        assertTrue(host.player.sounds.contains(ModSounds.FARAWAY_JUMPSCARE.get()));
        // The MediumStatic volume grows by 0.03 per timer unit above 26, so a timer of 30 gives
        // 0.12; the timer's lower bound of 26 keeps this above 0.
        assertEquals((timer - 26) * 0.03f, host.minecraft.m_91106_().playing.stream().filter(s -> s instanceof MediumStatic)
                .findFirst().orElseThrow().getVolume(), 1e-4);
        assertEquals(1f, host.player.f_108618_.f_108567_);  // free to walk
        assertFalse(host.minecraft.f_91080_ instanceof TakeMouseOutScreen);

        // Runs at most 20 more ticks, stopping once the timer is past 70.
        for (int i = 0; i < 20 && data.gameplayTimer.timeElapsed <= 70; i++) host.tick();
        // Both values are set again just before the capturing tick, so the checks after it show
        // that capture cleared them.
        host.player.f_108618_.f_108567_ = 1;
        host.player.f_108618_.f_108572_ = true;
        host.tick();
        assertTrue(data.isCaptured);
        assertInstanceOf(TakeMouseOutScreen.class, host.minecraft.f_91080_);
        assertEquals(0f, host.player.f_108618_.f_108567_);
        assertFalse(host.player.f_108618_.f_108572_);
        host.moveTo(0.5, 1, 0.5, 180, 0);                  // tries to look away
        host.tick(2);
        // Minecraft yaw is -atan2(dx, dz) in degrees. From (0.5, 0.5) to (0, 10), dx is -0.5 and
        // dz is 9.5, which gives about 3.0.
        assertEquals(3.0, host.player.m_146908_(), 0.5);   // turned back to him at (0, 10)
    }

    @Test
    void onlySolidBlocksAndWoodenDoorsHideHim()
    {
        ExampleHost host = withSlenderman();
        PlayerData data = host.player.getCapability(PlayerDataProvider.PLAYER_DATA).resolve().orElseThrow();
        ServerData server = host.serverPlayer.getCapability(ServerDataProvider.SERVER_DATA).resolve().orElseThrow();
        host.moveTo(0.5, 1, 0.5, 0, 0);
        Block[] wall = {Blocks.f_50069_, Blocks.f_50058_, Blocks.f_50132_, Blocks.f_50183_, Blocks.f_50216_, Blocks.f_50154_, Blocks.f_50484_};
        // Matched to wall by index: only the first and last blocks are expected to hide him.
        boolean[] hides = {true, false, false, false, false, false, true};
        for (int i = 0; i < wall.length; i++) {
            // A 13 by 8 wall at z 5 stands between the player at z 0.5 and him at z 10; each round
            // overwrites the previous wall.
            for (int x = -6; x <= 6; x++)
                for (int y = 1; y <= 8; y++)
                    host.serverLevel.m_7731_(new BlockPos(x, y, 5), wall[i].m_49966_(), 3);
            // Ten ticks let both the client flag and the server flag follow the new wall.
            host.tick(10);
            assertEquals(!hides[i], data.seeingSlenderman, wall[i].toString());
            assertEquals(!hides[i], server.seeingSlenderman, wall[i].toString());
            if (wall[i] == Blocks.f_50058_) {                // through a window the timer runs slowly
                float before = data.gameplayTimer.timeElapsed;
                host.tick();
                // Exactly 0.5 per tick behind this block.
                assertEquals(before + 0.5f, data.gameplayTimer.timeElapsed, 1e-4);
            }
        }
    }

    @Test
    void theCapturedPlayersHeadTurnsToHim()
    {
        ExampleHost host = withSlenderman();
        SlenderMan him = (SlenderMan) host.serverLevel.entities().stream().filter(e -> e instanceof SlenderMan).findFirst().orElseThrow();
        // From (5.5, -3, 0.5), the direction to him has non-zero x, y and z parts, so both yaw and
        // pitch must change.
        host.serverPlayer.m_6034_(5.5, -3, 0.5);              // below him and to his side, facing away
        SlenderMan.rotatePlayersHeadToEntity(host.serverPlayer, him, 1f);
        Vec3 toHim = him.m_20182_().m_82546_(host.serverPlayer.m_20182_()).m_82541_();
        // A dot product of 1 between the look vector and the unit vector toward him means both
        // point the same way.
        assertEquals(1, host.serverPlayer.m_20154_().m_82526_(toHim), 1e-4);
    }

    @Test
    void overlaysLeaveTheShaderColourWholeForTheHudDrawnAfterThem()
    {
        // A plain host with no Slenderman; only the overlays themselves are under test.
        ExampleHost host = ExampleHost.start();
        host.player.getCapability(PlayerDataProvider.PLAYER_DATA).resolve().orElseThrow().getStaticOverlay().setOpacity(0.3f);
        GuiGraphics frame = new GuiGraphics();
        for (IGuiOverlay overlay : ExampleHost.guiOverlays.overlays()) {
            // 427 by 240 is the GUI-scaled size of the 854 by 480 window: the scale is 2, since
            // 854 / 3 is under 320.
            overlay.render(null, frame, 0f, 427, 240);
            frame.m_280509_(0, 0, 10, 10, -1);             // a HUD element drawn after it
        }
        assertEquals(0.3f, staticAlpha(frame));
        // Every fill with neither texture nor text must have alpha 1, so no overlay may leave its
        // own opacity in the shader colour.
        assertEquals(List.of(1f), frame.draws.stream().filter(d -> d.texture() == null && d.text() == null).map(GuiGraphics.Draw::alpha).distinct().toList());
    }

    @Test
    void aSecondSlendermanInSightIsSeenWhileTheFirstIsHidden()
    {
        ExampleHost host = withSlenderman();
        PlayerData data = host.player.getCapability(PlayerDataProvider.PLAYER_DATA).resolve().orElseThrow();
        host.moveTo(0.5, 1, 0.5, 0, 0);
        host.tick();
        // The 7-wide wall covers x -3 to 3. That hides the first Slenderman at x 0 but leaves the
        // second one clear.
        for (int x = -3; x <= 3; x++)
            for (int y = 1; y <= 8; y++)
                host.serverLevel.m_7731_(new BlockPos(x, y, 5), Blocks.f_50069_.m_49966_(), 3);  // hides the first at (0, 1, 10)
        SlenderMan second = ModEntityTypes.SLENDERMAN.get().m_20615_(host.serverLevel);
        // At (12, 1, 10), to the side of the wall, so only the first is hidden.
        second.m_7678_(12, 1, 10, 0, 0);
        host.serverLevel.m_7967_(second);
        host.tick(10);
        assertTrue(data.seeingSlenderman);
    }

    @Test
    void checkingAFuturePositionSendsNoChat()
    {
        ExampleHost host = withSlenderman();
        PlayerData data = host.player.getCapability(PlayerDataProvider.PLAYER_DATA).resolve().orElseThrow();
        // A direct call to the check for a point near his spot; it must post no message to the
        // player.
        assertTrue(data.wouldEntityBeOnScreen(host.player, new Vec3(0.5, 1, 10.5), 0.5f));
        assertEquals(List.of(), host.player.messages);
    }
}
