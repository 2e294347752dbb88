// Stand-in for Forge's SimpleChannel: records each message sent and its target.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public final List<Sent> sent = new ArrayList<>();

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        sent.add(new Sent(target, message));
    }

    public record Sent(PacketDistributor.PacketTarget target, Object message) {
    }
}
