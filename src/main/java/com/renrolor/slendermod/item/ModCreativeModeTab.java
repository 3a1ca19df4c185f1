/*
 * Declares the mod's creative tab in a deferred register for the slendermod namespace. The tab
 * uses the flashlight as its icon, takes a translated title, and lists the spawn egg, page item,
 * flashlight block and wheat block. register must be given an event bus for the tab to be
 * registered.
 */
package com.renrolor.slendermod.item;

import com.renrolor.slendermod.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTab {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "slendermod");

    public static final RegistryObject<CreativeModeTab> SLENDERTHEARRIVAL_TAB = CREATIVE_MODE_TABS.register("slenderman_tab", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModItems.FLASHLIGHT.get())).m_257941_(Component.m_237115_("creativetab.slenderman_tab"))
            .m_257501_((pParametrs,pOutput) -> {
                pOutput.m_246326_(ModItems.SLENDERMAN_SPAWN_EGG.get());
                pOutput.m_246326_(ModItems.PAGE_ITEM.get());
                pOutput.m_246326_(ModBlocks.FLASHLIGHTBLOCK.get());
                pOutput.m_246326_(ModBlocks.WHEAT.get());
            }).m_257652_());



    /**
     * Attaches the deferred register to the bus. Until then, SLENDERTHEARRIVAL_TAB holds nothing.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
