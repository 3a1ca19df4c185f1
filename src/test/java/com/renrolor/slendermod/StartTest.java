/*
 * Boots the mod once through ExampleHost and checks that each thing the mod sets up during loading
 * is in place: registry entries, the creative tab and its contents, entity sizes and attributes,
 * the TerraBlender region and surface rules, the client config, the network channel, textures,
 * renderers, key mappings and overlays. Boot runs only once per JVM, so both tests share the same
 * registries and the same posted events. The second test posts one more contents event by hand,
 * for a tab outside the registry.
 */
package com.renrolor.slendermod;

import static org.junit.jupiter.api.Assertions.*;

import com.renrolor.slendermod.entity.ModEntityTypes;
import com.renrolor.slendermod.entity.client.CameraEntityRenderer;
import com.renrolor.slendermod.entity.client.SlenderManRenderer;
import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.renrolor.slendermod.example.ExampleHost;
import com.renrolor.slendermod.item.ModCreativeModeTab;
import com.renrolor.slendermod.item.ModItems;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import terrablender.api.RegionType;
import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;

class StartTest
{
    private static Set<String> modKeys(IForgeRegistry<?> registry)
    {
        // "slendermod:" is 11 characters, so substring(11) turns "slendermod:page" into "page";
        // keys from other namespaces are dropped first.
        return StreamSupport.stream(registry.getKeys().spliterator(), false).map(Object::toString)
                .filter(k -> k.startsWith("slendermod:")).map(k -> k.substring(11)).collect(Collectors.toSet());
    }

    @Test
    void startRegistersEverythingTheModNeeds()
    {
        ExampleHost host = ExampleHost.start();

        Set<String> blocks = Set.of("wheat", "page", "flashlight_circle", "custom_ladder", "light_source", "flashlight_block");
        assertEquals(blocks, modKeys(ForgeRegistries.BLOCKS));
        // The items are expected to be every block name plus three items that have no block.
        Set<String> items = new HashSet<>(blocks);
        items.addAll(List.of("slenderman_spawn_egg", "page_item", "flashlight"));
        assertEquals(items, modKeys(ForgeRegistries.ITEMS));
        // Only the number of sound events is fixed, not their names.
        assertEquals(14, modKeys(ForgeRegistries.SOUND_EVENTS).size());

        CreativeModeTab tab = ModCreativeModeTab.SLENDERTHEARRIVAL_TAB.get();
        assertEquals(new ResourceLocation("slendermod", "slenderman_tab"), ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab));
        assertSame(ModItems.FLASHLIGHT.get(), tab.m_40787_().m_41720_());
        // The order of the tab's display items matters, and the spawn egg is expected both first
        // and last.
        assertEquals(List.of("slenderman_spawn_egg", "page_item", "flashlight_block", "wheat", "slenderman_spawn_egg"),
                tab.m_261235_().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList());

        EntityType<SlenderMan> slenderman = ModEntityTypes.SLENDERMAN.get();
        assertEquals(Set.of("slenderman", "camera_entity"), modKeys(ForgeRegistries.ENTITY_TYPES));
        // SlenderMan is expected to be 1 wide and 3 tall; the camera entity is 1 by 1.
        assertEquals(List.of(1f, 3f), List.of(slenderman.m_20680_().f_20377_, slenderman.m_20680_().f_20378_));
        assertEquals(List.of(1f, 1f), List.of(ModEntityTypes.CAMERA_ENTITY.get().m_20680_().f_20377_, ModEntityTypes.CAMERA_ENTITY.get().m_20680_().f_20378_));
        assertEquals(20f, slenderman.m_20615_(host.serverLevel).m_21233_()); // a living entity exists only with its attributes

        assertEquals(List.of("slendermod:overworld"), Regions.get(RegionType.OVERWORLD).stream().map(r -> r.getName().toString()).toList());
        assertNotNull(SurfaceRuleManager.getRules(SurfaceRuleManager.RuleCategory.OVERWORLD).get("slendermod"));
        // Takes the first registered config and checks its type, its file name and the 8 values in
        // its spec.
        ModConfig config = ModLoadingContext.get().getConfigs().get(0);
        assertEquals(List.of(ModConfig.Type.CLIENT, "slendermod.toml", 8), List.of(config.getType(), config.getFileName(), config.getSpec().getValues().size()));

        SimpleChannel channel = NetworkRegistry.getChannels().get(0);
        assertEquals("slendermod:messages", channel.getName().toString());
        // Twenty message types are expected on the mod's single channel.
        assertEquals(20, channel.getMessageTypes().size());

        assertTrue(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).isPresent());
        Set<ResourceLocation> textures = host.minecraft.m_91097_().byPath.keySet();
        assertTrue(textures.containsAll(List.of(new ResourceLocation("slendermod", "textures/misc/black.png"),
                new ResourceLocation("slendermod", "textures/misc/overlay02.png"), new ResourceLocation("slendermod", "textures/misc/static20.png"),
                new ResourceLocation("slendermod", "textures/misc/ministatic09.png"))), textures.toString());
        // Every texture the client has loaded, from any namespace, must exist as a resource under
        // /assets/<namespace>/<path>, so a wrong texture path fails here.
        for (ResourceLocation texture : textures)
            assertNotNull(getClass().getResource("/assets/" + texture.m_135827_() + "/" + texture.m_135815_()), texture.toString());
        assertInstanceOf(SlenderManRenderer.class, EntityRenderers.PROVIDERS.get(slenderman).m_174009_(new EntityRendererProvider.Context()));
        assertInstanceOf(CameraEntityRenderer.class, EntityRenderers.PROVIDERS.get(ModEntityTypes.CAMERA_ENTITY.get()).m_174009_(new EntityRendererProvider.Context()));

        // Key mappings in registration order: G first, then the equals key.
        assertEquals(List.of(GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_EQUAL),
                ExampleHost.keyMappings.getKeyMappings().stream().map(k -> k.getKey().m_84873_()).toList());
        // The overlay names in registration order, which is also the order tick draws them in.
        assertEquals(List.of("static", "ministatic", "cameraoverlay", "black", "text", "pagestext"), ExampleHost.guiOverlays.names());
    }

    @Test
    void spawnEggIsAddedOnlyToTheModsTab()
    {
        // If another test already booted the mod, start only builds a new host; the subscribers
        // from the first boot are still on the mod bus.
        ExampleHost.start();
        // A tab built outside the registry, with an empty-stack icon and a display generator that
        // adds nothing, so any entry must come from the event.
        CreativeModeTab other = CreativeModeTab.builder().m_257737_(() -> ItemStack.f_41583_).m_257501_((p, o) -> {}).m_257652_();
        // Posting the contents event for this foreign tab must add nothing to it.
        FMLJavaModLoadingContext.get().getModEventBus().post(new BuildCreativeModeTabContentsEvent(other));
        assertEquals(List.of(), other.m_261235_());
    }
}
