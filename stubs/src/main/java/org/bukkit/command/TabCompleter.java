// Stand-in for the Minecraft server: tab completion (nothing completes here).
package org.bukkit.command;

public interface TabCompleter {
}
