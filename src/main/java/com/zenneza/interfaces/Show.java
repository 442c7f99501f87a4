/*
 * Contract for a show: setup, start and stop calls, its name, length and started state, and its
 * elements grouped in lists under integer keys.
 */
package com.zenneza.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

public interface Show {
	
	public void setup();
	
	public void start();
	
	public void stop();
	
	public String getName();
	
	public int getLength();
	
	public boolean isStarted();
	
	public HashMap<Integer, ArrayList<ShowElement>> getElements();

}
