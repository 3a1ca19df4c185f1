// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int dx, dy, dz;

    Direction(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int m_122429_() { // getStepX
        return dx;
    }

    public int m_122430_() { // getStepY
        return dy;
    }

    public int m_122431_() { // getStepZ
        return dz;
    }

    /**
     * A zero vector gives DOWN here, because the first dot product of 0 beats negative infinity;
     * the game starts from a tiny positive bound and returns NORTH.
     */
    public static Direction m_122372_(double x, double y, double z) { // getNearest
        Direction best = NORTH;
        double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.dx + y * d.dy + z * d.dz;
            if (dot > max) {
                max = dot;
                best = d;
            }
        }
        return best;
    }

    public static Direction m_122364_(double yRot) { // fromYRot
        return new Direction[] {SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    public Direction m_122424_() { // getOpposite
        return values()[ordinal() ^ 1];
    }
}
