/*
 * Background music tied to the night event rather than to page counts. After the parent's m_7788_
 * runs, it sets stopTheMusic once the level's nightEvent is off or the player's m_21223_() equals
 * 0.
 */
package com.renrolor.slendermod.sound;

import com.renrolor.slendermod.world.LevelDataProvider;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public class RainMusic extends PageBackgroundMusic
{
    public RainMusic(Player playerEntity, SoundEvent soundEvent)
    {
        super(playerEntity, soundEvent);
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
            // Either condition alone is enough; this class only sets the flag to true and never
            // clears it again.
            if (!levelData.nightEvent || player.m_21223_() == 0)
            {
                stopTheMusic = true;
            }
        });
    }
}
