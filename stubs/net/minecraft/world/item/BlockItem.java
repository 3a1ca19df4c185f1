// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext useOnContext) { // useOn: place the block before the clicked face
        BlockPlaceContext context = new BlockPlaceContext(useOnContext);
        // Only air is replaced here; Minecraft also places into replaceable blocks such as tall
        // grass.
        if (!context.m_43725_().m_8055_(context.m_8083_()).m_60795_()) {
            return InteractionResult.FAIL;
        }
        BlockState state = block.m_5573_(context);
        if (state == null || !m_40610_(context, state)) {
            return InteractionResult.FAIL;
        }
        // No place sound is played here, unlike Minecraft.
        context.m_43725_().m_7731_(context.m_8083_(), state, 11);
        Player player = context.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) {
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.SUCCESS;
    }

    protected boolean m_40610_(BlockPlaceContext context, BlockState state) { // canPlace
        return state.m_60710_(context.m_43725_(), context.m_8083_());
    }
}
