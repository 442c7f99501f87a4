// Stand-in (stubs/) for net.minecraft.server of the build v1_12_R1: the chat packet, carrying one
// chat component to a player.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutChat implements Packet<Object> {

	private final IChatBaseComponent a;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this.a = component;
	}

	public IChatBaseComponent getComponent() {
		return a;
	}
}
