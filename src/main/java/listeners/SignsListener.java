/*
 * Handles arena join signs. An admin creates one by writing "[spacewars]" on the first line and an
 * arena id on the second; the sign is then registered with SignsManager and its text is replaced
 * by the lines SignsManager returns. Breaking a registered sign unregisters it for admins and is
 * cancelled for everyone else. Clicking a registered sign runs the join command with the sign's
 * second line, and reset refreshes the static messages.
 */
package listeners;

import configs.ConfigMessages;

import main.SignsManager;
import main.SpaceWars;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignsListener implements Listener {
    private SpaceWars plugin;
    private SignsManager signsManager;
    // Messages
    private static String
        secondSignLineEmpty, signCreated,
        arenaSignRemoved, playersCantRemoveArenaSigns;

    public SignsListener(SpaceWars plugin, ConfigMessages configMessages, SignsManager signsManager) {
        reset(configMessages);
        
        this.plugin = plugin;
        this.signsManager = signsManager;
    }

    public static void reset(ConfigMessages configMessages) {
        secondSignLineEmpty = configMessages.getValue("Second-sign-line-empty");
        signCreated = configMessages.getValue("Sign-created");
        arenaSignRemoved = configMessages.getValue("Arena-sign-removed");
        playersCantRemoveArenaSigns = configMessages.getValue("Players-cant-remove-arena-signs");
    }

    @EventHandler
    public void onSign(SignChangeEvent event) {
        Player player = event.getPlayer();
        // Edits by non-admins pass through unchanged, even with the "[spacewars]" header.
        if (!SpaceWars.hasAdminPerms(player))
            return;

        String[] lines = event.getLines();
        if (lines[0].equalsIgnoreCase("[spacewars]")) {
            // The second line serves both as the registration key and as the id passed to
            // getArenaByID.
            if (!lines[1].equals("")) {
                // The sign is registered at its block location before its text is generated.
                signsManager.addSign(lines[1], event.getBlock().getLocation());
                
                String[] newLines = signsManager.getLines(SpaceWars.getArenaByID(lines[1]), lines[1],  event.getBlock().getLocation());
                
                // Overwrites only as many lines as getLines returns, starting from the first line.
                for (int i = 0; i < newLines.length; i++)
                    event.setLine(i, newLines[i]);
                
                SpaceWars.info(player, signCreated);
            } else
                SpaceWars.info(player, secondSignLineEmpty);
        }
    }

    @EventHandler
    public void onSignBreaked(BlockBreakEvent event) {
        Block block = event.getBlock();

        // Both checks must hold: the block must be a sign, and that location must be registered.
        // Other signs break normally.
        if (SignsManager.isSign(block)) {
            Location location = block.getLocation();
            if (signsManager.hasSign(location)) {
                Player player = event.getPlayer();

                // For admins the break goes ahead and the registration is dropped.
                if (SpaceWars.hasAdminPerms(player)) {
                    SpaceWars.info(player, arenaSignRemoved);
                    signsManager.removeSign(location);
                } else {
                    SpaceWars.info(player, playersCantRemoveArenaSigns);
                    // Cancelling keeps the sign block in place and still registered.
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onSignClicked(PlayerInteractEvent event) {
        Action action = event.getAction();

        boolean rightClick = action == Action.RIGHT_CLICK_BLOCK;
        // Only clicks on a block count, so getClickedBlock is set here; clicks on air are ignored.
        if (rightClick || action == Action.LEFT_CLICK_BLOCK) {
            Block block = event.getClickedBlock();

            if (SignsManager.isSign(block) && signsManager.hasSign(block.getLocation())) {
                Player player = event.getPlayer();
                
                // Skipping left clicks in creative lets an admin break the sign through
                // onSignBreaked without also joining.
                if (rightClick || player.getGameMode() != GameMode.CREATIVE) // Right click, or left click outside creative
                    plugin.runJoinCommand(player, ((Sign) block.getState()).getLine(1));
            }
        }
    }
}
