/*
 * Page music whose stop checks run after the parent's m_7788_. Each check passes the level's page
 * count, a threshold and the nightEvent flag to stopMusicAt. It starts with f_119573_ at 0.5,
 * checks threshold 3 on every call, and also checks threshold 0 while the level is stalking.
 */
package com.renrolor.slendermod.sound;

import com.renrolor.slendermod.world.LevelDataProvider;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public class Page1Music extends PageBackgroundMusic
{
    public Page1Music(Player playerEntity, SoundEvent soundEvent)
    {
        super(playerEntity, soundEvent);
        f_119573_ = 0.5f;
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
        super.m_7788_();

        player.m_9236_().getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData ->
        {
            // Threshold 0 is checked only during stalking, while threshold 3 below is checked
            // either way.
            if (levelData.isStalking)
            {
                stopMusicAt(levelData.pageCount, 0, levelData.nightEvent);
            }

            stopMusicAt(levelData.pageCount, 3, levelData.nightEvent);
        });
    }
}
