// Stand-in for Minecraft's Options.
package net.minecraft.client;

public class Options {
    public int m_193772_() { // getEffectiveRenderDistance
        return 12;
    }
}
