// Stand-in (stubs/) for net.minecraft.server of the build v1_12_R1: a player's connection. The
// stand-in server prints each chat packet sent through it, with its receiver.
package net.minecraft.server.v1_12_R1;

import java.util.function.Consumer;

public class PlayerConnection {

	private final String name;
	private final Consumer<String> out;

	public PlayerConnection(String name, Consumer<String> out) {
		this.name = name;
		this.out = out;
	}

	public void sendPacket(Packet<?> packet) {
		if (packet instanceof PacketPlayOutChat) {
			out.accept("[json to " + name + "] " + ((PacketPlayOutChat) packet).getComponent().toJson());
		}
	}
}
