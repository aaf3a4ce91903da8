/*
 * Holds a points array together with a center Location and a rotation. The fields are final, but
 * the array and the Location are kept by reference, so later changes made by the caller show
 * through.
 */
package helpers.math;

import org.bukkit.Location;

public final class CachedCircleEuclidean {
    private final Point3D[] points;
    private final Location center;
    private final double rotation;

    public CachedCircleEuclidean(Point3D[] points, Location center, double rotation) {
        this.points = points;
        this.center = center;
        this.rotation = rotation;
    }

    public Point3D[] getPoints() {
        return points;
    }

    public Location getCenter() {
        return center;
    }

    public double getRotation() {
        return rotation;
    }
}
