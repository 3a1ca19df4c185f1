/*
 * Base for looping static sounds tied to one player. The constructor starts f_119573_ at 0, and
 * subclasses recompute it on each m_7788_ call. The empty m_7788_ here means their super calls add
 * no work.
 */
package com.renrolor.slendermod.sound;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

public class BackgroundStatic extends AbstractTickableSoundInstance
{
    Player player;

    public BackgroundStatic(Player playerEntity, SoundEvent soundEvent)
    {
        super(soundEvent, SoundSource.MASTER, RandomSource.m_216327_());
        player = playerEntity;

        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 0F;
        this.f_119574_ = 1f;
    }

    @Override
    public boolean m_7767_() {
        return true;
    }

    @Override
    public boolean m_7784_()
    {
        return true;
    }

    @Override
    public void m_7788_() {

    }

    public void stopMusic()
    {
        if(f_119573_ > 0.0f)
        {
            f_119573_ -= 0.02;
        }
    }

    /**
     * Takes 0.02 off f_119573_ per call while it is positive, then calls m_119609_. For example,
     * from 0.05 it goes to 0.03, 0.01 and about -0.01, and the fourth call reaches m_119609_.
     */
    public void PlayerDied()
    {
        if(f_119573_ > 0.0f)
        {
            f_119573_ -= 0.02;
        }
        else
        {
            m_119609_();
        }
    }

}
