// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public long m_121878_() { // asLong
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static BlockPos m_122022_(long l) { // of
        return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38));
    }

    /**
     * Builds a list of new positions, x fastest then z then y. Minecraft's returns one reused
     * mutable position, stepping x, then y, then z.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) { // betweenClosed
        List<BlockPos> list = new ArrayList<>();
        for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
            for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++)
                for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++)
                    list.add(new BlockPos(x, y, z));
        return list;
    }

    public BlockPos m_7918_(int dx, int dy, int dz) { // offset
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_121955_(Vec3i v) { // offset
        return m_7918_(v.x, v.y, v.z);
    }

    public BlockPos m_121996_(Vec3i v) { // subtract
        return m_7918_(-v.x, -v.y, -v.z);
    }

    public BlockPos m_121945_(Direction d) { // relative
        return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_());
    }

    public BlockPos m_7494_() { // above
        return m_7918_(0, 1, 0);
    }

    public BlockPos m_6630_(int n) { // above
        return m_7918_(0, n, 0);
    }

    public BlockPos m_7495_() { // below
        return m_7918_(0, -1, 0);
    }

    public BlockPos m_122012_() { // north
        return m_7918_(0, 0, -1);
    }

    public BlockPos m_122019_() { // south
        return m_7918_(0, 0, 1);
    }

    public BlockPos m_122024_() { // west
        return m_7918_(-1, 0, 0);
    }

    public BlockPos m_122029_() { // east
        return m_7918_(1, 0, 0);
    }

    public Vec3 m_252807_() { // getCenter
        return new Vec3(x + 0.5, y + 0.5, z + 0.5);
    }
}
