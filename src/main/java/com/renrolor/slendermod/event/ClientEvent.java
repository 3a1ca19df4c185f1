/*
 * Picks and starts a client-side background track for a player from shared level state: the rain
 * track during the night event, otherwise a track chosen by page count. PlayerData.CanPlayNewMusic
 * works as a one-shot gate, since a track starts only while it is true and starting one clears it.
 */
package com.renrolor.slendermod.event;

import com.renrolor.slendermod.player.PlayerData;
import com.renrolor.slendermod.sound.ModSounds;
import com.renrolor.slendermod.sound.Page1Music;
import com.renrolor.slendermod.sound.Page3Music;
import com.renrolor.slendermod.sound.Page5Music;
import com.renrolor.slendermod.sound.Page7Music;
import com.renrolor.slendermod.sound.RainMusic;
import com.renrolor.slendermod.world.LevelData;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class ClientEvent {

    static void HandlePageMusic(Player player, PlayerData playerData, LevelData levelData) {
        if(playerData.CanPlayNewMusic){
            if(levelData.nightEvent){
                Minecraft.m_91087_().m_91106_().m_120367_(new RainMusic(player, ModSounds.RAIN_MUSIC.get()));
                playerData.CanPlayNewMusic = false;
            } else if (levelData.isStalking) {
                return;
            }
            else{
                // The flag is cleared before the switch, so a pageCount outside 0 to 7 (say 8)
                // starts no track yet still closes the gate.
                playerData.CanPlayNewMusic = false;
                // Pages map in bands: 0 to 2 give track 1, 3 and 4 give track 2, 5 and 6 give
                // track 3, and 7 gives track 4; for example pageCount 4 starts Page3Music with
                // SLENDERMAN_2_MUSIC.
                switch (levelData.pageCount) {
                    case 0:
                    case 1:
                    case 2:
                        Minecraft.m_91087_().m_91106_().m_120367_(new Page1Music(player, ModSounds.SLENDERMAN_1_MUSIC.get()));
                        break;

                    case 3:
                    case 4:
                        Minecraft.m_91087_().m_91106_().m_120367_(new Page3Music(player, ModSounds.SLENDERMAN_2_MUSIC.get()));
                        break;

                    case 5:
                    case 6:
                        Minecraft.m_91087_().m_91106_().m_120367_(new Page5Music(player, ModSounds.SLENDERMAN_3_MUSIC.get()));
                        break;

                    case 7:
                        Minecraft.m_91087_().m_91106_().m_120367_(new Page7Music(player, ModSounds.SLENDERMAN_4_MUSIC.get()));
                        break;
                }
            }
        }
    }

}
