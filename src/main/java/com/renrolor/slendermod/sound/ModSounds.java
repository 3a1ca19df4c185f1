/*
 * Declares the mod's sound events through a Forge deferred register under the slendermod
 * namespace. Each static field holds a handle whose SoundEvent is built only when the registry
 * event fires. register must be given an event bus before any of these handles can resolve.
 */
package com.renrolor.slendermod.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds
{
    /**
     * This field must be initialized before the fields below, because static initializers run top
     * to bottom and registerSoundEvent already uses it.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "slendermod");

    public static RegistryObject<SoundEvent> FOREST_JUMPSCARE = registerSoundEvent("forest_jumpscare");
    public static RegistryObject<SoundEvent> PAGE_GRAB = registerSoundEvent("page_grab");
    public static RegistryObject<SoundEvent> PROLOGUE_MUSIC = registerSoundEvent("prologue_music");
    public static RegistryObject<SoundEvent> FLASHLIGHT_CLICK = registerSoundEvent("flashlight_click");
    public static RegistryObject<SoundEvent> FARAWAY_JUMPSCARE = registerSoundEvent("faraway_jumpscare");
    public static RegistryObject<SoundEvent> CLOSE_JUMPSCARE = registerSoundEvent("close_jumpscare");
    public static RegistryObject<SoundEvent> LIGHT_STATIC = registerSoundEvent("light_static");
    public static RegistryObject<SoundEvent> MEDIUM_STATIC = registerSoundEvent("medium_static");
    public static RegistryObject<SoundEvent> HEAVY_STATIC = registerSoundEvent("heavy_static");
    public static RegistryObject<SoundEvent> RAIN_MUSIC = registerSoundEvent("rain_music");
    public static RegistryObject<SoundEvent> SLENDERMAN_1_MUSIC = registerSoundEvent("sm_1_music");
    public static RegistryObject<SoundEvent> SLENDERMAN_2_MUSIC = registerSoundEvent("sm_2_music");
    public static RegistryObject<SoundEvent> SLENDERMAN_3_MUSIC = registerSoundEvent("sm_3_music");
    public static RegistryObject<SoundEvent> SLENDERMAN_4_MUSIC = registerSoundEvent("sm_4_music");

    /**
     * The same name serves as the registry key and as the ResourceLocation path, so "page_grab"
     * yields slendermod:page_grab. The supplier runs at registration time, not when this method is
     * called.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name)
    {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("slendermod", name)));
    }

    public static void register(IEventBus eventBus)
    {
        SOUND_EVENTS.register(eventBus);
    }
}
