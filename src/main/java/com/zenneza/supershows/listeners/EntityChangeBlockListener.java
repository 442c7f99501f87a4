/*
 * When a falling block tracked in Main.fallingBlocks tries to change a block, as on landing, the
 * change is cancelled and the block stops being tracked; other falling blocks behave normally.
 */
package com.zenneza.supershows.listeners;

import com.zenneza.supershows.Main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class EntityChangeBlockListener implements Listener{
	
	@EventHandler
	public void onEntityChangeBlock(EntityChangeBlockEvent e){
		Entity ent = e.getEntity();
		if(ent instanceof FallingBlock){
			FallingBlock fb = (FallingBlock)ent;
			if(Main.fallingBlocks.contains(fb)){
				Main.fallingBlocks.remove(fb);
				e.setCancelled(true);
			}
		}
	}

}
