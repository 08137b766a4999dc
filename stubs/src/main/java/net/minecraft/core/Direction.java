// Stand-in for Minecraft's Direction: the six block faces.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    /** The face whose step points most nearly along the vector. */
    public static Direction getApproximateNearest(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        // Ties favor x, then y, so (1, 1, 0) and the zero vector give EAST here, while Minecraft
        // gives UP and NORTH.
        if (ax >= ay && ax >= az) return x < 0 ? WEST : EAST;
        return ay >= az ? (y < 0 ? DOWN : UP) : (z < 0 ? NORTH : SOUTH);
    }

    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
}
