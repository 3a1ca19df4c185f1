/*
 * Looping music for one player. While stopTheMusic is false, each m_7788_ call raises f_119573_ by
 * fadeinSpeed up to final_volume. Once stopMusicAt sets the flag, each call lowers it by
 * fadeoutSpeed and then calls m_119609_. When m_7801_ returns true, the player's CanPlayNewMusic
 * is set and the flag is cleared.
 */
package com.renrolor.slendermod.sound;

import com.renrolor.slendermod.player.PlayerDataProvider;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

public class PageBackgroundMusic extends AbstractTickableSoundInstance
{
    Player player;

    boolean stopTheMusic;

    float final_volume;

    float fadeinSpeed = 0.05f;
    float fadeoutSpeed = 0.05f;

    public PageBackgroundMusic(Player playerEntity, SoundEvent soundEvent)
    {
        super(soundEvent, SoundSource.MASTER, RandomSource.m_216327_());
        player = playerEntity;

        stopTheMusic = false;
        final_volume = 0.5f;

        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 0F;
        this.f_119574_ = 1f;
    }

    @Override
    public boolean m_7767_()
    {
        return true;
    }

    @Override
    public boolean m_7784_()
    {
        return true;
    }

    @Override
    public void m_7788_()
    {
        if(!stopTheMusic)
        {
            playMusic();
        }
        else
        {
            stopMusic();
        }
    }

    /**
     * Sets the stop flag when m_21223_ returns exactly 0, page_count equals howManyPagesToStop, or
     * rainEvent is true. This method never clears the flag.
     */
    public void stopMusicAt(int page_count, int howManyPagesToStop, boolean rainEvent)
    {
        if(player.m_21223_() == 0 || page_count == howManyPagesToStop || rainEvent)
        {
            stopTheMusic = true;
        }
    }

    public void playMusic()
    {
        // With the default values, starting from 0 takes about ten calls of 0.05 each to reach
        // 0.5.
        if(f_119573_ < final_volume)
        {
            f_119573_+=fadeinSpeed;
        }
    }

    public void stopMusic()
    {
        if(!this.m_7801_())
        {
            if(f_119573_ > 0.0f)
            {
                f_119573_-=fadeoutSpeed;
            }
            else
            {
                m_119609_();
            }
        }
        else
        {
            player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData ->
                    playerData.CanPlayNewMusic = true);
            stopTheMusic = false;
        }
    }
}
