/*
 * Builds the data for one custom biome and registers it in the bootstrap context under the key
 * slendermod:the-prologue. bootstap passes the context to ThePrologue. ThePrologue resolves the
 * registry lookups it needs from that context, fills a mob spawn builder and a generation settings
 * builder, and then combines them with climate values and effect colours into a Biome.
 * globalOverworldGeneration is a shared hook run on the generation builder before the biome's own
 * features, and its body is empty.
 */
package com.renrolor.slendermod.world.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;

public class ModBiomes
{
    public static final ResourceKey<Biome> THE_PROLOGUE =
            ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("slendermod", "the-prologue"));

    public static void bootstap(BootstapContext<Biome> context)
    {
        // The biome is built at the moment of registration, so every lookup ThePrologue needs must
        // already be resolvable from this context.
        context.m_255272_(THE_PROLOGUE, ThePrologue(context));
    }

    /**
     * Anything added here reaches each biome that calls it before that biome's own features; in
     * this file only ThePrologue calls it.
     */
    public static void globalOverworldGeneration(BiomeGenerationSettings.Builder builder)
    {
    }

    private static Biome ThePrologue(BootstapContext<Biome> context)
    {
        MobSpawnSettings.Builder spawnBuilder = new MobSpawnSettings.Builder();
        BiomeDefaultFeatures.m_126734_(spawnBuilder);
        BiomeDefaultFeatures.m_126788_(spawnBuilder);

        BiomeGenerationSettings.Builder biomeBuilder;
        // The builder takes two holder lookups from the context, so that features and carvers are
        // referenced through registry holders rather than built in place.
        biomeBuilder = new BiomeGenerationSettings.Builder(context.m_255420_(Registries.f_256988_), context.m_255420_(Registries.f_257003_));
        globalOverworldGeneration(biomeBuilder);
        BiomeDefaultFeatures.m_126826_(biomeBuilder);
        BiomeDefaultFeatures.m_126706_(biomeBuilder);
        BiomeDefaultFeatures.m_126728_(biomeBuilder);
        BiomeDefaultFeatures.m_126828_(biomeBuilder);
        BiomeDefaultFeatures.m_126814_(biomeBuilder);
        BiomeDefaultFeatures.m_126816_(biomeBuilder);
        // A single vegetation placement is added directly to the vegetal decoration step, between
        // the surrounding default feature calls.
        biomeBuilder.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.f_195440_);
        BiomeDefaultFeatures.m_126730_(biomeBuilder);
        BiomeDefaultFeatures.m_126745_(biomeBuilder);

        // The finished generation and spawn settings and a separately built effects object are
        // chained into one Biome, and every setter must come before the final build call.
        return new Biome.BiomeBuilder()
                .m_264558_(true)
                .m_47611_(0.8F)
                .m_47609_(0.7F)
                .m_47601_(biomeBuilder.m_255380_())
                .m_47605_(spawnBuilder.m_48381_())
                .m_47603_(new BiomeSpecialEffects.Builder()
                        .m_48034_(4159204)
                        .m_48037_(329011)
                        .m_48040_(7972607)
                        .m_48045_(16743168)
                        .m_48043_(16733440)
                        .m_48019_(12638463)
                        .m_48027_(AmbientMoodSettings.f_47387_)
                        .m_48018_()).m_47592_();
    }
}
