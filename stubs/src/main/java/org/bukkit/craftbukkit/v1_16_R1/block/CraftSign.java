// Stand-in for the Minecraft server: a snapshot of a sign's text, written back by update().
package org.bukkit.craftbukkit.v1_16_R1.block;

import org.bukkit.block.Sign;

public final class CraftSign implements Sign {
    private final CraftBlock block;
    private final String[] lines;

    public CraftSign(CraftBlock block) {
        this.block = block;
        this.lines = block.getWorld().getLines(block.getPos());
    }

    @Override
    public String getLine(int index) {
        return lines[index];
    }

    @Override
    public void setLine(int index, String line) {
        lines[index] = line;
    }

    @Override
    public boolean update() {
        if (!block.isSign())
            return false;
        block.getWorld().setLines(block.getPos(), lines);
        return true;
    }
}
