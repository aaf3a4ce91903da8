/*
 * Bukkit event listener that routes each player event to the arena that player is in, found with
 * plugin.getArenaPlayedBy. Depending on the event, players outside an arena are either left alone
 * or blocked. Message and texture settings live in static fields filled by reset, so every
 * instance shares them and a later reset call changes them for all. Join and quit handlers set up
 * and tear down per-player state through SpaceWars, the quests manager and the arena.
 */
package listeners;

import arena.Arena;
import arena.ArenaValues;
import arena.VillagerShop;
import arena.combact.combactClass.CombactClass;
import arena.combact.combactClass.CombactClassPyromaniac;
import arena.playersManager.ArenaPlayer;
import arena.shop.upgrade.Upgrade;

import configs.ConfigMessages;
import configs.ConfigTexture;

import database.User;

import helpers.CommonsHelper;

import java.io.File;
import java.util.List;

import main.SpaceWars;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;

import quests.QuestsManager;
import quests.QuestsValues;

public final class SpaceWarsListener implements Listener {
	/**
	 * Read from the texture config as true only when the value equals "true" ignoring case; any
	 * other text counts as false.
	 */
	private static boolean sendTexture;
	private static String textureURL;

	/**
	 * Message templates used as they are, except the login, logout, chat-prefix and first admin
	 * lines, which have {player} or {errors file} replaced before sending.
	 */
	private static String upgradeSuccessful;
	private static String alreadyMaxLevel;
	private static String notEnaughMoney;
	private static String nexusAlreadyDestroyed;
	private static String generalError;
	private static String chatInGamePrefix;
	private static String chatInGameColor;
	private static String chatInLobbyPrefix;
	private static String chatInLobbyColor;
	private static String chatPlayerLogin;
	private static String chatPlayerLogout;
	private static String adminGeneratedException1;
	private static String adminGeneratedException2;

	private final SpaceWars plugin;
	private final QuestsManager questsManager;

	/**
	 * Calls reset, so the shared static messages are loaded before any handler can read them.
	 */
	public SpaceWarsListener(SpaceWars plugin, QuestsManager questsManager, ConfigMessages configMessages, ConfigTexture configTexture) {
		this.plugin = plugin;
		this.questsManager = questsManager;
		reset(configMessages, configTexture);
	}

	/**
	 * Reads every setting again, so it can be called after the configs are reloaded to refresh the
	 * text all listeners use.
	 */
	public static void reset(ConfigMessages configMessages, ConfigTexture configTexture) {

		sendTexture = configTexture.getValue("Should-propose-texture-true-false").equalsIgnoreCase("true");
		textureURL = configTexture.getValue("Texture-URL");

		upgradeSuccessful = configMessages.getValue("Upgrade-bought");
		alreadyMaxLevel = configMessages.getValue("Upgrade-already-max-level");
		notEnaughMoney = configMessages.getValue("Upgrade-not-enaugh-money");
		nexusAlreadyDestroyed = configMessages.getValue("Upgrade-nexus-already-destroyed");
		generalError = configMessages.getValue("Upgrade-default-error");
		chatInGamePrefix = configMessages.getValue("Chat-in-game-prefix");
		chatInGameColor = configMessages.getValue("Chat-in-game-color");
		chatInLobbyPrefix = configMessages.getValue("Chat-lobby-prefix");
		chatInLobbyColor = configMessages.getValue("Lobby-chat-color");
		chatPlayerLogin = configMessages.getValue("Chat-player-login");
		chatPlayerLogout = configMessages.getValue("Chat-player-logout");
		adminGeneratedException1 = configMessages.getValue("Admins-exception-generated-line-1");
		adminGeneratedException2 = configMessages.getValue("Admins-exception-generated-line-2");
	}

	/**
	 * Identifies GUIs by exact window title, so a title that differs only in colour codes or case
	 * won't match.
	 */
	private static boolean isKitChooser(String inventoryName) {
		return inventoryName.equals(ArenaValues.getInstance().getKitChooseGuiName());
	}

	private static boolean isShop(String inventoryName) {
		return inventoryName.equals(VillagerShop.getShopName());
	}

	private static boolean isQuests(String inventoryName) {
		return inventoryName.equals(QuestsValues.getInstance().getQuestsInventoryName());
	}

	/**
	 * For a player in an arena who has the sniper upgrade, sneaking adds an endless slowness
	 * effect at the amplifier given as 100, and standing up removes slowness; other players are
	 * left alone.
	 */
	@EventHandler
	public void onShift(PlayerToggleSneakEvent event) {
		Player player = event.getPlayer();
		Arena arena = plugin.getArenaPlayedBy(player.getName());
		if (arena != null) {
			ArenaPlayer arenaPlayer = arena.getArenaPlayer(player);
			if (arenaPlayer.isSniperUpgrade()) {
				if (event.isSneaking()) {
					CommonsHelper.addInfiniteEffect(player, PotionEffectType.SLOW, 100);
				} else {
					player.removePotionEffect(PotionEffectType.SLOW);
				}
			}
		}
	}

	/**
	 * Quest GUI clicks are always cancelled. Inside an arena every click is cancelled, and only
	 * kit-chooser and shop clicks on a valid slot take effect. Outside an arena any other
	 * inventory can be used freely.
	 */
	@EventHandler
	public void onInventoryAction(InventoryClickEvent event) {
		Inventory inventory = event.getInventory();
		String inventoryName = event.getView().getTitle();

		Player player = (Player) event.getWhoClicked();
		Arena arena = plugin.getArenaPlayedBy(player);

		if (isQuests(inventoryName)) {
			event.setCancelled(true);
		} else if (arena != null) {
			if (isKitChooser(inventoryName)) {
				if (arena != null) {
					int slot = event.getRawSlot();

					List<CombactClass> availableKits = SpaceWars.getKitsAvailableFor(player);
					// Raw slots count from the top of the open window. With 3 kits, slots 0 to 2
					// choose a kit, while a click in the player's own inventory below (a higher
					// slot) or outside the window (negative slot) does nothing.
					if (slot < availableKits.size() && slot >= 0) {
						arena.getArenaPlayer(player).setKit(availableKits.get(slot));
						player.closeInventory();
					}
				}
				event.setCancelled(true);
			} else if (isShop(inventoryName)) {
				if (arena != null) {
					int slot = event.getRawSlot();

					ArenaPlayer arenaPlayer = arena.getArenaPlayer(player);
					Upgrade[] upgrades = arenaPlayer.getShop().getUpgrades();
					// Upgrade slots line up one to one with the shop's upgrade array, so slot 2
					// buys upgrades[2].
					if (slot < upgrades.length && slot >= 0) {
						Upgrade.BuyResult buyResult = upgrades[slot].buy(player, arenaPlayer);
						switch (buyResult) {
						case SUCCESS:
							SpaceWars.info(player, upgradeSuccessful);
							// Only a successful purchase redraws the slot, so the item shows the
							// new level or price.
							inventory.setItem(slot, upgrades[slot].getDisplayItem());
							break;
						case ALREADY_MAX_LEVEL:
							SpaceWars.info(player, alreadyMaxLevel);
							break;
						case NOT_ENAUGH_MONEY:
							SpaceWars.info(player, notEnaughMoney);
							break;
						case CANT_UPGRADE:
							SpaceWars.info(player, generalError);
							break;
						case NEXUS_DESTROYED:
							SpaceWars.info(player, nexusAlreadyDestroyed);
							break;
						}
					}
				}
				event.setCancelled(true);
			} else {
				// Any other inventory opened during a match is locked so players can't move items.
				event.setCancelled(true);
			}
		}
		// no arena and not the quests inventory: the click is allowed
	}

	/**
	 * Only players in survival mode are passed on, so spectators and players in creative mode
	 * don't trigger arena movement logic.
	 */
	@EventHandler
	public void onPlayerMovement(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if (player.getGameMode() == GameMode.SURVIVAL) {
			Arena arena = plugin.getArenaPlayedBy(player);
			if (arena != null) {
				arena.onPlayerMovement(player);
			}
		}
	}

	/**
	 * MONITOR priority runs this after other handlers. It builds the line itself, sends it to
	 * every online player and the console, then cancels the event so the server doesn't send its
	 * own copy. Example: prefix "[{player}]" for Bob becomes "[Bob] " + colour + message.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player sender = event.getPlayer();
		String name = sender.getName();
		String message = event.getMessage();
		String origineString;
		String originColor;
		Arena arena = plugin.getArenaPlayedBy(name);
		if (arena != null) {
			origineString = chatInGamePrefix;
			originColor = chatInGameColor;
		} else {
			// out of the game
			origineString = chatInLobbyPrefix;
			originColor = chatInLobbyColor;
		}

		origineString = CommonsHelper.replaceAll(origineString, "{player}", name);

		String messageGlobal = origineString + " " + originColor + message;
		for (Player player : Bukkit.getOnlinePlayers()) {
			player.sendMessage(messageGlobal);
		}
		Bukkit.getServer().getConsoleSender().sendMessage(messageGlobal);

		event.setCancelled(true);
	}

	/**
	 * In an arena the vanilla break is always cancelled; obsidian or the nexus block becomes air
	 * only when the arena method returns true. Outside an arena breaking is allowed.
	 */
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		Arena arena = plugin.getArenaPlayedBy(player);
		if (arena != null) {
			Block block = event.getBlock();
			Location blockPos = block.getLocation();
			if (block.getType() == Material.OBSIDIAN) {
				if (arena.onBlockBroken(blockPos, player)) {
					block.setType(Material.AIR);
				}
			} else if (block.getType() == Arena.NEXUS_MATERIAL) {
				if (arena.onNexusBreaked(blockPos, player)) {
					block.setType(Material.AIR);
				}
			}
			event.setCancelled(true);
		}
	}

	/**
	 * Opens the arena shop only during a running game, and only for a villager whose name equals
	 * the shop title; other entity interactions are left as they are.
	 */
	@EventHandler
	public void onShopOpened(PlayerInteractEntityEvent event) {
		Player player = event.getPlayer();
		Entity entity = event.getRightClicked();
		Arena arena = plugin.getArenaPlayedBy(player.getName());
		if (arena != null) {
			if (arena.isGameRunning()) {
				if (entity instanceof Villager) {
					if (entity.getName().equals(VillagerShop.getShopName())) {
						arena.onShopOpened(player);
						event.setCancelled(true);
					}
				}
			}
		}
	}

	// Handle player item usage
	@EventHandler
	public void onItemUse(PlayerInteractEvent event) {
		// Any exception thrown in here is caught and passed to SpaceWars.printStackTrace, so a
		// failing item handler doesn't spread into the server's event loop.
		try {
			Player player = event.getPlayer();
			Arena arena = plugin.getArenaPlayedBy(player);
			if (arena != null) {
				if (arena.isGameRunning()) {
					Action action = event.getAction();
					if (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {
						if (event.getItem() != null) { // only when an item
														// is involved
							boolean result;
							try {
								// The main-hand item is passed, not event.getItem(), so a right
								// click that uses the off hand is still judged by the main-hand
								// item.
								result = arena.onItemUse(player.getInventory().getItemInMainHand(), player); // item
																												// in
																												// main
																												// hand
							} catch (NullPointerException e) {
								result = true; // We can't get the result but we
												// have an item, so it's custom
												// and canceled
							}
							if (result) {
								event.setCancelled(true);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			SpaceWars.printStackTrace(e);
		}
	}

	/**
	 * Dropping items is blocked for everyone, whether or not they are in an arena.
	 */
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent event) {
		event.setCancelled(true);
	}

	/**
	 * Resets level and inventory so the player always starts with only the two instruction books.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		player.setLevel(0);

		// Falls back to the spawn of the first loaded world when no main lobby is set.
		player.teleport(SpaceWars.getMainLobby() != null ? SpaceWars.getMainLobby() : Bukkit.getWorlds().get(0).getSpawnLocation()); // TP
																														// to
																														// spawn

		String name = player.getName();

		// login chat message
		String joinMessage = CommonsHelper.replaceAll(chatPlayerLogin, "{player}", name);
		event.setJoinMessage(joinMessage);
		Bukkit.getConsoleSender().sendMessage(joinMessage);

		// give the instruction books
		PlayerInventory playerInv = player.getInventory();
		// Clearing before adding means books are never duplicated on rejoin.
		playerInv.clear();
		playerInv.addItem(plugin.getInstructionsBook(), plugin.getMinimalInstructionsBook());

		// load user data and save them locally
		try {
			// The user record is pushed to SpaceWars and to the quests manager; if a
			// NullPointerException is thrown, the player keeps playing without stored data.
			User data = plugin.getDatabaseManager().getUserData(player);
			SpaceWars.pushPlayer(player, data);
			questsManager.addPlayer(player, data);
		} catch (NullPointerException e) {
			// can't do anything about that, leave the player without any data
		}

		// admin facilities
		if (player.hasPermission(SpaceWars.ADMINS_PERMS)) {
			// Admins are told only when the errors file exists on disk, with its path put into the
			// first line.
			if (new File(SpaceWars.ERRORS).exists()) {
				SpaceWars.info(player, CommonsHelper.replaceAll(adminGeneratedException1, "{errors file}", SpaceWars.ERRORS));
				SpaceWars.info(player, adminGeneratedException2);
			}
		}

		// When enabled, the client is offered the resource pack at textureURL and may accept or
		// decline it.
		if (sendTexture)
			player.setResourcePack(textureURL);
	}

	/**
	 * The arena is looked up before anything else, so the player can be removed from the match
	 * before plugin-level cleanup.
	 */
	@EventHandler
	public void onPlayerLogout(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		Arena arena = plugin.getArenaPlayedBy(player);

		String name = player.getName();
		event.setQuitMessage(CommonsHelper.replaceAll(chatPlayerLogout, "{player}", name));

		if (arena != null) {
			arena.playerLeave(player, false, true);
		}

		// Any NullPointerException from plugin cleanup is ignored so the quit still finishes.
		try {
			plugin.onPlayerLogout(player);
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Handles damage to players only. Outside an arena all player damage is cancelled. In an
	 * arena, block and entity explosions, melee and sweep attacks and hot floors are also
	 * cancelled here; the other causes go through the rules below.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		Entity entity = event.getEntity();
		if (entity instanceof Player) {
			Player player = (Player) entity;
			String name = player.getName();
			Arena arena = plugin.getArenaPlayedBy(name);
			if (arena != null) {
				DamageCause cause = event.getCause();
				// A listed cause falls to the matching else, so that damage is cancelled by this
				// handler.
				if (cause != DamageCause.BLOCK_EXPLOSION && cause != DamageCause.ENTITY_ATTACK && cause != DamageCause.ENTITY_EXPLOSION
						&& cause != DamageCause.ENTITY_SWEEP_ATTACK && cause != DamageCause.HOT_FLOOR) {
					ArenaPlayer arenaPlayer = arena.getArenaPlayer(player);
					boolean isPyromaniac = arenaPlayer.getKit() instanceof CombactClassPyromaniac;

					if (arenaPlayer.canBeHit()) {
						boolean cancel = false;
						if (cause == DamageCause.FLY_INTO_WALL || cause == DamageCause.FALL) {
							// Fall and wall damage is halved: 8 becomes 4, so a player with 6
							// health drops to 2 instead of dying.
							event.setDamage(event.getDamage() / 2);
						} else if (cause == DamageCause.FIRE_TICK || cause == DamageCause.FIRE) {
							if (isPyromaniac) {
								cancel = true;
							} else if (arenaPlayer.isBurningBySoulFire()) {
								// Soul-fire burning doubles fire damage, for example 1 becomes 2;
								// pyromaniacs take no fire damage at all.
								event.setDamage(event.getDamage() * 2);
							}
						}

						if (cancel) {
							event.setCancelled(true);
						} else if (player.getHealth() - event.getFinalDamage() <= 0) {
							arena.onPlayerDeath(player, true);
							player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
							event.setCancelled(true);
						}
					} else {
						event.setCancelled(true);
					}
				} else {
					event.setCancelled(true);
				}
			} else {
				event.setCancelled(true);
			}
		}
	}

	/**
	 * Hunger never changes for anyone.
	 */
	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent event) {
		event.setCancelled(true);
	}

	@EventHandler
	public void onWeatherChange(WeatherChangeEvent event) {
		// When the world has no storm the change would start one, so it is cancelled; a change
		// while a storm is active is allowed.
		if (!event.getWorld().hasStorm()) {
			event.setCancelled(true);
		}
	}

}
