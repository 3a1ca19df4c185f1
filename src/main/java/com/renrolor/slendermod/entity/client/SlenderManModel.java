/*
 * Supplies the GeckoLib model for SlenderMan entities by pointing at three fixed assets in the
 * slendermod namespace: a geometry file, a texture and an animation file.
 */
package com.renrolor.slendermod.entity.client;

import com.renrolor.slendermod.entity.custom.SlenderMan;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SlenderManModel extends GeoModel<SlenderMan> {
    private static final Random random = new Random();

    boolean glitchAnimationEnded;
    boolean isGlitching;

    int counter = 0;
    int minusFrames;
    long lastFrameTime = 0;

    /**
     * Each getter builds a new ResourceLocation on every call and ignores its argument, so every
     * SlenderMan shares the same geometry, texture and animations.
     */
    @Override
    public ResourceLocation getModelResource(SlenderMan object) {
        return new ResourceLocation("slendermod", "geo/slenderman.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SlenderMan object) {
        return new ResourceLocation("slendermod", "textures/entity/slenderman_texture.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SlenderMan animatable) {
        return new ResourceLocation("slendermod", "animations/slender.animation.json");
    }
}
