// Stand-in for Minecraft's LookControl.
package net.minecraft.world.entity.ai.control;

import java.util.Optional;

import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_; // mob
    protected float f_24938_ = 10.0F; // yMaxRotSpeed
    protected float f_24939_ = 40.0F; // xMaxRotAngle

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    public void m_8128_() { // tick
    }

    protected Optional<Float> m_180896_() { // getYRotD: no look target is ever set
        return Optional.empty();
    }

    protected Optional<Float> m_180897_() { // getXRotD
        return Optional.empty();
    }

    protected float m_24956_(float from, float to, float maxDelta) { // rotateTowards
        float delta = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.max(-maxDelta, Math.min(maxDelta, delta));
    }
}
