/*
 * Registers one overworld region, slendermod:overworld with value 5000, through TerraBlender's
 * region registry.
 */
package com.renrolor.slendermod.world.biome;

import net.minecraft.resources.ResourceLocation;

import terrablender.api.Regions;

public class ModTerrablender
{
    public static void registerBiomes()
    {
        Regions.register(new ModOverworldRegion(new ResourceLocation("slendermod", "overworld"), 5000));
    }
}
