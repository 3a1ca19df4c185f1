/*
 * Declares the mod's entity types in a deferred register for the "slendermod" namespace.
 * SlenderMan goes in the monster category, with its hitbox size taken from static fields on
 * ForgeEvent. CameraEntity goes in the misc category with a fixed 1 by 1 box. The builder lambdas
 * run only when the register fires, so register must be given the event bus first.
 */
package com.renrolor.slendermod.entity;

import com.renrolor.slendermod.entity.custom.CameraEntity;
import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.renrolor.slendermod.event.ForgeEvent;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "slendermod");

    /* Slenderman Entity Type registration
     * m_20699_ Takes in the width to height of entities hitbox
     */
    public static final RegistryObject<EntityType<SlenderMan>> SLENDERMAN = ENTITY_TYPES.register("slenderman",
            () -> EntityType.Builder.m_20704_(SlenderMan::new, MobCategory.MONSTER)
                    .m_20699_(ForgeEvent.Slenderman_width, ForgeEvent.Slenderman_height).m_20712_(new ResourceLocation("slendermod", "slenderman").toString()));

    /**
     * Each builder's last call gets the full id as text, here "slendermod:camera_entity", which
     * matches the name passed to register.
     */
    public static final RegistryObject<EntityType<CameraEntity>> CAMERA_ENTITY = ENTITY_TYPES.register("camera_entity",
            () -> EntityType.Builder.m_20704_(CameraEntity::new, MobCategory.MISC)
                    .m_20699_(1f, 1f).m_20712_(new ResourceLocation("slendermod", "camera_entity").toString()));

    /**
     * Until this runs, neither RegistryObject above resolves to an EntityType.
     */
    public static void register(IEventBus eventBus){
        ENTITY_TYPES.register(eventBus);
    }
}
