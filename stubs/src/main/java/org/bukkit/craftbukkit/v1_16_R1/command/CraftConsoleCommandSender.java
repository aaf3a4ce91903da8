// Stand-in for the Minecraft server: the console; it has every permission and prints "[console] ...".
package org.bukkit.craftbukkit.v1_16_R1.command;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;

public final class CraftConsoleCommandSender implements ConsoleCommandSender {
    @Override
    public void sendMessage(String message) {
        CraftServer.print("[console] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        // This is true even for permissions whose default is false, which the server's console
        // does not get.
        return true;
    }
}
