/*
 * Registers the page block entity type in the slendermod namespace through a deferred register.
 * register must be called with the mod event bus, or the type is never created and PAGE.get()
 * fails.
 */
package com.renrolor.slendermod.block.entity;

import com.renrolor.slendermod.block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "slendermod");

    /**
     * The supplier runs only when registration fires, so ModBlocks.PAGE.get() is resolved then,
     * not at class load.
     */
    public static final RegistryObject<BlockEntityType<PageBlockEntity>> PAGE = BLOCK_ENTITIES.register("page", () ->
            BlockEntityType.Builder.m_155273_(PageBlockEntity::new, ModBlocks.PAGE.get()).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
