// Stand-in for the permissions plug-in's command: "lp user NAME permission set PERMISSION" grants a permission to a player name.
package org.bukkit.craftbukkit.v1_16_R1.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;

public final class LpCommand extends Command {
    private final CraftServer server;

    public LpCommand(CraftServer server) {
        super("lp");
        this.server = server;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (args.length < 5 || !args[0].equalsIgnoreCase("user") || !args[2].equalsIgnoreCase("permission")
                || !args[3].equalsIgnoreCase("set")) {
            sender.sendMessage("[LP] Command not recognised.");
            return false;
        }
        // A trailing value such as false is ignored; the permission is still set to true.
        server.permissionsOf(args[1]).add(args[4]);
        sender.sendMessage("[LP] Set " + args[4] + " to true for " + args[1] + ".");
        return true;
    }
}
