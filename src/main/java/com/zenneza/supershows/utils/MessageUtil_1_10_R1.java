package com.zenneza.supershows.utils;

import com.zenneza.interfaces.MessageUtil;

import net.minecraft.server.v1_10_R1.IChatBaseComponent;
import net.minecraft.server.v1_10_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Bound to the v1_10_R1 classes; passing a player from another server build throws
 * ClassCastException at the cast.
 */
public class MessageUtil_1_10_R1 implements MessageUtil{
	
	public void sendJson(Player p, String s){
		// The JSON text becomes this build's chat component, sent in its chat packet.
		IChatBaseComponent component = IChatBaseComponent.ChatSerializer.a(s);
		((CraftPlayer)p).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(component));
	}
}
