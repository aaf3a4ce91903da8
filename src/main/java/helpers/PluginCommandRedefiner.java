package helpers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;

import main.SpaceWars;

import org.bukkit.command.Command;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.plugin.Plugin;

/**
 * Registers the plugin's main command at runtime, since its name is read from the configuration.
 */
public final class PluginCommandRedefiner {
    private final SpaceWars plugin;
    private final SimpleCommandMap commandMap;
    private final Map<String, Command> knownCommands;

    @SuppressWarnings("unchecked")
    public PluginCommandRedefiner(SpaceWars plugin) {
        this.plugin = plugin;
        try {
            commandMap = (SimpleCommandMap) plugin.getServer().getClass().getMethod("getCommandMap").invoke(plugin.getServer());
            Field field = SimpleCommandMap.class.getDeclaredField("knownCommands");
            field.setAccessible(true);
            knownCommands = (Map<String, Command>) field.get(commandMap);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers a new command of the plugin, executed by its onCommand.
     */
    public void registerCommand(String name) {
        try {
            Constructor<PluginCommand> constructor = PluginCommand.class.getDeclaredConstructor(String.class, Plugin.class);
            constructor.setAccessible(true);
            commandMap.register(plugin.getName(), constructor.newInstance(name, plugin));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Removes the plugin's command with the given name, registered by any instance.
     */
    public void unregisterCommand(String name) {
        name = name.toLowerCase(Locale.ENGLISH);
        Command command = knownCommands.remove(plugin.getName().toLowerCase(Locale.ENGLISH) + ":" + name);
        knownCommands.remove(name, command);
        command.unregister(commandMap);
    }
}
