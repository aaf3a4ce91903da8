package arena.hiboxesHelper;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Ray {
	private Vector origin;
	private Vector direction;

	private Ray(Vector origin, Vector direction) {
		this.origin = origin;
		// Clone first: a Bukkit Vector's normalize changes it in place, so the caller's vector
		// would be rescaled too.
		this.direction = direction.clone().normalize();
	}

	// Ray from the player's eyes along where he is looking
	public static Ray from(Player player) {
		Location eye = player.getEyeLocation();
		return new Ray(eye.toVector(), eye.getDirection());
	}

	// Same direction, but from the middle of the player's body (0.9 blocks over his feet)
	public static Ray fromBody(Player player) {
		return new Ray(player.getLocation().add(0, 0.9, 0).toVector(), player.getEyeLocation().getDirection());
	}

	public Vector getOrigin() {
		return origin;
	}

	// Unit vector
	public Vector getDirection() {
		// The field itself is returned, so changing this vector changes the ray.
		return direction;
	}
}
