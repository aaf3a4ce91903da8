/*
 * Base of the shop upgrades: buy checks the subclass's canBuy, then the level cap, then the
 * player's money. It then charges, raises the level, and calls onBuy to apply the effect. Prices
 * grow linearly with level, and the display item shows the level and the next price. Upgrade.reset
 * must run before any subclass is built, because the constructors and the lore read its static
 * config.
 */
package arena.shop.upgrade;

import arena.playersManager.ArenaPlayer;

import configs.CombactClassesValues;
import configs.ConfigUpgrade;

import helpers.CommonsHelper;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class Upgrade {

	public enum BuyResult {
		SUCCESS, ALREADY_MAX_LEVEL, NOT_ENAUGH_MONEY, CANT_UPGRADE, NEXUS_DESTROYED
	}

	/** Values of the classes config, for the class effects. **/
	protected static CombactClassesValues combactClassesValues;
	/** Instance for {@link ConfigUpgrade}. **/
	protected static ConfigUpgrade configUpgrade;
	private static String levelLore;
	private static String priceLore;

	private final String name;
	private final Material material;
	/** Price of the first level: level n costs n times as much. **/
	private final double price;
	private final int maxLevel;
	private int currentLevel;

	protected Upgrade(String name, Material material, double price, int maxLevel) {
		this.name = name;
		this.material = material;
		this.price = price;
		this.maxLevel = maxLevel;
		currentLevel = 0;
	}

	public static void reset(CombactClassesValues values, ConfigUpgrade config) {
		combactClassesValues = values;
		configUpgrade = config;
		levelLore = config.getValue(ConfigUpgrade.LEVEL_LORE);
		priceLore = config.getValue(ConfigUpgrade.PRICE_LORE);
	}

	public BuyResult buy(Player player, ArenaPlayer arenaPlayer) {
		BuyResult result = canBuy(arenaPlayer);
		if (result != BuyResult.SUCCESS)
			return result;
		// canBuy runs before this check, so its refusal wins. A nexus repair on a broken nexus
		// reports NEXUS_DESTROYED even at max level.
		if (currentLevel >= maxLevel)
			return BuyResult.ALREADY_MAX_LEVEL;
		double cost = getPrice();
		if (arenaPlayer.getMoney() < cost)
			return BuyResult.NOT_ENAUGH_MONEY;
		// Money is taken before the level rises. The XP level bar then shows the money truncated,
		// so 349.7 shows as 349.
		arenaPlayer.pay(cost);
		player.setLevel((int) arenaPlayer.getMoney());
		currentLevel++;
		onBuy(player, arenaPlayer);
		// This runs after onBuy so the stats update sees the values onBuy just changed.
		arenaPlayer.updateWoolStats();
		return BuyResult.SUCCESS;
	}

	/**
	 * @return SUCCESS if the upgrade can be bought now, otherwise why it can't.
	 */
	protected BuyResult canBuy(ArenaPlayer arenaPlayer) {
		return BuyResult.SUCCESS;
	}

	/**
	 * Gives the player the effect of the level just bought.
	 */
	protected abstract void onBuy(Player player, ArenaPlayer arenaPlayer);

	private double getPrice() {
		// The cost of the next level is price times the level it reaches. With price 250, level 1
		// costs 250, level 2 costs 500 and level 3 costs 750.
		return price * (currentLevel + 1);
	}

	public ItemStack getDisplayItem() {
		ItemStack item = new ItemStack(material);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(name);
		List<String> lore = new ArrayList<String>();
		lore.add(CommonsHelper.replaceAll(levelLore, new String[]{"{level}", "{max level}"}, new String[]{currentLevel + "", maxLevel + ""}));
		// At max level no price line is added, since there is no next level to buy.
		if (currentLevel < maxLevel)
			lore.add(CommonsHelper.replaceAll(priceLore, "{price}", (int) getPrice() + ""));
		itemMeta.setLore(lore);
		item.setItemMeta(itemMeta);
		return item;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

}
