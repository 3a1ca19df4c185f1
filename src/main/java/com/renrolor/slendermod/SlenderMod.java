/*
 * Wires the mod's content and client behaviour into the Forge loading process. The constructor
 * runs once at load, hands each registry holder the mod event bus, and adds listeners that later
 * handle common setup, entity attributes, data generation and creative tab filling. Two nested
 * client-only subscribers handle the rest: one reacts to key presses during play, flipping a held
 * flashlight's state or the cameraGUI setting. The other registers key mappings, renderers, the
 * config screen and the HUD overlays. Every overlay reads its state from the local player's
 * PLAYER_DATA capability each time it draws, so what is shown follows whatever that capability
 * currently holds.
 */
package com.renrolor.slendermod;

import com.renrolor.slendermod.block.ModBlocks;
import com.renrolor.slendermod.block.entity.ModBlockEntities;
import com.renrolor.slendermod.config.SlenderModConfig;
import com.renrolor.slendermod.effect.ModEffects;
import com.renrolor.slendermod.entity.ModEntityTypes;
import com.renrolor.slendermod.entity.client.CameraEntityRenderer;
import com.renrolor.slendermod.entity.client.SlenderManRenderer;
import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.renrolor.slendermod.gui.menu.ConfigScreen;
import com.renrolor.slendermod.item.FlashlightItem;
import com.renrolor.slendermod.item.ModCreativeModeTab;
import com.renrolor.slendermod.item.ModItems;
import com.renrolor.slendermod.networking.ModPackets;
import com.renrolor.slendermod.overlay.BlackScreen;
import com.renrolor.slendermod.overlay.CameraOverlay;
import com.renrolor.slendermod.overlay.FunnyTextOverlay;
import com.renrolor.slendermod.overlay.MiniStaticOverlay;
import com.renrolor.slendermod.overlay.StaticOverlay;
import com.renrolor.slendermod.overlay.TextOverlay;
import com.renrolor.slendermod.player.PlayerDataProvider;
import com.renrolor.slendermod.sound.ModSounds;
import com.renrolor.slendermod.util.KeyBinding;
import com.renrolor.slendermod.world.biome.ModBiomes;
import com.renrolor.slendermod.world.biome.ModTerrablender;
import com.renrolor.slendermod.world.biome.surface.ModSurfaceRules;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import software.bernie.geckolib.GeckoLib;

import terrablender.api.SurfaceRuleManager;

/**
 * The same MOD_ID constant names the mod here, in both nested subscribers, in the surface rules
 * and in the data generator's namespace filter, so changing it changes all of them together.
 */
@Mod(SlenderMod.MOD_ID)
public class SlenderMod
{
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "slendermod";

    /**
     * Listeners added here run later, when the bus fires their events, not while the constructor
     * itself runs.
     */
    public SlenderMod()
    {
        // GeckoLib is initialised before any registration, ahead of the entity types and renderers
        // set up later.
        GeckoLib.initialize();

        // The mod event bus is fetched once and shared by every register call and listener below.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModItems.register(modEventBus);
        ModSounds.register(modEventBus);
        ModCreativeModeTab.register(modEventBus);
        // The position of this call among the registrations does not decide when commonSetup runs;
        // the FMLCommonSetupEvent does.
        modEventBus.addListener(this::commonSetup);
        ModEntityTypes.register(modEventBus);
        ModEffects.register(modEventBus);
        // Unlike the holders above, this call gets no event bus.
        ModTerrablender.registerBiomes();
        // The spec is registered as a CLIENT config stored in slendermod.toml; the cameraGUI value
        // toggled by the camera key belongs to this config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SlenderModConfig.SPEC, "slendermod.toml");

        // Subscribes this instance to the game-wide event bus, which is separate from the mod bus
        // used above and below.
        MinecraftForge.EVENT_BUS.register(this);

        // These three listeners are bound by method reference, and each one's parameter type picks
        // the event it receives.
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::entityAttributes);
        modEventBus.addListener(this::gatherData);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Packets and overworld surface rules are set up here once per launch, during common
        // setup.
        ModPackets.register();
        // The rules built by ModSurfaceRules.makeRules are added to the overworld category under
        // the MOD_ID namespace.
        SurfaceRuleManager.addSurfaceRules(SurfaceRuleManager.RuleCategory.OVERWORLD, MOD_ID, ModSurfaceRules.makeRules());
    }
    private void entityAttributes(EntityAttributeCreationEvent event) {
        // Supplies the attribute set built by SlenderMan.setAttributes for the SLENDERMAN entity
        // type, read from its registered holder with get().
        event.put(ModEntityTypes.SLENDERMAN.get(), SlenderMan.setAttributes());
    }
    private void gatherData(GatherDataEvent event) {
        // The provider runs only when the data run includes server data; it builds a registry set
        // whose Registries.f_256952_ entries come from ModBiomes::bootstap and keeps only entries
        // in the MOD_ID namespace.
        event.getGenerator().addProvider(event.includeServer(), output -> new DatapackBuiltinEntriesProvider(output, event.getLookupProvider(),
                new RegistrySetBuilder().m_254916_(Registries.f_256952_, ModBiomes::bootstap), Set.of(MOD_ID)));
    }
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The tab is compared by reference against the registered tab, so the spawn egg is added
        // only to this mod's tab and every other tab passes through unchanged.
        if(event.getTab() == ModCreativeModeTab.SLENDERTHEARRIVAL_TAB.get()) {
            event.accept(ModItems.SLENDERMAN_SPAWN_EGG);
        }

    }


    /**
     * Listens on the default game bus, and only on the client distribution, since it reads keys
     * and the client player.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, value = Dist.CLIENT)
    public class ClientForgeEvents
    {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event)
        {
            // The flashlight branch and the camera branch are independent, so both can act in the
            // same input event.
            if (KeyBinding.FLASHLIGHT_KEY.m_90859_()) {
                Player player = Minecraft.m_91087_().f_91074_;
                ItemStack MainHeldItem = player.m_21120_(InteractionHand.MAIN_HAND);
                // The main hand is checked first; when it holds a flashlight, the click sound
                // plays and the TurnedOn flag of that flashlight's state for this player is
                // inverted.
                if (MainHeldItem.m_41720_() instanceof FlashlightItem) {
                    FlashlightItem flashlightItem = (FlashlightItem) MainHeldItem.m_41720_();
                    player.m_5496_(ModSounds.FLASHLIGHT_CLICK.get(), 0.5f, 1.0f);
                    flashlightItem.state(player).TurnedOn = !flashlightItem.state(player).TurnedOn;
                }

                ItemStack SecondHeldItem = player.m_21120_(InteractionHand.OFF_HAND);
                // The off-hand flashlight toggles only when the main hand does not hold one: with
                // flashlights in both hands, one press flips just the main-hand one, so at most
                // one toggle happens per press.
                if (!(MainHeldItem.m_41720_() instanceof FlashlightItem) && SecondHeldItem.m_41720_() instanceof FlashlightItem) {
                    FlashlightItem flashlightItem = (FlashlightItem) SecondHeldItem.m_41720_();
                    player.m_5496_(ModSounds.FLASHLIGHT_CLICK.get(), 0.5f, 1.0f);
                    flashlightItem.state(player).TurnedOn = !flashlightItem.state(player).TurnedOn;
                }
            }

            //CAMERA
            if (KeyBinding.CAMERA_KEY.m_90859_()){
                // Inverts the stored cameraGUI value, so false becomes true and the next press
                // turns it back to false.
                SlenderModConfig.cameraGUI.set(!SlenderModConfig.cameraGUI.get());
            }

        }

    }


    /**
     * Listens on the mod bus, client only, for the one-time client registration events.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public class ClientModEvents
    {
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event)
        {
            // Registers the two mappings that onKeyInput polls.
            event.register(KeyBinding.FLASHLIGHT_KEY);
            event.register(KeyBinding.CAMERA_KEY);
        }
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Each request for the mod's config screen builds a new ConfigScreen, given the screen
            // that was open before it.
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((mc, prevScreen) -> new ConfigScreen(prevScreen) {}));

            // Preload all textures for the overlays
            BlackScreen.preloadTextures();
            // Textures for the four overlay classes are loaded once here, during client setup.
            CameraOverlay.preloadTextures();
            StaticOverlay.preloadTextures();
            MiniStaticOverlay.preloadTextures();

            // Binds each of the two entity types to its renderer constructor; both types are read
            // with get() from their registered holders.
            EntityRenderers.m_174036_(ModEntityTypes.SLENDERMAN.get(), SlenderManRenderer::new);
            EntityRenderers.m_174036_(ModEntityTypes.CAMERA_ENTITY.get(), CameraEntityRenderer::new);

        }
        @SubscribeEvent
        public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
            // Register the static overlay under the hotbar
            event.registerBelow(VanillaGuiOverlay.HOTBAR.id(), "static", (gui, guiGraphics, partialTick, width, height) -> {
                // The player read here can be null, in which case the lambda draws nothing; the
                // same guard opens every overlay below.
                Player player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    // ifPresent means a player without the PLAYER_DATA capability gets no static
                    // drawn, and the same holds for each overlay below.
                    player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData -> {
                        StaticOverlay staticOverlay = playerData.getStaticOverlay(); // Get the dynamic StaticOverlay instance

                        // Render the static overlay
                        staticOverlay.STATIC_FILTER.render(gui, guiGraphics, partialTick, width, height);
                    });
                }
            });

            // Register the ministatic overlay under the hotbar
            event.registerBelow(VanillaGuiOverlay.HOTBAR.id(), "ministatic", (gui, guiGraphics, partialTick, width, height) -> {
                Player player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData -> {
                        MiniStaticOverlay miniStaticOverlay = playerData.getMiniStaticOverlay(); // Get the dynamic MiniStaticOverlay instance
                        // Render the mini static overlay

                        miniStaticOverlay.MINI_STATIC_OVERLAY.render(gui, guiGraphics, partialTick, width, height);
                    });
                }
            });

            // Register the overlay under the hotbar
            event.registerBelow(VanillaGuiOverlay.HOTBAR.id(), "cameraoverlay", (gui, guiGraphics, partialTick, width, height) -> {
                Player player = Minecraft.m_91087_().f_91074_;
                // This overlay, like the text and page text overlays further down, also requires
                // m_9236_().f_46443_ to be true before drawing.
                if (player != null && player.m_9236_().f_46443_) {
                    player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData -> {
                        CameraOverlay cameraOverlay = playerData.getCameraOverlay();
                        cameraOverlay.CAMERA_OVERLAY.render(gui, guiGraphics, partialTick, width, height);
                    });
                }
            });

            // Register the black filter overlay under the hotbar
            event.registerBelow(VanillaGuiOverlay.HOTBAR.id(), "black", (gui, guiGraphics, partialTick, width, height) -> {
                Player player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData -> {
                        // The BlackScreen is fetched from the capability on every draw, so
                        // replacing that instance in playerData changes what is drawn on the next
                        // frame.
                        BlackScreen blackScreen = playerData.getBlackScreen();
                        blackScreen.BLACK_SCREEN.render(gui, guiGraphics, partialTick, width, height);
                    });
                }
            });

            // Register each text overlay for the player under the hotbar
            event.registerBelow(VanillaGuiOverlay.HOTBAR.id(), "text", (gui, guiGraphics, partialTick, width, height) -> {
                Player player = Minecraft.m_91087_().f_91074_;
                if (player != null && player.m_9236_().f_46443_) { // Only on CLIENT
                    player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData -> {

                        // Render each funny text overlay one by one
                        FunnyTextOverlay BigFunnyTextOverlay = playerData.BigFunnyTextOverlay;
                        FunnyTextOverlay leftUpperFunnyTextOverlay = playerData.leftUpperFunnyTextOverlay;
                        FunnyTextOverlay rightBottomFunnyTextOverlay = playerData.rightBottomFunnyTextOverlay;
                        FunnyTextOverlay rightUpperFunnyTextOverlay = playerData.rightUpperFunnyTextOverlay;
                        FunnyTextOverlay leftBottomFunnyTextOverlay = playerData.leftBottomFunnyTextOverlay;

                        // The five text filters draw in this fixed order, so where they overlap,
                        // later ones such as the left-bottom text cover earlier ones like the big
                        // text.
                        BigFunnyTextOverlay.TEXT_FILTER.render(gui, guiGraphics, partialTick, width, height);
                        leftUpperFunnyTextOverlay.TEXT_FILTER.render(gui, guiGraphics, partialTick, width, height);
                        rightBottomFunnyTextOverlay.TEXT_FILTER.render(gui, guiGraphics, partialTick, width, height);
                        rightUpperFunnyTextOverlay.TEXT_FILTER.render(gui, guiGraphics, partialTick, width, height);
                        leftBottomFunnyTextOverlay.TEXT_FILTER.render(gui, guiGraphics, partialTick, width, height);

                    });
                }
            });

            // Register the pages text overlay
            event.registerAboveAll("pagestext", (gui, guiGraphics, partialTick, width, height) -> {
                // Registered above all overlays, so the page text is drawn over the hotbar and
                // over every overlay registered below it.
                Player player = Minecraft.m_91087_().f_91074_;
                if (player != null && player.m_9236_().f_46443_) { // Only on CLIENT
                    player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData -> {
                        // pageOverlay is read as a field directly, not through a getter like the
                        // static, mini static, camera and black overlays.
                        TextOverlay textOverlay = playerData.pageOverlay;

                        // Render the overlay
                        textOverlay.TEXT_OVERLAY.render(gui, guiGraphics, partialTick, width, height);
                    });
                }
            });
        }
    }
}
