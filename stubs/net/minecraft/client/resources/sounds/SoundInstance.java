// Stand-in for Minecraft's SoundInstance.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    default boolean m_7767_() { // canStartSilent
        return false;
    }

    default boolean m_7784_() { // canPlaySound
        return true;
    }
}
