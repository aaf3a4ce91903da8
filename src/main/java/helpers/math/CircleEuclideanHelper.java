package helpers.math;

import org.bukkit.Location;

/**
 * Computes the rings of particles of the item spawners.
 */
public final class CircleEuclideanHelper {
    private static CircleEuclideanHelper instance;

    private final int radius;
    private final int particles;

    private CircleEuclideanHelper(int radius, int particles) {
        this.radius = radius;
        this.particles = particles;
    }

    public static void setup(int radius, int particles) {
        instance = new CircleEuclideanHelper(radius, particles);
    }

    public static CircleEuclideanHelper getInstance() {
        return instance;
    }

    /**
     * Points of a vertical ring around the center, turned by rotation degrees around the vertical axis
     * (0: the ring lies on the x-y plane). The first point is on top, the others follow it around the ring.
     */
    public CachedCircleEuclidean getParticlesLocations(Location center, double rotation) {
        Point3D[] points = new Point3D[particles];
        double yaw = Math.toRadians(rotation);
        for (int i = 0; i < particles; i++) {
            double angle = 2 * Math.PI * i / particles;
            double side = radius * Math.sin(angle);
            points[i] = new Point3D(center.getX() + side * Math.cos(yaw), center.getY() + radius * Math.cos(angle),
                    center.getZ() + side * Math.sin(yaw));
        }
        return new CachedCircleEuclidean(points, center, rotation);
    }
}
