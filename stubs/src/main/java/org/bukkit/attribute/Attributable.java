// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.attribute;

public interface Attributable {
    AttributeInstance getAttribute(Attribute attribute);
}
