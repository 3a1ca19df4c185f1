/*
 * Static layer that stays silent until the gameplay timer passes 26, then rises to a capped level.
 * It drops to zero when the timer ends, and after the player dies it fades out through PlayerDied.
 */
package com.renrolor.slendermod.sound;

import com.renrolor.slendermod.player.PlayerDataProvider;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public class MediumStatic extends BackgroundStatic
{
    public MediumStatic(Player playerEntity, SoundEvent soundEvent) {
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

        player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData ->
        {
            if(player.m_6084_())
            {
                if ((playerData.gameplayTimer.timeElapsed - 26) > 0 && !playerData.gameplayTimer.ended)
                {
                    // Rises 0.03 for each unit past 26 and is clamped at 0.8. For example,
                    // timeElapsed 36 gives 0.3, and from about 52.7 onward the value stays at 0.8.
                    float finalVolume = (playerData.gameplayTimer.timeElapsed - 26) * 0.03f;
                    if (finalVolume > 0.8)
                    {
                        finalVolume = 0.8f;
                    }

                    f_119573_ = finalVolume;
                }
                else
                {
                    f_119573_ = 0f;
                }
            }
            else
            {
                PlayerDied();
            }
        });
    }
}
