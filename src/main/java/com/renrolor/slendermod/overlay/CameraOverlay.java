/*
 * Draws a two-frame texture animation stretched over the whole screen as a GUI overlay, but only
 * while the cameraGUI config option is on. Each render of CAMERA_OVERLAY tints by this instance's
 * opacity, draws the current frame, then calls updateAnimation. That call moves to the next frame
 * once frameDuration milliseconds of wall-clock time have passed. preloadTextures is static and
 * hands every frame location to the texture manager.
 */
package com.renrolor.slendermod.overlay;

import com.renrolor.slendermod.config.SlenderModConfig;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

@OnlyIn(Dist.CLIENT)
public class CameraOverlay {
    private static ResourceLocation[] ANIMATION_FRAMES = {
            new ResourceLocation("slendermod", "textures/misc/overlay01.png"),
            new ResourceLocation("slendermod", "textures/misc/overlay02.png")
    };
    /**
     * Stays within 0..length-1 because updateAnimation wraps it with modulo.
     */
    private int currentFrame;
    /**
     * Starts at 0, so the first updateAnimation call always switches frame.
     */
    private long lastFrameTime;
    /**
     * Milliseconds per frame; zero or less switches on every render.
     */
    private long frameDuration;
    private float opacity;

    public CameraOverlay(long frameDuration) {
        this.frameDuration = frameDuration;
        this.currentFrame = 0;
        this.lastFrameTime = 0;
        this.opacity = 1f;
    }

    public static void preloadTextures(){
        TextureManager textureManager = Minecraft.m_91087_().m_91097_();
        for (ResourceLocation frame : ANIMATION_FRAMES) {
            textureManager.m_118506_(frame);
        }
    }

    public void updateAnimation() {
        long currentTime = System.currentTimeMillis();
        // Example with frameDuration 500: first call moves to frame 1, and a call 500 ms later
        // wraps back to frame 0.
        if (currentTime - lastFrameTime >= frameDuration) {
            currentFrame = (currentFrame + 1) % ANIMATION_FRAMES.length;
            lastFrameTime = currentTime;
        }
    }

    /**
     * Read at draw time, so it applies from the next render.
     */
    public void setOpacity(float newOpacity) {
        this.opacity = newOpacity;
    }

    public final IGuiOverlay CAMERA_OVERLAY = (gui, guiGraphics, partialTick, width, height) -> {
        if (SlenderModConfig.cameraGUI.get()) {
            RenderSystem.setShader(GameRenderer::m_172817_);
            RenderSystem.setShaderColor(1F, 1F, 1F, opacity);
            // Draws first and advances afterwards, so a frame change shows on the following
            // render.
            guiGraphics.m_280163_(ANIMATION_FRAMES[currentFrame], 0, 0, 0F, 0F, width, height, width, height);
            updateAnimation();
        }
    };
}
