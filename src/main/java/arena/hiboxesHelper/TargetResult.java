package arena.hiboxesHelper;

import org.bukkit.entity.Player;

// Result of RayTrace.getTargetPlayer: null and -1 when nothing was hit
public class TargetResult {
	private Player player;
	private double distance;

	public TargetResult(Player player, double distance) {
		this.player = player;
		this.distance = distance;
	}

	public Player getPlayer() {
		return player;
	}

	public double getDistance() {
		return distance;
	}
}
