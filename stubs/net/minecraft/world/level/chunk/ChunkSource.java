// Stand-in for Minecraft's ChunkSource: every chunk is there.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

public class ChunkSource {
    public boolean m_5563_(int x, int z) { // hasChunk
        return true;
    }

    public LevelChunk m_62227_(int x, int z, boolean load) { // getChunk
        return new LevelChunk(new ChunkPos(new BlockPos(x << 4, 0, z << 4)));
    }
}
