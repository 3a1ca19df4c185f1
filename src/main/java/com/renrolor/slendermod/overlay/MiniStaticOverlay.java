/*
 * Plays a looping static animation as a Forge overlay, drawing the current frame across the GUI at
 * a settable opacity and stepping to the next frame on a wall-clock timer after each draw. Two
 * frame sets exist: ten distinct black-and-white images and a colourful set that lists one image
 * ten times. setColourfullStatic, setBlackAndWhiteStatic and ChooseRandomAnimation swap which set
 * the shared frame index walks, keeping isStaticColourfull in step. preloadTextures passes every
 * location of both sets to the client texture manager.
 */
package com.renrolor.slendermod.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class MiniStaticOverlay {
    protected final RandomSource random = RandomSource.m_216327_();

    public boolean isVariationSet = false;
    public boolean isStaticColourfull = false;

    public static ResourceLocation[] STATIC_FRAMES = {
            new ResourceLocation("slendermod", "textures/misc/ministatic00.png"),
            new ResourceLocation("slendermod", "textures/misc/ministatic01.png"),
            new ResourceLocation("slendermod", "textures/misc/ministatic02.png"),
            new ResourceLocation("slendermod", "textures/misc/ministatic03.png"),
            new ResourceLocation("slendermod", "textures/misc/ministatic04.png"),
            new ResourceLocation("slendermod", "textures/misc/ministatic05.png"),
            new ResourceLocation("slendermod", "textures/misc/ministatic06.png"),
            new ResourceLocation("slendermod", "textures/misc/ministatic07.png"),
            new ResourceLocation("slendermod", "textures/misc/ministatic08.png"),
            new ResourceLocation("slendermod", "textures/misc/ministatic09.png")
    };
    /**
     * Holds the same location ten times, so colourful mode shows one image while currentFrame
     * keeps cycling; the matching length keeps an index from the ten-entry black-and-white set
     * valid here too.
     */
    private static final ResourceLocation[] COLORFUL_FRAMES = {
            new ResourceLocation("slendermod", "textures/misc/colourful-ministatic.png"),
            new ResourceLocation("slendermod", "textures/misc/colourful-ministatic.png"),
            new ResourceLocation("slendermod", "textures/misc/colourful-ministatic.png"),
            new ResourceLocation("slendermod", "textures/misc/colourful-ministatic.png"),
            new ResourceLocation("slendermod", "textures/misc/colourful-ministatic.png"),
            new ResourceLocation("slendermod", "textures/misc/colourful-ministatic.png"),
            new ResourceLocation("slendermod", "textures/misc/colourful-ministatic.png"),
            new ResourceLocation("slendermod", "textures/misc/colourful-ministatic.png"),
            new ResourceLocation("slendermod", "textures/misc/colourful-ministatic.png"),
            new ResourceLocation("slendermod", "textures/misc/colourful-ministatic.png")
    };
    private ResourceLocation[] currentAnimationFrames = STATIC_FRAMES;
    private int currentFrame;
    private long lastFrameTime;
    private long frameDuration;
    private float opacity;

    public int getFramesAmount(){
        return currentAnimationFrames.length;
    }

    public static void preloadTextures(){
        TextureManager textureManager = Minecraft.m_91087_().m_91097_();
        for (ResourceLocation frame : STATIC_FRAMES) {
            textureManager.m_118506_(frame);
        }
        for (ResourceLocation frame : COLORFUL_FRAMES) {
            textureManager.m_118506_(frame);
        }
    }

    /**
     * frameDuration is in milliseconds, compared against System.currentTimeMillis; with
     * lastFrameTime at 0 the first update finds the gap past any ordinary duration and moves to
     * frame 1.
     */
    public MiniStaticOverlay(long frameDuration) {
        this.frameDuration = frameDuration;
        this.currentFrame = 0;
        this.lastFrameTime = 0;
        this.opacity = 0f;
    }

    public void setColourfullStatic(){
        isStaticColourfull = true;
        currentAnimationFrames=COLORFUL_FRAMES;
    }

    public void setBlackAndWhiteStatic(){
        isStaticColourfull = false;
        currentAnimationFrames=STATIC_FRAMES;
    }

    /**
     * The colourful set is picked when the drawn value falls below chanceForColourful, so a larger
     * argument makes colourful more likely; currentFrame is kept, not reset.
     */
    public void ChooseRandomAnimation(int chanceForColourful){
        if(random.m_216339_(0,100)>=chanceForColourful){
            isStaticColourfull = false;
            currentAnimationFrames=STATIC_FRAMES;
        }else{
            isStaticColourfull = true;
            currentAnimationFrames=COLORFUL_FRAMES;
        }
    }

    /**
     * Advances at most one frame per call even if several durations have passed. With
     * frameDuration 50 and lastFrameTime 1000: at 1049 nothing changes, at 1050 the index moves
     * and 9 wraps to 0.
     */
    public void updateAnimation() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastFrameTime >= frameDuration) {
            currentFrame = (currentFrame + 1) % currentAnimationFrames.length;
            lastFrameTime = currentTime;
        }
    }

    public void setOpacity(float newOpacity) {
        this.opacity = newOpacity;
    }

    public float getOpacity() {
        return this.opacity;
    }

    public final IGuiOverlay MINI_STATIC_OVERLAY = (gui, guiGraphics, partialTick, width, height) -> {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1F, 1F, 1F, opacity);
        guiGraphics.m_280163_(currentAnimationFrames[currentFrame], 0, 0, 0F, 0F, width, height, width, height);
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        // Updating after the draw means each render shows the frame chosen during the previous
        // one.
        updateAnimation();
    };
}
