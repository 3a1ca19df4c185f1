/*
 * Capability provider holding one PlayerData built from the player it is attached to, served only
 * for PLAYER_DATA. It implements no NBT serialization, so nothing here saves or loads that data.
 */
package com.renrolor.slendermod.player;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerDataProvider implements ICapabilityProvider
{
    public static Capability<PlayerData> PLAYER_DATA = CapabilityManager.get(new CapabilityToken<>() {});

    private PlayerData playerData;
    /**
     * Resolved on first use. By then the constructor has set playerData, so it returns that
     * player-bound instance and every lookup shares it.
     */
    private final LazyOptional<PlayerData> optional = LazyOptional.of(this::createPlayerData);

    public PlayerDataProvider(Player player)
    {
        playerData = new PlayerData(player);
    }

    private PlayerData createPlayerData()
    {
        if(this.playerData == null)
        {
            this.playerData = new PlayerData();
        }
        return this.playerData;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
    {
        // Compared by identity; any other capability gets an empty optional.
        if(cap == PLAYER_DATA)
        {
            return optional.cast();
        }
        return LazyOptional.empty();
    }
}
