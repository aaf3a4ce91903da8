// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index) throws IndexOutOfBoundsException;

    void setLine(int index, String line) throws IndexOutOfBoundsException;
}
