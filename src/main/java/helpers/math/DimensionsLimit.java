/*
 * Holds inclusive integer bounds of a box and tests each axis separately, so a point counts as
 * inside only if the caller checks all three axes.
 */
package helpers.math;

/**
 * Block bounds of a box, both ends included.
 */
public final class DimensionsLimit {
    private final int minX, minY, minZ;
    private final int maxX, maxY, maxZ;

    public DimensionsLimit(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public boolean isBetweenX(int x) {
        return minX <= x && x <= maxX;
    }

    public boolean isBetweenY(int y) {
        return minY <= y && y <= maxY;
    }

    public boolean isBetweenZ(int z) {
        return minZ <= z && z <= maxZ;
    }
}
