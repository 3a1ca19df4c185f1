// Stand-in for Minecraft's AbstractTickableSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
    private final SoundEvent sound;
    protected float f_119573_ = 1; // volume
    protected float f_119574_ = 1; // pitch
    protected boolean f_119578_; // looping
    protected int f_119579_; // delay
    private boolean stopped;

    /**
     * Source and random are dropped here; Minecraft keeps both, and getSource returns the source.
     */
    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
    }

    public abstract void m_7788_(); // tick

    public boolean m_7801_() { // isStopped
        return stopped;
    }

    protected final void m_119609_() { // stop
        stopped = true;
    }

    public SoundEvent getSound() {
        return sound;
    }

    public float getVolume() {
        return f_119573_;
    }

    public float getPitch() {
        return f_119574_;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + sound.m_11660_() + ")";
    }
}
