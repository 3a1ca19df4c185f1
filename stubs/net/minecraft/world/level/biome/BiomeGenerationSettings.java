// Stand-in for Minecraft's BiomeGenerationSettings: the placed features added, by step.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    public record Feature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
    }

    public final List<Feature> features;

    private BiomeGenerationSettings(List<Feature> features) {
        this.features = List.copyOf(features);
    }

    public static class Builder {
        private final List<Feature> features = new ArrayList<>();

        /**
         * Both lookups are ignored, so feature keys are kept unresolved. The game's builder
         * resolves each key through the placed-feature lookup, which fails on an unknown key.
         */
        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> carvers) {
        }

        public Builder m_255155_(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) { // addFeature
            features.add(new Feature(step, feature));
            return this;
        }

        public BiomeGenerationSettings m_255380_() { // build
            return new BiomeGenerationSettings(features);
        }
    }
}
