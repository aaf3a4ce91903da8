// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Cancellable;

public class WeatherChangeEvent extends WeatherEvent implements Cancellable {
    public WeatherChangeEvent(World world) {
        super(world);
    }
}
