package com.zenneza.supershows.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.util.Vector;

public class LocationUtil {
	
	/**
	 * Returns amount points evenly spaced on a circle of the given radius around center, in the
	 * horizontal plane. Each point holds its x and z offset from the centre, and y 0, so a radius
	 * of 2 gives points such as (2, 0, 0).
	 */
	public static List<Vector> getCirclePoints(Vector center, double radius, int amount){
		List<Vector> points = new ArrayList<>();
		for(int i = 0; i < amount; i++){
			double angle = 2 * Math.PI * i / amount;
			points.add(new Vector(radius * Math.cos(angle), 0, radius * Math.sin(angle)));
		}
		return points;
	}

}
