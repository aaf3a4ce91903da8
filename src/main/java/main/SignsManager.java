/*
 * Keeps a map from sign block locations to arena names and draws each sign as a fixed title, the
 * arena id, a players/max count and a status label. It also recolours the block the sign stands on
 * or hangs from to match the arena's status. addSign stores a location and draws it at once, while
 * updateSigns redraws every stored sign whose text names the given arena. The status labels are
 * static, so reset refreshes them for all instances.
 */
package main;

import arena.Arena;
import arena.Status;

import configs.ConfigMessages;

import helpers.CommonsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.WallSign;

public class SignsManager {
	
	/**
	 * First sign line; getLines and setSignLines each pass it through toChatColors.
	 */
	private static final String SIGN_TITLE = "&c[&6SpaceWars&c]";
	
	/**
	 * Status labels shared by every instance, filled by reset, which the constructor runs before
	 * anything else.
	 */
	private static String waiting, starting, playing, ending;
	
	/**
	 * Sign location to the arena name it was registered under. Removal and hasSign use this map,
	 * but per-arena lookups read the sign's own text.
	 */
	private Map<Location, String> signs;
	
	public SignsManager(ConfigMessages configMessages) {
		reset(configMessages);
		this.signs = new HashMap<>();
	}
	
	public static void reset(ConfigMessages configMessages) {
		waiting = configMessages.getValue("Sign-status-waiting");
		starting = configMessages.getValue("Sign-status-starting");
		playing = configMessages.getValue("Sign-status-playing");
		ending = configMessages.getValue("Sign-status-ending");
	}
	
	/**
	 * If no arena has this id, the sign shows "404 arena / not found" and its backing block turns
	 * black.
	 */
	public void addSign(String arenaName, Location l) {
		signs.put(l, arenaName);
		updateSign(SpaceWars.getArenaByID(arenaName), arenaName, l);
	}
	
	public void removeSign(Location l) {
		signs.remove(l);
	}
	
	public boolean hasSign(Location l) {
		return signs.containsKey(l);
	}
	
	public void removeSigns(String arenaName) {
		// Removing through the iterator lets entries be dropped while the map is being walked.
		Iterator<Entry<Location, String>> iterator = signs.entrySet().iterator();
		while(iterator.hasNext()) {
			if(iterator.next().getValue().equals(arenaName)) {
				iterator.remove();
			}
		}
	}
	
	/**
	 * Resolves the arena from the sign's second line, not from the map value. It returns null if
	 * the block is no longer a sign or if no arena matches that text.
	 */
	public Arena getArenaFromSign(Location l) {
		Arena a = null;
		Block b = l.getBlock();
		if(isSign(b)) {
			Sign s = (Sign) b.getState();
			a = SpaceWars.getArenaByID(s.getLine(1));
		}
		return a;
	}
	
	private ArrayList<Location> getSignsForArena(Arena a) {
		ArrayList<Location> signs = new ArrayList<>();
		for(Location s : this.signs.keySet()) {
			// Reference comparison. With a null arena, this matches every stored sign whose text
			// resolves to no arena.
			if(a == getArenaFromSign(s)) {
				signs.add(s);
			}
		}
		return signs;
	}
	
	/**
	 * Text is written first, then the backing block is recoloured; status is null only when the
	 * arena is null.
	 */
	public void updateSign(Arena a, String arenaName, Location l) {
		Status status = (a != null) ? a.getStatus() : null;
		Block b = l.getBlock();
		this.setSignLines(b, getLines(a, arenaName, l));
		this.updateBlockBehindSign(a, status, l);
	}
	
	public String[] getLines(Arena a, String arenaName, Location l) {
		Status status = null;
		String[] lines = new String[4];
		lines[0] = SIGN_TITLE;
		if(a != null) {
			status = a.getStatus();
			lines[1] = a.getId();
			lines[2] = a.getPlayers().size() + "/" + a.getMaxPlayers();
			switch (status) {
			case WAITING:
				lines[3] = waiting;
				break;
			case STARTING:
				lines[3] = starting;
				break;
			case PLAYING:
				lines[3] = playing;
				break;
			case ENDING:
				lines[3] = ending;
				break;
			default:
				break;
			}
		} else {
			lines[1] = arenaName;
			lines[2] = "404 arena";
			lines[3] = "not found";
		}
		for(int i = 0; i < lines.length; i++) {
			lines[i] = CommonsHelper.toChatColors(lines[i]);
		}
		return lines;
	}
	
	public void updateSigns(Arena a, String arenaName) {
		ArrayList<Location> signs = getSignsForArena(a);
		for(Location s : signs) {
			updateSign(a, arenaName, s);
		}
	}
	
	/**
	 * For a standing sign the backing block is the one below. For a wall sign it is one step
	 * against its facing, so a NORTH-facing sign moves +1 on z.
	 */
	private void updateBlockBehindSign(Arena arena, Status status, Location signLocation) {
		Block signBlock = signLocation.getBlock();
		BlockData bd = signBlock.getBlockData();
		// Location.add changes the object in place, so a clone keeps the caller's location
		// unchanged.
		Location l = signLocation.clone();
		if(isSign(bd)) {
			l.add(.0d, -1.0d, .0d);
		} else if(isWallSign(bd)) {
			WallSign wallSign = (WallSign) bd;
			BlockFace bf = wallSign.getFacing();
			switch (bf) {
			case NORTH:
				l.add(.0d, .0d, 1.0d);
				break;
			case EAST:
				l.add(-1.0d, .0d, .0d);
				break;
			case SOUTH:
				l.add(.0d, .0d, -1.0d);
				break;
			case WEST:
				l.add(1.0d, .0d, .0d);
				break;
			default:
				throw new RuntimeException("Expecting a cardinal direction, but got " + bf.name());
			}
		} else {
			// For a block of another kind, l stays at the sign's own position.
			SpaceWars.consoleInfo("Expecting a sign as block, but got " + signBlock.getType().name());
		}
		Block toChange = l.getBlock();
		// The concrete colour is green for waiting, yellow for starting, red for playing, purple
		// for ending and black for no arena.
		if(arena != null) {
			switch (status) {
			case WAITING:
				toChange.setType(Material.GREEN_CONCRETE);
				break;
			case STARTING:
				toChange.setType(Material.YELLOW_CONCRETE);
				break;
			case PLAYING:
				toChange.setType(Material.RED_CONCRETE);
				break;
			case ENDING:
				toChange.setType(Material.PURPLE_CONCRETE);
				break;
			default:
				break;
			}
		} else {
			toChange.setType(Material.BLACK_CONCRETE);
		}
	}
	
	private void setSignLines(Block b, String[] lines) {
		// The block must hold a sign state for this cast. Null lines are written as the text
		// "null", and update() commits the edited state to the world.
		Sign s = (Sign) b.getState();
		for(int i = 0; i < lines.length; i++) {
			s.setLine(i, (lines[i] != null) ? CommonsHelper.toChatColors(lines[i]) : "null");
		}
		s.update();
	}
	
	public static boolean isSign(Block b) {
		BlockData bd = b.getBlockData();
		if(isSign(bd) || isWallSign(bd)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Fully qualified, because the simple name Sign already refers to the imported block-state
	 * type.
	 */
	private static boolean isSign(BlockData bd) {
		return bd instanceof org.bukkit.block.data.type.Sign;
	}
	
	private static boolean isWallSign(BlockData bd) {
		return bd instanceof WallSign;
	}

	/**
	 * Gives one entry per stored sign, e.g. "alpha world 10 64 -3".
	 */
	public List<String> getSigns() {
		List<String> lines = new ArrayList<>();
		for(Entry<Location, String> e : this.signs.entrySet()) {
			lines.add(e.getValue() + " " + locationToString(e.getKey()));
		}
		return lines;
	}
	
	public static String locationToString(Location l) {
		// Block coordinates are integers, so fractional positions round down to their block.
		return l.getWorld().getName() + " " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ();
	}
}
