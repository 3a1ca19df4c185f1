// Stand-in for Minecraft's BlockPlaceContext: the block goes before the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    /**
     * Unlike Minecraft, always offsets.
     */
    @Override
    public BlockPos m_8083_() { // getClickedPos
        return super.m_8083_().m_121945_(m_43719_());
    }
}
