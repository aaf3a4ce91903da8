// Stand-in for the Minecraft server: a command owned by a plug-in, run by the plug-in's onCommand.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin owningPlugin;

    protected PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!owningPlugin.isEnabled())
            throw new IllegalStateException("Cannot execute command '" + commandLabel + "' in plugin "
                    + owningPlugin.getDescription().getFullName() + " - plugin is disabled.");
        boolean success = owningPlugin.onCommand(sender, this, commandLabel, args);
        if (!success)
            sender.sendMessage("/" + getName());
        return success;
    }

    public void setPermissionMessage(String permissionMessage) {
        // commands carry no permission here, so the message is never shown
    }
}
