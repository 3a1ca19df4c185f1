// Stand-in for Minecraft's DataProvider.
package net.minecraft.data;

public interface DataProvider {
    @FunctionalInterface
    interface Factory<T extends DataProvider> {
        T create(PackOutput output);
    }
}
