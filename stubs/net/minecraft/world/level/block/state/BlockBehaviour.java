// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike Minecraft, Properties here models only collision, occlusion, liquid and sound.
 */
public abstract class BlockBehaviour {
    protected final Properties f_60439_; // properties

    public BlockBehaviour(Properties properties) {
        f_60439_ = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getShape
        return Shapes.m_83144_();
    }

    public RenderShape m_7514_(BlockState state) { // getRenderShape
        return RenderShape.MODEL;
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { // canSurvive
        return true;
    }

    public static class Properties {
        boolean hasCollision = true, canOcclude = true, liquid;
        SoundType soundType = SoundType.f_56742_;

        public static Properties m_284310_() { // of
            return new Properties();
        }

        /**
         * Copies only these four settings, whereas Minecraft also copies hardness, light, map
         * color and the rest.
         */
        public static Properties m_60926_(BlockBehaviour block) { // copy
            Properties p = new Properties();
            p.hasCollision = block.f_60439_.hasCollision;
            p.canOcclude = block.f_60439_.canOcclude;
            p.liquid = block.f_60439_.liquid;
            p.soundType = block.f_60439_.soundType;
            return p;
        }

        public Properties m_60910_() { // noCollission
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60955_() { // noOcclusion
            canOcclude = false;
            return this;
        }

        public Properties m_60918_(SoundType soundType) { // sound
            this.soundType = soundType;
            return this;
        }

        public Properties m_278788_() { // liquid
            liquid = true;
            return this;
        }
    }
}
