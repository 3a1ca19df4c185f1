/*
 * Static layer whose f_119573_ grows in step with the player's gameplay timer while the player is
 * alive. The level is zeroed once the timer has ended, and after death it fades out through
 * PlayerDied.
 */
package com.renrolor.slendermod.sound;

import com.renrolor.slendermod.player.PlayerDataProvider;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public class LightStatic extends BackgroundStatic
{
    public LightStatic(Player playerEntity, SoundEvent soundEvent) {
        super(playerEntity, soundEvent);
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

        // If the player has no player-data capability, the lambda never runs and f_119573_ keeps
        // its last value.
        player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData ->
        {
            if (player.m_6084_())
            {
                if (!playerData.gameplayTimer.ended)
                {
                    // Scales elapsed time by 0.055 with no cap here: timeElapsed 10 gives 0.55,
                    // and 20 gives 1.1.
                    f_119573_ = playerData.gameplayTimer.timeElapsed * 0.055f;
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
