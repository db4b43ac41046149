package com.melsazo.core;

import java.io.IOException;

public class BrowserControl{

	// command prefixes used to open a URL on each platform
	private static final String WIN_FLAG = "rundll32 url.dll,FileProtocolHandler";
	private static final String MAC_FLAG = "open";
	private static final String UNIX_FLAG = "xdg-open";
	/**
	 * display a URL in the default browser for the platform.
	 *
	 * @param url URL string to display.
	 * @return false when the command could not be run
	 */
	public static boolean displayURL(String url){
		boolean result = true;
		boolean windows = Tools.isWindowsPlatform();
		boolean mac = Tools.isMacPlatform();
		String cmd = null;
		if (windows){
			cmd = WIN_FLAG + " " + url;
		} else if (mac){
			cmd = MAC_FLAG + " " + url;
		} else{// assume Unix or Linux
			cmd = UNIX_FLAG + " " + url;
		}
		// exec(String) splits on whitespace, so a URL with spaces becomes several arguments. true
		// only means the process started.
		try{Runtime.getRuntime().exec(cmd);}
		catch(IOException ex){
			result = false;
			System.err.println("Could not invoke browser, command=" + cmd);
			System.err.println("Caught: " + ex);
		}
		return result;
	} // displayURL
	
} // BrowserControl
