/*
 * Sends each player a configured message for the resource pack status they report, and on a
 * successful load marks SpaceWars' texture as working. The four messages are static fields filled
 * from ConfigTexture by the constructor and by reset. After a config reload, calling reset updates
 * what every listener instance sends.
 */
package listeners;

import configs.ConfigTexture;

import main.SpaceWars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;

public class ServerResourcePackListener implements Listener {
    /**
     * Shared across instances, so the last reset call wins.
     */
    private static String playerAcceptedTexture,
            playerRefusedTexture, playerDownloadedTexture,
            playerFailedTexture;

    public ServerResourcePackListener(ConfigTexture configTexture) {
        reset(configTexture);
    }

    /**
     * Stores whatever getValue returns, with no check; the constructor calls this so the fields
     * are set before the first event.
     */
    public static void reset(ConfigTexture configTexture) {
        playerAcceptedTexture = configTexture.getValue("Player-accepted-texture");
        playerRefusedTexture = configTexture.getValue("Player-refused-texture");
        playerDownloadedTexture = configTexture.getValue("Player-downloaded-texture");
        playerFailedTexture = configTexture.getValue("Player-failed-texture");
    }

    @EventHandler
    public void onPlayerChangeStateResourcePack(PlayerResourcePackStatusEvent event) {
        Player player = event.getPlayer();
        PlayerResourcePackStatusEvent.Status status = event.getStatus();
        // A status without a case sends nothing.
        switch (status) {
            case SUCCESSFULLY_LOADED:
                // Only ever set to true here, so a later decline or failure by another player does
                // not clear it.
                SpaceWars.setTextureWorking(true);
                SpaceWars.info(player, playerDownloadedTexture);
                break;
            case DECLINED:
                SpaceWars.info(player, playerRefusedTexture);
                break;
            case FAILED_DOWNLOAD:
                SpaceWars.info(player, playerFailedTexture);
                break;
            case ACCEPTED:
                SpaceWars.info(player, playerAcceptedTexture);
                break;
        }
    }
}
