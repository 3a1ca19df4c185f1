// Stand-in for Minecraft's HolderLookup.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    interface Provider {
        <T> HolderLookup<T> m_255025_(ResourceKey<? extends Registry<? extends T>> registryKey); // lookupOrThrow
    }
}
