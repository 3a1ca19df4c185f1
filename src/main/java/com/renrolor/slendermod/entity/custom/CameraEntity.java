/*
 * A short-lived entity that counts down on the server and then discards itself. It reads and
 * writes nothing in its save methods, its m_20145_ check always returns true, and its GeckoLib
 * animation hooks are empty.
 */
package com.renrolor.slendermod.entity.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class CameraEntity extends Entity implements GeoAnimatable {

    public Player player;
    /**
     * Ticks left before removal. It starts at 50 and the save methods never store it, so a
     * reloaded entity counts again from 50.
     */
    private int timer = 50;

    public CameraEntity(EntityType<? extends Entity> entityTypeIn, Level worldIn) {
        super(entityTypeIn, worldIn);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counting only happens when the level's f_46443_ flag is false.
        if(!this.m_9236_().f_46443_){
            // The check comes before the decrement, so removal happens on the 51st counted tick:
            // ticks 1 to 50 take timer from 50 down to 0, and tick 51 sees 0.
            if(timer <= 0){
                this.m_142687_(Entity.RemovalReason.DISCARDED);
            }
            timer--;
        }
    }

    @Override
    protected void m_7378_(CompoundTag compoundTag) {

    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {

    }

    @Override
    public boolean m_20145_() {
        return true;
    }

    @Override
    protected void m_8097_() {

    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return null;
    }

    @Override
    public double getTick(Object o) {
        return 0;
    }
}
