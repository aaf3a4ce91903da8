package arena;

import org.bukkit.Location;
import org.bukkit.entity.Villager;

public class VillagerShop {

	
	/**
	 * Static, so a new name only applies to villagers spawned afterwards.
	 */
	private static String shopName; // Name for all shops
	
	private Villager villager; // Shop villager
	private Location location; // Where it's going to spawn
	private boolean spawned; // If villager is spawned (Can't despawn a villager if it's not spawned)
	
	public VillagerShop(Location location) {
		
		this.location = location;
		villager = null;
		spawned = false;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public static void setShopName(String name) {
		shopName = name;
	}
	
	public static String getShopName() {
		return shopName;
	}
	
	/**
	 * The villager is fixed in place with no AI or gravity, and is invulnerable.
	 */
	public void spawnEntity() {
		villager = location.getWorld().spawn(location, Villager.class);
		villager.setCanPickupItems(false);
		villager.setCollidable(false);
		villager.setAI(false);
		villager.setGravity(false);
		villager.setInvulnerable(true);
		villager.setProfession(Villager.Profession.LIBRARIAN);
		villager.setVillagerLevel(5);
		villager.setCustomName(shopName);
		spawned = true;
	}
	
	/**
	 * Does nothing if the villager was never spawned or is already removed.
	 */
	public void despawnEntity() {
		if(spawned) {
			villager.remove();
			spawned = false;
		}
	}
}
