// Stand-in for Minecraft's SoundType (only which one it is).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType(); // WOOD
    public static final SoundType f_56742_ = new SoundType(); // STONE
}
