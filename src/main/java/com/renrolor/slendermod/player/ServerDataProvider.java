/*
 * Attaches a ServerData to a player as a Forge capability and persists it as a compound tag.
 * getCapability hands out one LazyOptional, and only for SERVER_DATA. serializeNBT and
 * deserializeNBT delegate to the ServerData save and load pairs, which write separate keys into
 * the same tag.
 */
package com.renrolor.slendermod.player;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ServerDataProvider implements ICapabilityProvider, INBTSerializable<CompoundTag>
{
    /**
     * getCapability compares against this by identity, and any other capability gets an empty
     * result.
     */
    public static Capability<ServerData> SERVER_DATA = CapabilityManager.get(new CapabilityToken<>() {});

    private ServerData serverData;
    /**
     * Built once, so every SERVER_DATA lookup resolves to this provider's single ServerData
     * instance.
     */
    private final LazyOptional<ServerData> optional = LazyOptional.of(this::createServerData);

    public ServerDataProvider(Player player)
    {
        serverData = new ServerData(player);
    }

    /**
     * Returns the existing instance when one is set, and falls back to the constructor without a
     * player only when the field is null.
     */
    private ServerData createServerData()
    {
        if(this.serverData == null)
        {
            this.serverData = new ServerData();
        }
        return this.serverData;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
    {
        if(cap == SERVER_DATA)
        {
            return optional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();

        // Pages and biomes are written under separate keys, so the order of these two calls does
        // not matter.
        serverData.saveCollectedPagesToNBT(nbt);
        serverData.saveEnteredBiomesToNBT(nbt);

        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt)
    {
        // Makes sure serverData is non-null before the load methods run on it.
        createServerData();

        serverData.loadCollectedPagesFromNBT(nbt);
        serverData.loadEnteredBiomesFromNBT(nbt);
    }
}
