/*
 * Page music that, after the parent's m_7788_ runs, calls stopMusicAt with the level's page count
 * and nightEvent flag for thresholds 0 and 7. Its constructor also changes the fade-out speed used
 * by the parent class.
 */
package com.renrolor.slendermod.sound;

import com.renrolor.slendermod.world.LevelDataProvider;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public class Page5Music extends PageBackgroundMusic
{
    public Page5Music(Player playerEntity, SoundEvent soundEvent)
    {
        super(playerEntity, soundEvent);
        // Sets fadeoutSpeed to 0.2 for this track; the other track classes shown here leave it at
        // the parent's value.
        fadeoutSpeed = 0.2f;
    }

    @Override
    public boolean m_7767_() {
        return true;
    }

    @Override
    public boolean m_7784_() {
        return true;
    }

    @Override
    public void m_7788_()
    {
        super.m_7788_();

        player.m_9236_().getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData ->
        {
            stopMusicAt(levelData.pageCount, 0, levelData.nightEvent);
            stopMusicAt(levelData.pageCount, 7, levelData.nightEvent);
        });
    }
}
