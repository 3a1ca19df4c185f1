// Stand-in for Minecraft's RegistrySetBuilder.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final Map<ResourceKey<?>, RegistryBootstrap<?>> entries = new LinkedHashMap<>();

    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) { // add
        entries.put(key, bootstrap);
        return this;
    }

    // buildPatch-like: runs every bootstrap into plain maps, one per registry.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public HolderLookup.Provider m_254900_(RegistryAccess access) { // build
        // The access argument is ignored, so registries that are not added here are never filled
        // from it, unlike the game's build.
        Map<ResourceKey<?>, Map<ResourceKey<?>, Object>> built = new HashMap<>();
        HolderLookup.Provider provider = new HolderLookup.Provider() {
            @Override
            public <T> HolderLookup<T> m_255025_(ResourceKey<? extends Registry<? extends T>> registryKey) {
                // An unknown registry gets an empty map instead of the game's exception, and each
                // lookup gives an empty Optional, not an error. The getter reads the shared map on
                // each call, so it also finds entries that are registered later.
                Map<ResourceKey<?>, Object> values = built.computeIfAbsent(registryKey, k -> new LinkedHashMap<>());
                return key -> Optional.ofNullable((T) values.get(key)).map(v -> new Holder.Reference<>(key, v));
            }
        };
        entries.forEach((registryKey, bootstrap) -> {
            Map<ResourceKey<?>, Object> values = built.computeIfAbsent(registryKey, k -> new LinkedHashMap<>());
            ((RegistryBootstrap) bootstrap).m_254882_(new BootstapContext<Object>() {
                @Override
                public Holder.Reference<Object> m_255272_(ResourceKey<Object> key, Object value) {
                    values.put(key, value);
                    return new Holder.Reference<>(key, value);
                }

                @Override
                public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> key) {
                    return provider.m_255025_(key);
                }
            });
        });
        return provider;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void m_254882_(BootstapContext<T> context); // run
    }
}
