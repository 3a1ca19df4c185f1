// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> registryKey) { // registryOrThrow
        // Never throws here; Minecraft's version throws when the registry is missing.
        return key -> new Holder.Reference<>(key,
                registryKey.equals(Registries.f_268580_) ? (E) new DamageType(key.m_135782_().m_135815_()) : null);
    }
}
