package com.zenneza.supershows.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class RequestUtil {

	private String url;
	private String trowback;
	
	/**
	 * Sends the request at once. Any failure is printed and leaves getTrowback null.
	 */
	public RequestUtil(String url){
		this.url = url;
		try {
			execute();
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public String getTrowback(){
		return trowback;
	}
	
	public String getURL(){
		return url;
	}
	
	private void execute() throws Exception {
		URL connURL = new URL(this.url);
		URLConnection con = connURL.openConnection();
		// Only the first line of the reply is kept, and the reader closes the stream.
		try(BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
			trowback = reader.readLine();
		}
	}
	
}
