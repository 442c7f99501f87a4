/*
 * Reads the server's version tag from the package name of the running server class and installs
 * the matching entityUtil and messageUtil on Main.plugin. It returns false when the package name
 * has fewer than four parts, or when no listed tag matches and entityUtil is still null.
 */
package com.zenneza.supershows.utils;

import com.zenneza.supershows.Main;

import org.bukkit.Bukkit;

public class VersionUtil {
	
	/**
	 * Also sent as the nms parameter in LogUtil requests.
	 */
	public static String version;
	
	public static boolean setupVersion(){
		try {
			// Dots become commas because split takes a regex, in which "." matches any character;
			// e.g. org.bukkit.craftbukkit.v1_12_R1 yields v1_12_R1 at index 3.
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
		} catch(ArrayIndexOutOfBoundsException whatVersionAreYouUsingException){
			return false;
		}
		if(version.equals("v1_8_R3")){
			Main.plugin.entityUtil = new EntityUtil_1_8_R3();
			Main.plugin.messageUtil = new MessageUtil_1_8_R3();
		}
		if(version.equals("v1_9_R1")){
			Main.plugin.entityUtil = new EntityUtil_1_9_R1();
			Main.plugin.messageUtil = new MessageUtil_1_9_R1();
		}
		if(version.equals("v1_9_R2")){
			Main.plugin.entityUtil = new EntityUtil_1_9_R2();
			Main.plugin.messageUtil = new MessageUtil_1_9_R2();
		}
		if(version.equals("v1_10_R1")){
			Main.plugin.entityUtil = new EntityUtil_1_10_R1();
			Main.plugin.messageUtil = new MessageUtil_1_10_R1();
		}
		else if(version.equals("v1_11_R1")){
			Main.plugin.entityUtil = new EntityUtil_1_11_R1();
			Main.plugin.messageUtil = new MessageUtil_1_11_R1();
		}
		else if(version.equals("v1_12_R1")){
			Main.plugin.entityUtil = new EntityUtil_1_12_R1();
			Main.plugin.messageUtil = new MessageUtil_1_12_R1();
		}
		// Success is judged on entityUtil alone.
		if(Main.plugin.entityUtil != null){
			return true;
		}
		else {
			return false;
		}
	}

}
