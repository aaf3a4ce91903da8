// Stand-in for the Minecraft server: loads plug-ins, enables and disables them, and calls their event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;

public final class SimplePluginManager implements PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {
    }

    private final CraftServer server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public SimplePluginManager(CraftServer server) {
        this.server = server;
    }

    /** Loads every jar in the folder (in a child loader of the host's), then enables them. */
    public void loadPlugins(File folder) throws Exception {
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null)
            return;
        // Jars load in file-name order, and every plug-in is enabled here, with no depend or
        // softdepend ordering; Bukkit's loadPlugins returns the plug-ins and enables them in a
        // later step.
        Arrays.sort(jars);
        for (File jar : jars) {
            JavaPlugin plugin = JavaPlugin.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()));
            plugins.put(plugin.getDescription().getName(), plugin);
        }
        for (Plugin plugin : plugins.values())
            enablePlugin(plugin);
    }

    private void enablePlugin(Plugin plugin) {
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            CraftServer.LOGGER.log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName(), ex);
        }
    }

    public void disablePlugins() {
        for (Plugin plugin : plugins.values())
            disablePlugin(plugin);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only the listener class's own declared methods are scanned, with no check that the
        // plug-in is enabled, whereas Bukkit throws IllegalPluginAccessException for a disabled
        // plug-in.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler info = method.getAnnotation(EventHandler.class);
            if (info != null)
                handlers.add(new Handler(plugin, listener, method, info));
        }
    }

    /** Calls every matching handler, priority LOWEST to MONITOR; a handler's exception is logged. */
    public <T extends Event> T callEvent(T event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Handler handler : handlers) {
                if (handler.info.priority() != priority || !handler.method.getParameterTypes()[0].isInstance(event))
                    continue;
                if (handler.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())
                    continue;
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException ex) {
                    CraftServer.LOGGER.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                            + handler.plugin.getDescription().getFullName(), ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        if (event instanceof Cancellable && ((Cancellable) event).isCancelled())
            CraftServer.print("[event] " + event.getEventName() + " cancelled");
        return event;
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable ex) {
            CraftServer.LOGGER.log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName(), ex);
        }
        server.scheduler.cancelTasks(plugin);
        handlers.removeIf(handler -> handler.plugin == plugin);
    }
}
