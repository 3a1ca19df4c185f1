// Stand-in for Minecraft's Path: a list of block positions.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;

public class Path {
    private final List<BlockPos> nodes;

    public Path(List<BlockPos> nodes) {
        this.nodes = List.copyOf(nodes);
    }

    public BlockPos m_77396_(int index) { // getNodePos
        return nodes.get(index);
    }

    public int m_77398_() { // getNodeCount
        return nodes.size();
    }
}
