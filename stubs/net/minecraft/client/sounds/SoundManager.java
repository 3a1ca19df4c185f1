// Stand-in for Minecraft's SoundManager: records what is played and keeps tickable sounds playing until they stop.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();
    public final List<AbstractTickableSoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { // play
        if (!sound.m_7784_()) return;
        played.add(sound);
        if (sound instanceof AbstractTickableSoundInstance tickable && !tickable.m_7801_() && !playing.contains(tickable)) playing.add(tickable);
    }

    /** Host: one client tick; each playing tickable sound ticks, and leaves on the tick after it stopped
     *  (the game ticks it until its channel is released, a tick or more later). */
    public void tick() {
        for (AbstractTickableSoundInstance sound : new ArrayList<>(playing)) {
            boolean stopped = sound.m_7801_();
            if (sound.m_7784_()) sound.m_7788_();
            if (!sound.m_7784_() || stopped) playing.remove(sound);
        }
    }
}
