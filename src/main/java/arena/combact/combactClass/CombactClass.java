package arena.combact.combactClass;

import arena.combact.gun.Gun;
import arena.playersManager.ArenaPlayer;
import arena.playersManager.CachedPlayer;
import arena.shop.Shop;

import configs.CombactClassesValues;

import database.User;

import java.util.Arrays;

import main.SpaceWars;

import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class CombactClass {

	/** Values of the classes config, read by the kits' constructors. **/
	protected static CombactClassesValues combactClassesValues;
	private static CombactClass[] kits;

	private final String name;
	/** Name used as column of the kits table and as permission suffix. **/
	private final String rawName;
	private final Gun gun;
	/** Percent added to the base resistance, negative means more damage taken. **/
	private final double damageReduction;
	private final ItemStack itemToShow;
	private final ItemStack[] items;

	protected CombactClass(String name, Gun gun, double damageReduction, String... description) {
		this.name = name;
		this.rawName = name.toLowerCase();
		this.gun = gun;
		this.damageReduction = damageReduction;

		itemToShow = new ItemStack(gun.getMaterial());
		ItemMeta itemMeta = itemToShow.getItemMeta();
		itemMeta.setDisplayName("§6" + name);
		itemMeta.setLore(Arrays.asList(description));
		itemToShow.setItemMeta(itemMeta);

		ItemStack gunItem = new ItemStack(gun.getMaterial());
		itemMeta = gunItem.getItemMeta();
		itemMeta.setDisplayName(gun.getName());
		itemMeta.setUnbreakable(true);
		itemMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		gunItem.setItemMeta(itemMeta);
		items = new ItemStack[]{gunItem, SpaceWars.PICKAXE};
	}

	/**
	 * Builds the kits again with the values of the classes config.
	 */
	public static void setup(CombactClassesValues values) {
		combactClassesValues = values;
		Gun.reset(values);
		kits = new CombactClass[]{new CombactClassMiner(), new CombactClassSniper(), new CombactClassSoldier(),
				new CombactClassStormtrooper(), new CombactClassDefender(), new CombactClassTank(),
				new CombactClassDestroyer(), new CombactClassPyromaniac(), new CombactClassTraceur()};
	}

	public static CombactClass[] getKits() {
		return kits;
	}

	public String getName() {
		return name;
	}

	public String getRawName() {
		return rawName;
	}

	public boolean needsPermission() {
		return false;
	}

	public ItemStack getItemToShow() {
		return itemToShow;
	}

	/**
	 * @return the gun and the pickaxe.
	 */
	public ItemStack[] getItems() {
		return items;
	}

	public Gun getGun() {
		return gun;
	}

	/**
	 * @return a shop for one player, with the class effect of this kit.
	 */
	public abstract Shop getNewShop();

	/**
	 * @return the multiplier of the shots' damage, the same for every kit.
	 */
	public double getDamageMultiplier() {
		return 1;
	}

	public double getDamageReduction(ArenaPlayer arenaPlayer) {
		return damageReduction;
	}

	/**
	 * Called on the main thread when the game starts.
	 */
	public void runStartActions(CachedPlayer cachedPlayer) {
	}

	public void onClassChosen(User user) {
		user.onKit(getRawName());
	}

}
