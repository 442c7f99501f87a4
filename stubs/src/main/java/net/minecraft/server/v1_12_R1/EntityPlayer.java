// Stand-in (stubs/) for net.minecraft.server of the build v1_12_R1: the entity of a player, with
// the connection that packets to that player go through.
package net.minecraft.server.v1_12_R1;

public class EntityPlayer extends Entity {

	public PlayerConnection playerConnection;
}
