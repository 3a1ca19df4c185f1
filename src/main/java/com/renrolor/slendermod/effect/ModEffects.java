/*
 * Holds the deferred registry of mob effects for the "slendermod" namespace; register must be
 * given the mod event bus so its entries get registered.
 */
package com.renrolor.slendermod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "slendermod");

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
