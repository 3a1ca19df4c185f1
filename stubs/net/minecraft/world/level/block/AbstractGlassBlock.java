// Stand-in for Minecraft's AbstractGlassBlock.
package net.minecraft.world.level.block;

/**
 * Concrete here, unlike Minecraft.
 */
public class AbstractGlassBlock extends Block {
    public AbstractGlassBlock(Properties properties) {
        super(properties);
    }
}
