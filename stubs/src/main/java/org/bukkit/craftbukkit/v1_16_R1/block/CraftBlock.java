// Stand-in for the Minecraft server: a block position of a world, read and written through the world's map.
package org.bukkit.craftbukkit.v1_16_R1.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.WallSign;
import org.bukkit.craftbukkit.v1_16_R1.CraftWorld;

public final class CraftBlock implements Block {
    private final CraftWorld world;
    private final CraftWorld.Pos pos;

    public CraftBlock(CraftWorld world, CraftWorld.Pos pos) {
        this.world = world;
        this.pos = pos;
    }

    public CraftWorld getWorld() {
        return world;
    }

    public CraftWorld.Pos getPos() {
        return pos;
    }

    public boolean isSign() {
        BlockData data = getBlockData();
        return data instanceof org.bukkit.block.data.type.Sign || data instanceof WallSign;
    }

    @Override
    public Material getType() {
        return world.getData(pos).getMaterial();
    }

    @Override
    public void setType(Material type) {
        world.setData(pos, CraftBlockData.of(type, BlockFace.NORTH));
    }

    @Override
    public BlockData getBlockData() {
        return world.getData(pos);
    }

    /** Only signs' states are asked for. */
    @Override
    public BlockState getState() {
        // Every block gives a sign state here, even one that is not a sign; the real block returns
        // a state that matches its type.
        return new CraftSign(this);
    }

    @Override
    public Location getLocation() {
        return new Location(world, pos.x(), pos.y(), pos.z());
    }
}
