/*
 * Builds the surface rule for ModBiomes.THE_PROLOGUE. Inside that biome condition, m_198272_
 * combines a rule giving GRASS_BLOCK under f_189375_ and one giving DIRT under f_189376_.
 */
package com.renrolor.slendermod.world.biome.surface;

import com.renrolor.slendermod.world.biome.ModBiomes;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.SurfaceRules;

public class ModSurfaceRules
{
    /**
     * Built once at class load and reused by every makeRules call.
     */
    private static final SurfaceRules.RuleSource GRASS_BLOCK = SurfaceRules.m_189390_(Blocks.f_50440_.m_49966_());
    private static final SurfaceRules.RuleSource DIRT = SurfaceRules.m_189390_(Blocks.f_50493_.m_49966_());

    public static SurfaceRules.RuleSource makeRules()
    {
        return SurfaceRules.m_189394_(SurfaceRules.m_189416_(ModBiomes.THE_PROLOGUE), SurfaceRules.m_198272_(
                SurfaceRules.m_189394_(SurfaceRules.f_189375_, GRASS_BLOCK),
                SurfaceRules.m_189394_(SurfaceRules.f_189376_, DIRT)));
    }
}
