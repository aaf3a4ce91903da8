// Stand-in for the Minecraft server: thrown when a disabled plug-in uses the server.
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {
    public IllegalPluginAccessException(String message) {
        super(message);
    }
}
