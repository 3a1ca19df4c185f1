// Stand-in for Minecraft's PathNavigation: paths are straight lines of block positions.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;

public abstract class PathNavigation {
    protected final Mob f_26494_; // mob
    protected final Level f_26495_; // level
    private final NodeEvaluator nodeEvaluator = new NodeEvaluator();

    protected PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    public NodeEvaluator m_26575_() { // getNodeEvaluator
        return nodeEvaluator;
    }

    public Path m_6570_(Entity entity, int accuracy) { // createPath
        return m_7864_(entity.m_20183_(), accuracy);
    }

    /**
     * Accuracy and blocks are ignored here, so a path may run through solid ground; Minecraft
     * searches walkable nodes and can return null.
     */
    public Path m_7864_(BlockPos target, int accuracy) { // createPath
        BlockPos from = f_26494_.m_20183_();
        int dx = target.m_123341_() - from.m_123341_(), dy = target.m_123342_() - from.m_123342_(), dz = target.m_123343_() - from.m_123343_();
        int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        List<BlockPos> nodes = new ArrayList<>();
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            nodes.add(from.m_7918_((int) Math.round(dx * t), (int) Math.round(dy * t), (int) Math.round(dz * t)));
        }
        return new Path(nodes);
    }
}
