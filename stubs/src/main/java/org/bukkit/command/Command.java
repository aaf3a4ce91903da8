// Stand-in for the Minecraft server: a command that can be registered in a command map.
package org.bukkit.command;

public abstract class Command {
    private final String name;
    private CommandMap commandMap;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public boolean register(CommandMap commandMap) {
        if (this.commandMap != null && this.commandMap != commandMap)
            return false;
        this.commandMap = commandMap;
        return true;
    }

    public boolean unregister(CommandMap commandMap) {
        if (this.commandMap != null && this.commandMap != commandMap)
            return false;
        // Only the map is cleared here, unlike Bukkit, which also resets the command's aliases and
        // label.
        this.commandMap = null;
        return true;
    }
}
