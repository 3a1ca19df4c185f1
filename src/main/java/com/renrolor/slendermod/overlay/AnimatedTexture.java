/*
 * Declares only a private array field of resource locations, with no methods.
 */
package com.renrolor.slendermod.overlay;

import net.minecraft.resources.ResourceLocation;

public class AnimatedTexture {
    private ResourceLocation[] ANIMATION_FRAMES;
}
