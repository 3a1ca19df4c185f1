/*
 * Page music with the fewest stop checks: after the parent's m_7788_ runs, it calls stopMusicAt
 * only with threshold 0, along with the level's page count and nightEvent flag. Its constructor
 * sets the fade-in speed.
 */
package com.renrolor.slendermod.sound;

import com.renrolor.slendermod.world.LevelDataProvider;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public class Page7Music extends PageBackgroundMusic
{
    public Page7Music(Player playerEntity, SoundEvent soundEvent)
    {
        super(playerEntity, soundEvent);
        // Sets fadeinSpeed to 0.2, whereas Page5Music changes fadeoutSpeed instead.
        fadeinSpeed = 0.2f;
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
        });
    }
}
