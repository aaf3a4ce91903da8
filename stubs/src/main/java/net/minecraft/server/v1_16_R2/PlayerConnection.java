// Stand-in for the Minecraft server: a player's connection; sent packets are recorded.
package net.minecraft.server.v1_16_R2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerConnection {
    public final List<Packet<?>> sent = new CopyOnWriteArrayList<>();

    public void sendPacket(Packet<?> packet) {
        sent.add(packet);
    }
}
