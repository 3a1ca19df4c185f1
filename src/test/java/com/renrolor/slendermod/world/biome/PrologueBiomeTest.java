/*
 * Checks that the prologue biome reaches the game by three routes. The TerraBlender overworld
 * region slendermod:overworld must add exactly THE_PROLOGUE. The surface rules registered under
 * slendermod must equal an expected rule tree. The biome built by the mod's datapack provider
 * during a Forge data run must have the expected climate and colours. Finally the shipped biome
 * JSON is read and each value is compared with the built biome, using a small regex helper instead
 * of a JSON parser.
 */
package com.renrolor.slendermod.world.biome;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.example.ExampleHost;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;

class PrologueBiomeTest
{
    @Test
    void regionSurfaceRulesAndBiomeDefinitionReachTheGame() throws Exception
    {
        ExampleHost.start();

        Region region = Regions.get(RegionType.OVERWORLD).stream().filter(r -> r.getName().toString().equals("slendermod:overworld")).findFirst().orElseThrow();
        List<ResourceKey<Biome>> added = new ArrayList<>();
        // The first argument is left null; the consumer keeps each pair's second element, the
        // biome key.
        region.addBiomes(null, pair -> added.add(pair.getSecond()));
        assertEquals(List.of(ModBiomes.THE_PROLOGUE), added);

        // Compared by equals, so the registered rules must be built from the same conditions and
        // blocks, in the same order.
        assertEquals(SurfaceRules.m_189394_(SurfaceRules.m_189416_(ModBiomes.THE_PROLOGUE), SurfaceRules.m_198272_(
                        SurfaceRules.m_189394_(SurfaceRules.f_189375_, SurfaceRules.m_189390_(Blocks.f_50440_.m_49966_())),
                        SurfaceRules.m_189394_(SurfaceRules.f_189376_, SurfaceRules.m_189390_(Blocks.f_50493_.m_49966_())))),
                SurfaceRuleManager.getRules(SurfaceRuleManager.RuleCategory.OVERWORLD).get("slendermod"));

        // Forge's data run: the mod adds its provider, whose bootstraps build the biome
        DataGenerator generator = new DataGenerator();
        // Posting GatherDataEvent on the mod bus lets the mod's listener add its providers to the
        // generator.
        FMLJavaModLoadingContext.get().getModEventBus().post(new GatherDataEvent(generator, CompletableFuture.completedFuture(null), true));
        DatapackBuiltinEntriesProvider provider = (DatapackBuiltinEntriesProvider) generator.providers.stream()
                .filter(p -> p instanceof DatapackBuiltinEntriesProvider).findFirst().orElseThrow();
        // Builds the provider's registry set and looks up THE_PROLOGUE under that registry key; an
        // empty result means the bootstrap did not register it.
        Optional<Holder.Reference<Biome>> built = provider.getRegistrySetBuilder().m_254900_(new RegistryAccess())
                .m_255025_(Registries.f_256952_).m_254902_(ModBiomes.THE_PROLOGUE);
        Biome biome = built.orElseThrow().m_203334_();
        BiomeSpecialEffects effects = biome.m_47557_();
        assertTrue(biome.m_264473_());
        assertEquals(0.7f, biome.m_47554_());
        assertEquals(0.8f, biome.getDownfall());
        // Colours are decimal ints, the form the JSON holds them in, in the order of the keys read
        // below: water, water fog, sky, grass, foliage, fog.
        assertEquals(List.of(4159204, 329011, 7972607, 16743168, 16733440, 12638463),
                List.of(effects.m_47972_(), effects.m_47975_(), effects.m_47978_(), effects.m_47984_().orElseThrow(), effects.m_47981_().orElseThrow(), effects.m_47967_()));

        // the shipped datapack biome holds the same values
        String json;
        // Read from the classpath; if the file is absent the stream is null and the test fails.
        try (InputStream in = getClass().getResourceAsStream("/data/slendermod/worldgen/biome/the-prologue.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals("true", jsonValue(json, "has_precipitation"));
        // Parsed as a float, so the JSON text must give exactly the float the builder used.
        assertEquals(biome.m_47554_(), Float.parseFloat(jsonValue(json, "temperature")));
        assertEquals(biome.getDownfall(), Float.parseFloat(jsonValue(json, "downfall")));
        assertEquals(List.of(effects.m_47972_(), effects.m_47975_(), effects.m_47978_(), effects.m_47984_().get(), effects.m_47981_().get(), effects.m_47967_()),
                List.of("water_color", "water_fog_color", "sky_color", "grass_color", "foliage_color", "fog_color").stream().map(k -> Integer.parseInt(jsonValue(json, k))).toList());
    }

    /**
     * Returns the raw text after the first "key": up to the next comma, brace or whitespace,
     * ignoring nesting; for example "temperature": 0.7, gives 0.7. Fails the test if the key is
     * absent. Keys go into the pattern unquoted, and the ones used here hold only letters and
     * underscores.
     */
    private static String jsonValue(String json, String key)
    {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*([^,}\\s]+)").matcher(json);
        assertTrue(m.find(), key);
        return m.group(1);
    }
}
