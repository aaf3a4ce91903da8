// Stand-in for the Minecraft server: block data; signs are type.Sign, wall signs type.WallSign with a facing.
package org.bukkit.craftbukkit.v1_16_R1.block;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Sign;
import org.bukkit.block.data.type.WallSign;

public class CraftBlockData implements BlockData {
    public static final CraftBlockData AIR = new CraftBlockData(Material.AIR);

    private final Material material;

    private CraftBlockData(Material material) {
        this.material = material;
    }

    /** The data of a new block of this material; the facing matters for wall signs only. */
    public static CraftBlockData of(Material material, BlockFace facing) {
        if (material.name().endsWith("_WALL_SIGN"))
            return new WallSignData(material, facing);
        return material.name().endsWith("_SIGN") ? new SignData(material) : new CraftBlockData(material);
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    private static final class SignData extends CraftBlockData implements Sign {
        SignData(Material material) {
            super(material);
        }
    }

    private static final class WallSignData extends CraftBlockData implements WallSign {
        private final BlockFace facing;

        WallSignData(Material material, BlockFace facing) {
            super(material);
            this.facing = facing;
        }

        @Override
        public BlockFace getFacing() {
            return facing;
        }
    }
}
