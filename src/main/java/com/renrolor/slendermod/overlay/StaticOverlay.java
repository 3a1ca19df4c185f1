/*
 * Plays a twenty-frame static animation as a client-only Forge overlay: STATIC_FILTER draws the
 * current frame across the GUI at the set opacity, then updateAnimation steps the frame once its
 * wall-clock duration has passed. The frame list is static and shared by all instances, while
 * frame index, timer and opacity belong to each instance. preloadTextures passes every frame
 * location to the client texture manager.
 */
package com.renrolor.slendermod.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

@OnlyIn(Dist.CLIENT)
public class StaticOverlay {
    private static ResourceLocation[] ANIMATION_FRAMES = {
            new ResourceLocation("slendermod", "textures/misc/static01.png"),
            new ResourceLocation("slendermod", "textures/misc/static02.png"),
            new ResourceLocation("slendermod", "textures/misc/static03.png"),
            new ResourceLocation("slendermod", "textures/misc/static04.png"),
            new ResourceLocation("slendermod", "textures/misc/static05.png"),
            new ResourceLocation("slendermod", "textures/misc/static06.png"),
            new ResourceLocation("slendermod", "textures/misc/static07.png"),
            new ResourceLocation("slendermod", "textures/misc/static08.png"),
            new ResourceLocation("slendermod", "textures/misc/static09.png"),
            new ResourceLocation("slendermod", "textures/misc/static10.png"),
            new ResourceLocation("slendermod", "textures/misc/static11.png"),
            new ResourceLocation("slendermod", "textures/misc/static12.png"),
            new ResourceLocation("slendermod", "textures/misc/static13.png"),
            new ResourceLocation("slendermod", "textures/misc/static14.png"),
            new ResourceLocation("slendermod", "textures/misc/static15.png"),
            new ResourceLocation("slendermod", "textures/misc/static16.png"),
            new ResourceLocation("slendermod", "textures/misc/static17.png"),
            new ResourceLocation("slendermod", "textures/misc/static18.png"),
            new ResourceLocation("slendermod", "textures/misc/static19.png"),
            new ResourceLocation("slendermod", "textures/misc/static20.png"),
    };
    private int currentFrame;
    private long lastFrameTime;
    private long frameDuration;
    private float opacity;
    /**
     * frameDuration is measured in milliseconds against System.currentTimeMillis; because
     * lastFrameTime starts at 0, the first update moves the index to 1 straight away.
     */
    public StaticOverlay(long frameDuration) {
        this.frameDuration = frameDuration;
        this.currentFrame = 0;
        this.lastFrameTime = 0;
        this.opacity = 0f;
    }

    public static void preloadTextures(){
        TextureManager textureManager = Minecraft.m_91087_().m_91097_();
        for (ResourceLocation frame : ANIMATION_FRAMES) {
            textureManager.m_118506_(frame);
        }
    }

    /**
     * Advances at most one frame per call whatever the elapsed time. With frameDuration 40,
     * lastFrameTime 2000 and a call at 2100, the index moves once; from 19 it wraps to 0, since
     * the list has 20 entries. A zero duration advances on every call.
     */
    public void updateAnimation() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastFrameTime >= frameDuration) {
            currentFrame = (currentFrame + 1) % ANIMATION_FRAMES.length;
            lastFrameTime = currentTime;
        }
    }

    public void setOpacity(float newOpacity) {
        this.opacity = newOpacity;
    }

    public float getOpacity() { return this.opacity; }

    public final IGuiOverlay STATIC_FILTER = (gui, guiGraphics, partialTick, width, height) -> {
        RenderSystem.setShader(GameRenderer::m_172817_);
        // The alpha set here fades the frame, and is put back to 1 after drawing since shader
        // colour is global render state.
        RenderSystem.setShaderColor(1F, 1F, 1F, opacity);
        guiGraphics.m_280163_(ANIMATION_FRAMES[currentFrame], 0, 0, 0F, 0F, width, height, width, height);
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        // Advancing after the draw means the frame shown is the one picked on the previous render.
        updateAnimation();
    };
}
