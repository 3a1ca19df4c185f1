/*
 * Renders the title screen for 700 frames after seeding ForgeEvent.random. Each frame must begin
 * with one opaque black fill over the whole window, followed only by menu drawings whose alpha
 * stays within 0 to 0.9. The test records the frames where a drawing shows its first alpha of
 * 0.02. It then checks those start frames, the first drawing's fade curve, its drift and resizing,
 * and the frame where it disappears.
 */
package com.renrolor.slendermod.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.event.ForgeEvent;
import com.renrolor.slendermod.example.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.Test;

class TitleScreenTest
{
    @Test
    void titleScreenIsBlackWithDrawingsFollowingOneAnother()
    {
        ExampleHost host = ExampleHost.start();
        // Seeded before the screen opens, so whatever the screen draws from ForgeEvent.random
        // repeats from run to run and the exact start frames below hold.
        ForgeEvent.random.setSeed(5);
        host.openTitleScreen();
        List<List<GuiGraphics.Draw>> frames = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        for (int i = 0; i < 700; i++) {
            List<GuiGraphics.Draw> draws = host.renderScreen().draws;
            // 854 by 480 is the whole stub window and the colour is opaque black; it must be the
            // first draw so every drawing lands on top of it.
            assertEquals(new GuiGraphics.Draw(null, null, 0, 0, 854, 480, 0xFF000000, 1f), draws.get(0));
            List<GuiGraphics.Draw> drawings = draws.subList(1, draws.size());
            for (GuiGraphics.Draw d : drawings) {
                assertTrue(d.texture().toString().matches("slendermod:textures/menu/[1-8]\\.png"), d.toString());
                // Matching the name is not enough: the texture file must also exist under the
                // mod's assets on the classpath.
                assertNotNull(getClass().getResource("/assets/slendermod/" + d.texture().m_135815_()));
                assertTrue(d.alpha() >= 0 && d.alpha() <= 0.9f, d.toString());
            }
            if (drawings.stream().anyMatch(d -> d.alpha() == 0.02f)) starts.add(i); // a drawing's first frame
            frames.add(drawings);
        }
        // one drawing lives 220 frames: the next starts when it has 60 left
        assertEquals(List.of(0, 161, 322, 483, 644), starts);
        GuiGraphics.Draw first = frames.get(0).get(0), later = frames.get(100).get(0);
        float[] alphas = {0.02f, 0.9f, 0.9f, 0.88f, 0f}; // fades in, stays, fades out
        int[] at = {0, 44, 140, 141, 185};
        // Alpha moves by 0.02 a frame. Starting at 0.02 on frame 0, 45 steps reach 0.9 at frame
        // 44. From 0.88 at frame 141, it reaches 0 at frame 185.
        for (int i = 0; i < at.length; i++) assertEquals(alphas[i], frames.get(at[i]).get(0).alpha(), 0.0001f, "frame " + at[i]);
        assertNotEquals(first.x(), later.x()); // drifting and changing size
        assertNotEquals(first.width(), later.width());
        // Frame 160 is the last one before the second drawing starts at 161, so only the first
        // drawing is listed.
        assertEquals(1, frames.get(160).size());
        // The first drawing is still listed at frame 220 and is gone at 221, while the second
        // stays, so the count drops by exactly one.
        assertEquals(frames.get(220).size() - 1, frames.get(221).size()); // gone after its 220 frames
    }
}
