/*
 * Declares an overworld TerraBlender region with a caller-given name and weight. It takes the
 * vanilla overworld biome layout unchanged, except that every climate point mapped to
 * Biomes.f_48205_ is given to ModBiomes.THE_PROLOGUE instead.
 */
package com.renrolor.slendermod.world.biome;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.Region;
import terrablender.api.RegionType;

public class ModOverworldRegion extends Region
{
    public ModOverworldRegion(ResourceLocation name, int weight)
    {
        super(name, RegionType.OVERWORLD, weight);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper)
    {
        this.addModifiedVanillaOverworldBiomes(mapper, builder -> builder.replaceBiome(Biomes.f_48205_, ModBiomes.THE_PROLOGUE));
    }
}
