package arena.hiboxesHelper;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

// Axis aligned bounding box
public class AABB {
	private static final double HALF_WIDTH = 0.3;
	private static final double HEIGHT = 1.8;

	private Vector min;
	private Vector max;

	private AABB(Vector min, Vector max) {
		this.min = min;
		this.max = max;
	}

	// Player hitbox: 0.6 x 1.8 x 0.6 standing on his location
	public static AABB from(Player player) {
		Location loc = player.getLocation();
		return new AABB(new Vector(loc.getX() - HALF_WIDTH, loc.getY(), loc.getZ() - HALF_WIDTH),
				new Vector(loc.getX() + HALF_WIDTH, loc.getY() + HEIGHT, loc.getZ() + HALF_WIDTH));
	}

	public boolean collides(Ray ray, double tmin, double tmax) {
		return collidesD(ray, tmin, tmax) != -1;
	}

	// Distance along the ray of the first point inside the box between tmin and tmax, -1 if missed (slab method)
	public double collidesD(Ray ray, double tmin, double tmax) {
		Vector origin = ray.getOrigin();
		Vector direction = ray.getDirection();
		double[] o = {origin.getX(), origin.getY(), origin.getZ()};
		double[] d = {direction.getX(), direction.getY(), direction.getZ()};
		double[] low = {min.getX(), min.getY(), min.getZ()};
		double[] high = {max.getX(), max.getY(), max.getZ()};
		for (int i = 0; i < 3; i++) {
			if (d[i] == 0) {
				if (o[i] < low[i] || o[i] > high[i])
					return -1;
				continue;
			}
			double t0 = (low[i] - o[i]) / d[i];
			double t1 = (high[i] - o[i]) / d[i];
			if (t0 > t1) {
				double temp = t0;
				t0 = t1;
				t1 = temp;
			}
			tmin = Math.max(tmin, t0);
			tmax = Math.min(tmax, t1);
			if (tmax < tmin)
				return -1;
		}
		return tmin;
	}
}
