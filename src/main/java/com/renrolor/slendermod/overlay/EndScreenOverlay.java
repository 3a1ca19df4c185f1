/*
 * Draws a full-screen flicker between three end-screen textures as a GUI overlay, with all state
 * static and shared. Each render of ENDSCREEN_FILTER draws currentFrame at the static opacity and
 * then calls PlayAnimation. PlayAnimation picks a random index into nextFrame, and updateAnimation
 * copies it into currentFrame once the given delay has passed. Most calls use a 10 ms delay, and
 * every fourth call uses 100 ms. The constructor resets the shared state, so creating an instance
 * restarts the animation for everyone.
 */
package com.renrolor.slendermod.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

@OnlyIn(Dist.CLIENT)
public class EndScreenOverlay {
    private static ResourceLocation[] ANIMATION_FRAMES = {
            new ResourceLocation("slendermod", "textures/misc/endscreen01.png"),
            new ResourceLocation("slendermod", "textures/misc/endscreen02.png"),
            new ResourceLocation("slendermod", "textures/misc/endscreen.png"),
    };
    /**
     * Begins at 0, but later picks only land on 1 or 2.
     */
    private static int currentFrame;
    private static long lastFrameTime;
    public static float opacity;
    /**
     * Persists between calls; the constructor does not reset it.
     */
    private static int nextFrame;
    private static boolean blackScreen;
    /**
     * Counts 10 ms calls and wraps at ANIMATION_FRAMES.length, which is 3.
     */
    private static int counter;

    public EndScreenOverlay() {
        blackScreen = false;
        counter = 0;
        currentFrame = 0;
        lastFrameTime = 0;
        opacity = 1f;
    }

    public static void updateAnimation(long frameDuration) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastFrameTime >= frameDuration) {
            // nextFrame is already 1 or 2, so the modulo leaves it unchanged.
            currentFrame = nextFrame % (ANIMATION_FRAMES.length);
            lastFrameTime = currentTime;
        }
    }

    public static void PlayAnimation(){
        if(blackScreen){
            // Math.random() in [0,1) times 2 plus 1 gives [1,3), which casts to 1 or 2.
            nextFrame=(int)(Math.random()*(ANIMATION_FRAMES.length-1)+1);
            updateAnimation(100);
            blackScreen=false;
        } else {
            // pick a frame different from the one currently shown
            while (nextFrame == currentFrame) {
                nextFrame = (int) (Math.random() * (ANIMATION_FRAMES.length - 1) + 1);
            }
            // If the delay has not passed, nextFrame now differs from currentFrame, so the next
            // call skips the loop and tries again.
            updateAnimation(10);
            counter++;
            // After the third 10 ms call, the next call takes the 100 ms branch.
            if (counter == ANIMATION_FRAMES.length){
                blackScreen=true;
                counter=0;
            }
        }
    }

    /**
     * Writes the static field, so it changes opacity for every instance and for ENDSCREEN_FILTER.
     */
    public void setOpacity(float newOpacity) {
        opacity = newOpacity;
    }

    public static final IGuiOverlay ENDSCREEN_FILTER = (gui, guiGraphics, partialTick, width, height) -> {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1F,1F,1F,opacity);
        guiGraphics.m_280163_(ANIMATION_FRAMES[currentFrame],0,0,0f,0f,width,height,width,height);
        PlayAnimation();
    };
}
