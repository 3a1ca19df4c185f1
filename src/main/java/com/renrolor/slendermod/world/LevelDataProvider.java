/*
 * Capability provider for one LevelData, served for LEVEL_DATA and saved and loaded as NBT.
 * getCapability, serializeNBT and deserializeNBT all reach it through createLevelData, so
 * whichever runs first creates it and the others share that instance.
 */
package com.renrolor.slendermod.world;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LevelDataProvider implements ICapabilityProvider, INBTSerializable<CompoundTag>
{
    public static Capability<LevelData> LEVEL_DATA = CapabilityManager.get(new CapabilityToken<>() {});

    private LevelData levelData;
    private final LazyOptional<LevelData> optional = LazyOptional.of(this::createLevelData);

    private LevelData createLevelData()
    {
        if(this.levelData == null)
        {
            this.levelData = new LevelData();
        }
        return this.levelData;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
    {
        if(cap == LEVEL_DATA)
        {
            return optional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT()
    {
        CompoundTag nbt = new CompoundTag();
        // Saving before anything else creates a fresh LevelData and writes what it holds.
        createLevelData().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt)
    {
        // Loads into the existing instance instead of replacing it, so data already handed out
        // through the capability sees the loaded values.
        createLevelData().loadNBTData(nbt);
    }
}
