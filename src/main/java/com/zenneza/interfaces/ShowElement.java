/*
 * One step of a show, performed by calling execute.
 */
package com.zenneza.interfaces;

public interface ShowElement {
	
	public void execute();

}
