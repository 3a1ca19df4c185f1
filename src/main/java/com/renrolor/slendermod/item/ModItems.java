/*
 * Holds the mod's item registrations in a deferred register for the slendermod namespace. The
 * suppliers run only after register attaches it to an event bus, which is why PAGE_ITEM can call
 * ModBlocks.PAGE.get() inside its lambda.
 */
package com.renrolor.slendermod.item;

import com.renrolor.slendermod.block.ModBlocks;
import com.renrolor.slendermod.entity.ModEntityTypes;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "slendermod");


    /**
     * The two ints are the egg's background and highlight colours, passed through to
     * ForgeSpawnEggItem.
     */
    public static final RegistryObject<Item> SLENDERMAN_SPAWN_EGG = ITEMS.register("slenderman_spawn_egg",() -> new SlenderManEggItem(ModEntityTypes.SLENDERMAN, 1513756, 12433271, new Item.Properties()));

    public static final RegistryObject<Item> PAGE_ITEM = ITEMS.register("page_item",() -> new PageItem(ModBlocks.PAGE.get(), new Item.Properties()));

    public static final RegistryObject<Item> FLASHLIGHT = ITEMS.register("flashlight",() -> new FlashlightItem(new Item.Properties()));


    public static void register(IEventBus eventBus){
        ITEMS.register(eventBus);
    }
}
