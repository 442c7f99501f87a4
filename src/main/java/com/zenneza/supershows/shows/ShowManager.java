/*
 * Plays a show loaded from a YAML file as a timeline of ticks. setup() reads each tick's lines of
 * the form verb;id;argument into showElements. start() then runs a task every server tick that
 * hands each of the current tick's lines to ElementUtil, or runs it as a Command, and fires an
 * event per line. Playback ends after the last tick, on stop(), or on the first line that throws;
 * each of these clears hasStarted and removes the show from ShowUtil.activeShows by its lower-case
 * name.
 */
package com.zenneza.supershows.shows;

import com.zenneza.interfaces.Show;
import com.zenneza.interfaces.ShowElement;
import com.zenneza.supershows.Main;
import com.zenneza.supershows.events.ShowElementExecuteEvent;
import com.zenneza.supershows.events.ShowStartEvent;
import com.zenneza.supershows.showelemnts.Command;
import com.zenneza.supershows.utils.ElementUtil;
import com.zenneza.supershows.utils.ShowUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

public class ShowManager implements Show{

	public String name;
	/**
	 * Maps each tick number to its raw lines in file order, and a tick with no kept line has no
	 * key.
	 */
	public HashMap<Integer, ArrayList<String>> showElements = new HashMap<Integer, ArrayList<String>>();
	public boolean hasStarted;
	public int showLengthInTicks = 0;
	/**
	 * Set by stop() and cleared by the playback task when it ends the show. If stop() is called
	 * while no show runs, the flag stays set, so the next start() ends at its first tick unless
	 * setup() runs in between.
	 */
	public boolean stop;
	
	public ShowManager(String name) {
		this.name = name;
		this.hasStarted = false;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void setup() {
		File showFile = ShowUtil.getFile("/shows", name + ".yml");
		FileConfiguration show = ShowUtil.getConfig(showFile);
		
		// This is one more than show.length so that the last tick is played too: length 100 plays
		// ticks 0 to 100, and a missing length reads as 0, giving a one-tick show.
		showLengthInTicks = show.getInt("show.length")+1;
		
		// Clearing first lets setup() be called again to reload the file without keeping old
		// lines.
		showElements.clear();
		
		stop = false;
		
		for(int i = 0; i < showLengthInTicks; i++) {
			if(show.contains("show." + i)) {
				List<String> list = (List<String>) show.getList("show." + i);
				for(String line : list) {
					// Only lines whose first field is set, move, execute, reset or command, in any
					// letter case, are kept, and other lines are dropped without notice.
					if(line.split(";")[0].equalsIgnoreCase("set") || line.split(";")[0].equalsIgnoreCase("move") || line.split(";")[0].equalsIgnoreCase("execute") || line.split(";")[0].equalsIgnoreCase("reset") || line.split(";")[0].equalsIgnoreCase("command")) {
						// Once a tick has lines, the stored list itself comes back, so adding to
						// it and putting it back keeps every line for that tick.
						ArrayList<String> elements = getShowElementsAtTick(i, showElements);
						elements.add(line);
						showElements.put(i, elements);
					}
				}
			}
				
		}
		
		if(Main.plugin.getConfig().getBoolean("settings.debug")) {
			Main.plugin.getLogger().info("Elements of the show " + name + ":");
			Main.plugin.getLogger().info(showElements.toString());
		}
	}

	@Override
	public void start() {		
		if(Main.plugin.getConfig().getBoolean("settings.debug")) {
			Main.plugin.getLogger().info("Started the show " + name);
		}
		
		
		// A second start while the show is running only logs. hasStarted is cleared when playback
		// reaches the end, is stopped or fails.
		if(!hasStarted) {
			Bukkit.getPluginManager().callEvent(new ShowStartEvent(this));
			
			hasStarted = true;
			
			new BukkitRunnable() {
				
				int timer = 0;
				
				@Override
				public void run() {
					if(timer < showLengthInTicks) {
						
						if(!stop) {
							if(Main.plugin.getConfig().getBoolean("settings.debug")) {
								Main.plugin.getLogger().info("Show (" + name + ") Timer: "+ timer + "/" + (showLengthInTicks-1));
							}
							
							try {
								if(!getShowElementsAtTick(timer, showElements).isEmpty()) {
									for(String element : getShowElementsAtTick(timer, showElements)) {
										ShowElement executed = null;
										
										if(element.split(";")[0].equalsIgnoreCase("set")) {
											// set and move lines need three fields; a shorter line
											// throws, and the catch below ends the show.
											ElementUtil.setElement(Integer.valueOf(element.split(";")[1]), element.split(";")[2]);
										}
										
										if(element.split(";")[0].equalsIgnoreCase("execute")) {
											if(element.split(";").length >= 3) {
												ElementUtil.executeElement(Integer.valueOf(element.split(";")[1]), element.split(";")[2]);
											}else {
												// An execute line with no argument passes an empty
												// string.
												ElementUtil.executeElement(Integer.valueOf(element.split(";")[1]), "");
											}
										}
										
										if(element.split(";")[0].equalsIgnoreCase("move")) {
											ElementUtil.moveElement(Integer.valueOf(element.split(";")[1]), element.split(";")[2]);
										}
										
										if(element.split(";")[0].equalsIgnoreCase("reset")) {
											ElementUtil.resetElement(Integer.valueOf(element.split(";")[1]));
										}
										
										if(element.split(";")[0].equalsIgnoreCase("command")) {
											// Only the second field is run, so any text after
											// another semicolon is cut off: command;say a;b runs
											// say a.
											ShowElement command = new Command(element.split(";")[1]);
											command.execute();
											executed = command;
										}
										
										// Listeners get the Command that ran, or ElementUtil's
										// element for the id once its line has run.
										Bukkit.getPluginManager().callEvent(new ShowElementExecuteEvent(ShowManager.this, executed != null ? executed : toShowElement(element), timer));
										
										if(Main.plugin.getConfig().getBoolean("settings.debug")) {
											Main.plugin.getLogger().info("Show (" + name + ")" + " Executed element: " + element.toString());
										}
									}
								}
								timer++;
							}catch(Exception e) {
								this.cancel();
								hasStarted = false;
								Bukkit.broadcast(Main.color("&7[&3SuperShows&7] &cFailed to continue show! See console for more information!"), "supershows.show.start");
								e.printStackTrace();
								ShowUtil.activeShows.remove(name.toLowerCase());
								return;
							}
						}else {
							this.cancel();
							hasStarted = false;
							stop = false;
							ShowUtil.activeShows.remove(name.toLowerCase());
							return;
						}

					}else {
						hasStarted = false;
						ShowUtil.activeShows.remove(name.toLowerCase());
						this.cancel();
					}
				
				}
			
			}.runTaskTimer(Main.plugin, 0, 1);
		}
	}

	@Override
	public void stop() {
		stop = true;
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getLength() {
		return showLengthInTicks;
	}

	@Override
	public boolean isStarted() {
		return hasStarted;
	}
	
	/**
	 * The lines that setup() loaded, by tick, each as the ShowElement it runs.
	 */
	@Override
	public HashMap<Integer, ArrayList<ShowElement>> getElements() {
		HashMap<Integer, ArrayList<ShowElement>> elements = new HashMap<Integer, ArrayList<ShowElement>>();
		for(Integer tick : showElements.keySet()) {
			ArrayList<ShowElement> list = new ArrayList<ShowElement>();
			for(String line : showElements.get(tick)) {
				list.add(toShowElement(line));
			}
			elements.put(tick, list);
		}
		return elements;
	}
	
	/**
	 * A command line gives a new Command, any other line ElementUtil's element for its id (null
	 * when that element is not loaded).
	 */
	private static ShowElement toShowElement(String line) {
		if(line.split(";")[0].equalsIgnoreCase("command")) {
			return new Command(line.split(";")[1]);
		}
		return ElementUtil.getElement(Integer.valueOf(line.split(";")[1]));
	}
	
	/**
	 * Returns the stored list when the tick has one; otherwise it returns a new empty list that is
	 * not stored, which stays outside the map unless it is put back.
	 */
	public static ArrayList<String> getShowElementsAtTick(int tick, HashMap<Integer, ArrayList<String>> showElements) {		
		if(showElements.containsKey(tick)) {
			return showElements.get(tick);
		}else {
			return new ArrayList<String>();
		}	
	}

}
