// Stand-in for the Minecraft server: whoever sends commands and receives messages.
package org.bukkit.command;

import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
    void sendMessage(String message);
}
