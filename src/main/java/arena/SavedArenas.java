package arena;

import arena.powerup.ItemSpawner;
import arena.powerup.PowerupsManager;
import arena.powerup.PowerupsSpawnLocation;

import helpers.ColorsHelper;
import helpers.math.CachedCircleEuclidean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import main.SpaceWars;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads and writes arenas and the main lobby in maps.yml; getInstance keeps one shared instance.
 */
public final class SavedArenas {
	
	// Files paths
	private static final File ARENAS_FILE = new File(SpaceWars.FOLDER + "maps.yml");
	
	// Sections, strings
	private static final String MAIN_LOBBY = "mainLobby";
	private static final String MAPS = "maps";
	private static final String WORLD = "world";
	private static final String LOW_POS = "lowPos";
	private static final String HIGH_POS = "highPos";
	private static final String LOBBY = "lobby";
	private static final String TEAMS = "teams";
	private static final String SPAWNPOINT = "spawnpoint";
	private static final String NEXUS = "nexus";
	private static final String ITEM_SPAWNERS = "itemspawners";
	private static final String SHOPS = "shops";
	private static final String X = "x";
	private static final String Y = "y";
	private static final String Z = "z";
	private static final String ROTATION_X = "rotationX";
	
	private static SavedArenas instance;
	
	private SpaceWars plugin;
    private FileConfiguration fileConfiguration;
	
	private SavedArenas(SpaceWars plugin) {
		this.plugin = plugin;
		
		// A missing file is created empty before loading, so a first run starts with no arenas.
		if(!ARENAS_FILE.exists()) {
			try {
				ARENAS_FILE.createNewFile();
			} catch (IOException e) {
				SpaceWars.consoleInfo("§cCan't save configuration file \"" + ARENAS_FILE.getPath() + "\"!");
				e.printStackTrace();
			}
		}
		
		fileConfiguration = YamlConfiguration.loadConfiguration(ARENAS_FILE);
	}
	
	/**
	 * The plugin is only used on the first call; later calls return the existing instance and
	 * ignore the argument.
	 */
	public static SavedArenas getInstance(SpaceWars plugin) {
		if(instance == null) {
			instance = new SavedArenas(plugin);
		}
		
		return instance;
	}
	
	/**
	 * Builds one Arena per key under "maps". An empty list comes back when that section is
	 * missing. An arena whose section throws is logged and skipped, and the others still load.
	 */
	public List<Arena> getSavedArenas() {
		
		List<Arena> arenas = new ArrayList<>();
		
		// Create sections
		
		ConfigurationSection mainSection = fileConfiguration.getConfigurationSection(MAPS); 
		Set<String> arenasNames;
		
		if(mainSection != null) {
			arenasNames = mainSection.getKeys(false); // Get all arenas names, starting to iterates for building all the arenas
		} else {
			return arenas; // Return empty arenas list
		}
		
		ConfigurationSection arenaSection;
		ConfigurationSection subSection;
		Location lowPos, highPos, lobby = null;
		PowerupsManager powerupsManager;
		
		int posX, posY, posZ; // For saving temporary the locations
		String world;
		World worldObject;
		Arena currentArena;
		
		// Arena variables, iterating
		
		String arenaName;
		String team;
		Set<String> teams;
		double rotationX;
		
		// Arena loop start
		for(Iterator<String> i = arenasNames.iterator(); i.hasNext();) {
			
			// Current arena name
			arenaName = i.next();
			
			try {
				// Get arena section
				arenaSection = mainSection.getConfigurationSection(arenaName);
				
				// Build world
				world = arenaSection.getString(WORLD);
				// A world that is not loaded aborts this arena through the outer catch.
				worldObject = Bukkit.getWorld(world);
				if(worldObject == null) {
					throw new NullPointerException("The world \"" + world + "\" does not exist!");	
				}
				
				// Loading locations
				
				posX = Integer.parseInt(arenaSection.getString(LOW_POS + "." + X));
				posY = Integer.parseInt(arenaSection.getString(LOW_POS + "." + Y));
				posZ = Integer.parseInt(arenaSection.getString(LOW_POS + "." + Z));
				lowPos = new Location(worldObject, posX, posY, posZ); // Low pos
				
				posX = Integer.parseInt(arenaSection.getString(HIGH_POS + "." + X));
				posY = Integer.parseInt(arenaSection.getString(HIGH_POS + "." + Y));
				posZ = Integer.parseInt(arenaSection.getString(HIGH_POS + "." + Z));
				highPos = new Location(worldObject, posX, posY, posZ); // High pos
				
				
				// Lobby (There shouldn't have any problem to make a map without lobby, but to ensure some consistence we're avoiding to a nullpointer exception by doing this
				lobby = null;
				subSection = arenaSection.getConfigurationSection(LOBBY); // Lobby section
				if(subSection != null) { // If there's a saved lobby
					
					// Get and construct the lobby location
					posX = Integer.parseInt(subSection.getString(X));
					posY = Integer.parseInt(subSection.getString(Y));
					posZ = Integer.parseInt(subSection.getString(Z));
					lobby = new Location(worldObject, posX, posY, posZ);
				}
				
				// We finally created the arena :-)
				powerupsManager = new PowerupsManager(plugin.getPositivePowerups(), plugin.getNegativePowerups());
				currentArena = new Arena(plugin, arenaName, powerupsManager, lowPos, highPos, lobby);
				
				// Now loading the teams, that's also in another section
				subSection = arenaSection.getConfigurationSection(TEAMS);
				
				// If there are maybe teams saved
				if(subSection != null) {
					
					// The sub keys are the teams ids, get all, iterate and load their values (spawnpoints and nexuses)
					teams = subSection.getKeys(false);
					// Counts the teams loaded so far; the error message uses it to look up the
					// colour name of the first team that failed.
					int index = 0;
					try {
						
						// Teams load in key order and stop at the first broken one, keeping the
						// teams before it. A team whose nexus fails has already added its spawn
						// point, so the arena then holds one more spawn point than nexus.
						for(Iterator<String> k = teams.iterator(); k.hasNext();) {
							team = k.next();
							
							// Spawnpoints of the team
							posX = Integer.parseInt(subSection.getString(team + "." + SPAWNPOINT + "." + X));
							posY = Integer.parseInt(subSection.getString(team + "." + SPAWNPOINT + "." + Y));
							posZ = Integer.parseInt(subSection.getString(team + "." + SPAWNPOINT + "." + Z));
							currentArena.addSpawnPoint(new Location(worldObject, posX, posY, posZ));
							
							// Nexus of the team
							posX = Integer.parseInt(subSection.getString(team + "." + NEXUS + "." + X));
							posY = Integer.parseInt(subSection.getString(team + "." + NEXUS + "." + Y));
							posZ = Integer.parseInt(subSection.getString(team + "." + NEXUS + "." + Z));
							currentArena.addNexusLocation(new Location(worldObject, posX, posY, posZ));
							index++;
						}
					} catch(Exception e) {
						SpaceWars.consoleInfo("Couldn't load the teams from " + ColorsHelper.getInstance().getTeamsColorsNames()[index] + " to below in the arena " + arenaName + "! Error:");
						e.printStackTrace();
					}
				}
				
				// Item spawners
				subSection = arenaSection.getConfigurationSection(ITEM_SPAWNERS);
				if(subSection != null) {
					// The sub keys are the item spawners ids, get all, iterate and load their locations
					teams = subSection.getKeys(false);
					
					// Unlike teams, each broken item spawner or shop is skipped on its own and
					// loading continues.
					for(Iterator<String> k = teams.iterator(); k.hasNext();) {
						team = k.next();
						
						try {
							// Location and rotation of the item spawner
							posX = Integer.parseInt(subSection.getString(team + "." + X));
							posY = Integer.parseInt(subSection.getString(team + "." + Y));
							posZ = Integer.parseInt(subSection.getString(team + "." + Z));
							// The rotation is read as a decimal, unlike the coordinates.
							rotationX = Double.parseDouble(subSection.getString(team + "." + ROTATION_X));
							currentArena.addItemSpawner(new ItemSpawner(new Location(worldObject, posX, posY, posZ), rotationX));
						} catch(Exception e) {
							SpaceWars.consoleInfo("Couldn't load one of the item spawners in the arena " + arenaName + "! Error:");
							e.printStackTrace();
						}
					}
				}
				
				// Shops
				subSection = arenaSection.getConfigurationSection(SHOPS);
				if(subSection != null) {
					// The sub keys are the shops ids, get all, iterate and load their locations
					teams = subSection.getKeys(false);
					
					for(Iterator<String> k = teams.iterator(); k.hasNext();) {
						team = k.next();
						
						try {
							// Location of the shop
							posX = Integer.parseInt(subSection.getString(team + "." + X));
							posY = Integer.parseInt(subSection.getString(team + "." + Y));
							posZ = Integer.parseInt(subSection.getString(team + "." + Z));
							currentArena.addShop(new Location(worldObject, posX, posY, posZ));
						} catch(Exception e) {
							SpaceWars.consoleInfo("Couldn't load one of the shops in the arena " + arenaName + "! Error:");
							e.printStackTrace();
						}
					}
				}
				
				// At the end, add the arena to the arenas to return
				arenas.add(currentArena);
				
			} catch(Exception e) { // Catching any exceptions; error message, print error and continue loading the others arenas
				
				SpaceWars.consoleInfo("Couldn't load the arena \"" + arenaName + "\"! Its configuration is broken. Here's the error:");
				e.printStackTrace();
			}
		}
		
		return arenas;
	}
	
	/**
	 * Returns null when there is no mainLobby section or one of its values fails to parse.
	 */
	public Location getMainLobby() {
        Location mainLobby = null;  

        ConfigurationSection configurationSection = fileConfiguration.getConfigurationSection(MAIN_LOBBY);
        
        if(configurationSection != null) {
            try {
                World world = Bukkit.getWorld(configurationSection.getString(WORLD));
                int x = Integer.parseInt(configurationSection.getString(X));
                int y = Integer.parseInt(configurationSection.getString(Y));
                int z = Integer.parseInt(configurationSection.getString(Z));
                
                mainLobby = new Location(world, x, y, z);
            } catch(Exception e) {
            	SpaceWars.consoleInfo("Couldn't load the main lobby location! Error:");
            	e.printStackTrace();
            }
        }
        
        return mainLobby;
    }
	
	/**
	 * Only block coordinates and the world name are stored, so fractions, yaw and pitch are lost.
	 * This writes to memory only; the caller saves the file.
	 */
	private void saveMainLobby(Location mainLobby) {
        String root = MAIN_LOBBY + ".";
        
        fileConfiguration.set(root + WORLD, mainLobby.getWorld().getName());
        fileConfiguration.set(root + X, mainLobby.getBlockX());
        fileConfiguration.set(root + Y, mainLobby.getBlockY());
        fileConfiguration.set(root + Z, mainLobby.getBlockZ());
    }
	
	public void saveArenasAndMainLobby(List<Arena> arenas, Location mainLobby) {
		try {
			// The file is emptied and reloaded first so arenas removed since the last save do not
			// linger. Everything is then written with a single save.
			ARENAS_FILE.delete();
			ARENAS_FILE.createNewFile();
			fileConfiguration = YamlConfiguration.loadConfiguration(ARENAS_FILE);
			
			for(Arena arena: arenas) {
				saveArena(arena);
			}
			
			if (mainLobby != null) {
	            saveMainLobby(mainLobby);
	        }
			
			fileConfiguration.save(ARENAS_FILE);
		} catch (IOException e) {
			SpaceWars.consoleInfo("Couldn't save the arenas! Error:");
			e.printStackTrace();
		}
	}
	
	/**
	 * The arena is stored under its id, and all its locations are assumed to share lowPos's world.
	 * A failure is logged here, so keys already set stay and the remaining arenas still save.
	 */
	private void saveArena(Arena arena) {
		
		String root = MAPS + "." + arena.getId() + "."; // Rooting the yml file
		
		// Getting the information
		
		Location lowPos = arena.getLowPos();
		Location highPos = arena.getHighPos();
		Location lobby = arena.getLobby();
		List<Location> spawnLocations = arena.getSpawnLocations();
		List<Location> nexusLocations = arena.getNexusLocations();
		List<PowerupsSpawnLocation> itemSpawners = arena.getPowerupsSpawnLocations();
		List<VillagerShop> shops = arena.getShops();
		
		// Only teams with both a spawn point and a nexus are written. For example, 3 spawn points
		// and 2 nexuses save teams 0 and 1 only.
		int teamsToSave = Math.min(spawnLocations.size(), nexusLocations.size()); // Get the number of teams for having a function that will save the team if there's a fixed value, else will save only the teams having spawnpoint and nexuses (Or you'll get index out of bound exception)
		
		try {
			fileConfiguration.set(root + WORLD, lowPos.getWorld().getName());
			
			// getBlockX floors, so x = -0.5 is saved as -1 and 10.9 as 10.
			fileConfiguration.set(root + LOW_POS + "." + X, lowPos.getBlockX());
			fileConfiguration.set(root + LOW_POS + "." + Y, lowPos.getBlockY());
			fileConfiguration.set(root + LOW_POS + "." + Z, lowPos.getBlockZ());	
			
			fileConfiguration.set(root + HIGH_POS + "." + X, highPos.getBlockX());
			fileConfiguration.set(root + HIGH_POS + "." + Y, highPos.getBlockY());
			fileConfiguration.set(root + HIGH_POS + "." + Z, highPos.getBlockZ());
			
			if(lobby != null) { // Lobby is optional
				fileConfiguration.set(root + LOBBY + "." + X, lobby.getBlockX());
				fileConfiguration.set(root + LOBBY + "." + Y, lobby.getBlockY());
				fileConfiguration.set(root + LOBBY + "." + Z, lobby.getBlockZ());
			}
			
			Location pos;
			for(int i = 0; i < teamsToSave; i++) {
				
				// Team keys are the list indexes 0, 1, 2 and so on, so the file holds the teams in
				// list order.
				String tmpPath = root + TEAMS + "." + (i) + "."; // Temp path (Data is by team)
				pos = spawnLocations.get(i);
				// Team's spawnpoint
				
				fileConfiguration.set(tmpPath + SPAWNPOINT + "." + X, pos.getBlockX());
				fileConfiguration.set(tmpPath + SPAWNPOINT + "." + Y, pos.getBlockY());
				fileConfiguration.set(tmpPath + SPAWNPOINT + "." + Z, pos.getBlockZ());	
				
				// Team's nexus
				pos = nexusLocations.get(i);
				
				fileConfiguration.set(tmpPath + NEXUS + "." + X, pos.getBlockX());
				fileConfiguration.set(tmpPath + NEXUS + "." + Y, pos.getBlockY());
				fileConfiguration.set(tmpPath + NEXUS + "." + Z, pos.getBlockZ());
			}
			
			String tmpPath;
			CachedCircleEuclidean cachedCircleEuclidean;
			
			for(int i = 0; i < itemSpawners.size(); i++) {
				tmpPath = root + ITEM_SPAWNERS  + "." + (i) + ".";
				// The spawner is saved as its circle's center and rotation; loading rebuilds an
				// ItemSpawner from these two values.
				cachedCircleEuclidean = itemSpawners.get(i).getCircle();
				pos = cachedCircleEuclidean.getCenter();
				// Item spawner's center and rotation
				
				fileConfiguration.set(tmpPath + X, pos.getBlockX());
				fileConfiguration.set(tmpPath + Y, pos.getBlockY());
				fileConfiguration.set(tmpPath + Z, pos.getBlockZ());
				
				fileConfiguration.set(tmpPath + ROTATION_X, cachedCircleEuclidean.getRotation());
			}
			
			for(int i = 0; i < shops.size(); i++) {
				tmpPath = root + SHOPS  + "." + (i) + ".";
				pos = shops.get(i).getLocation();
				// Shop's location
				
				fileConfiguration.set(tmpPath + X, pos.getBlockX());
				fileConfiguration.set(tmpPath + Y, pos.getBlockY());
				fileConfiguration.set(tmpPath + Z, pos.getBlockZ());
			}
			
		} catch(Exception e) {
			SpaceWars.consoleInfo("Couldn't save the arenas! Error:");
			e.printStackTrace();
		}
	}

}
