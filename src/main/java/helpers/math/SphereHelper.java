/*
 * Samples points on the surface of the EMP sphere, about one block apart, as offsets from the
 * centre.
 */
package helpers.math;

import arena.Arena;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.util.Vector;

public final class SphereHelper {
    private SphereHelper() {
    }

    /**
     * @return offsets from the centre of points about one block apart on the sphere of radius {@link Arena#EMP_RADIUS}.
     */
    public static List<Vector> getEmpSphere() {
        int radius = Arena.EMP_RADIUS;
        List<Vector> sphere = new ArrayList<>();
        // About π times the radius rings from pole to pole: with radius 5, round(15.71) gives 16,
        // so the loop makes 17 rings.
        int rings = (int) Math.round(Math.PI * radius);
        for (int i = 0; i <= rings; i++) {
            double theta = Math.PI * i / rings;
            double ringRadius = radius * Math.sin(theta), y = radius * Math.cos(theta);
            // Each ring gets about its circumference in points, and the poles, whose ring radius
            // is about 0, get the single point that max gives.
            int points = Math.max(1, (int) Math.round(2 * Math.PI * ringRadius));
            for (int j = 0; j < points; j++) {
                double phi = 2 * Math.PI * j / points;
                sphere.add(new Vector(ringRadius * Math.cos(phi), y, ringRadius * Math.sin(phi)));
            }
        }
        return sphere;
    }
}
