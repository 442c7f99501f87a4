// Stand-in (stubs/) for CraftBukkit of the build v1_12_R1: a player. Messages to it are printed
// with its name; it holds every permission while op and none otherwise.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.PlayerConnection;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Player;

public class CraftPlayer extends CraftLivingEntity implements Player {

	private final String name;
	private final Consumer<String> out;
	private boolean op;

	public CraftPlayer(CraftWorld world, String name, Location location, Consumer<String> out) {
		super(world, new EntityPlayer(), "PLAYER", location,
				UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.name = name;
		this.out = out;
		getHandle().playerConnection = new PlayerConnection(name, out);
	}

	@Override
	public EntityPlayer getHandle() {
		return (EntityPlayer) entity;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		out.accept("[to " + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}
}
