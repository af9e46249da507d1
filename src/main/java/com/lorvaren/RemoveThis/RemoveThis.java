package com.lorvaren.RemoveThis;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Places timed removal signs and removes the marked blocks once the time has run out
 * 
 */
public class RemoveThis extends JavaPlugin {
	
    public static long removalTime;
    public static String removalTimeString;
    /**
     * Keyed by sign block; the value is the expiry time in epoch milliseconds as a decimal string,
     * parsed back with Long.valueOf on every update.
     */
    public static Map<Block, String> signDB = new HashMap<Block, String>();
    Logger log = Logger.getLogger("Minecraft");
    private RemoveThisPlayerListener playerListener = new RemoveThisPlayerListener();
    private RemoveThisBlockListener blockListener = new RemoveThisBlockListener();

    public void onEnable() {
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvent(Event.Type.PLAYER_INTERACT, playerListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.BLOCK_BREAK, blockListener, Event.Priority.Normal, this);

        // Config File
        // Read the removal time, defaulting to 7 days
        removalTimeString = getConfig().getString("Removal.Time", "7 Days");
        // convert time to long
        removalTime = convertTime(removalTimeString);
        
        // Save our config
        getConfig().set("Removal.Time", removalTimeString);
        // Writing the value back makes a missing entry show up in the file with its default.
        saveConfig();
        
        // Start our updator
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			// Delays are in server ticks, 20 per second: the first run comes after 1 second, then
			// every 600 ticks, which is 30 seconds.
			@Override
			public void run() {
				signUpdater();			
			}
		}, 20L, 600L); 
        
        log.info("[RemoveThis] has been enabled.");
    }

    
    /**
     * Updates all our signs every 30 seconds and remove the signs if the time has passed
     */
    public void signUpdater() {
        Iterator<Map.Entry<Block, String>> iterator = signDB.entrySet().iterator();
        long theTime = System.currentTimeMillis();
        while(iterator.hasNext()){
        	Map.Entry<Block, String> signData = iterator.next();
        	// Signs are removed up to 3 seconds before their stored expiry. A non-numeric value
        	// throws NumberFormatException.
        	long rTime = Long.valueOf(signData.getValue()) - 3000; // offset the timer a little
        	Block theSign = signData.getKey();
        	// Lets do some removing...
        	if (theSign.getType() != Material.WALL_SIGN) {
        		// the sign is gone, forget it
        		iterator.remove();
        	}
        	else if (rTime <= theTime) {
        		// The facing is read before the sign is cleared. The cases mirror the data values
        		// written in RemoveThisPlayerListener, so the block cleared is the one the sign
        		// was placed against; any other value clears only the sign.
        		byte direction = theSign.getData();
        		// Remove the sign
        		theSign.setType(Material.AIR);
        		// Remove the support block of the correct side
        		switch (direction) {
        		case 0x01:
					theSign.getRelative(0, 0, -1).setType(Material.AIR);
					break;
				case 0x02:
					theSign.getRelative(0, 0, 1).setType(Material.AIR);
					break;
				case 0x04:
					theSign.getRelative(1, 0, 0).setType(Material.AIR);
					break;
				case 0x05:
					theSign.getRelative(-1, 0, 0).setType(Material.AIR);
					break;
				}
        		// remove the record from our array
        		iterator.remove();
        	}
        	else {
        		rTime = rTime - theTime;
        		String msgTime = RemoveThis.formatTime(rTime);
        		Sign sign = (Sign)theSign.getState();
        		sign.setLine(3, msgTime);
        		sign.update();
        	}
        }
    }

    public void onDisable() {
    	log.info("[RemoveThis] has been disabled.");
    }
    
    /**
     * Returns the string based on the given millis
     * 
     * @param millis | Milliseconds of the time
     * @return String
     */
    public static String formatTime(double millis) {
    	// Minutes appear only when hours are zero: 90061000 ms is 1 day 1 hour 1 min, but "1 day 1
    	// hour " is returned. With days, hours and minutes all zero the result is "< 1 min"; whole
    	// days alone leave a trailing space.
    	String result = "";
    	double totalSecs = millis / 1000;
    	int days = (int)(totalSecs / 86400);
    	totalSecs = (days > 0)?totalSecs - (days * 86400L):totalSecs;
    	int hours = (int) (totalSecs / 3600);
    	totalSecs = (hours > 0)?totalSecs - (hours * 3600L):totalSecs;
    	int mins = (int) (totalSecs / 60);
    	// Build our string
    	if (days > 0) {
    		result = (days == 1)?days + " day ":days + " days ";
    	}
    	if (hours > 0) {
    		result = (hours == 1)?result + hours + " hour ":result + hours + " hours ";
    	} else if (mins > 0) {
    		result = (mins == 1)?result + mins + " min":result + mins + " mins";
    	} else if (days == 0) {
    		result = "< 1 min";
    	}
    	return result;
    }
    
    /**
     * Returns long based on string
     * 
     * @param time | String time format ex. 1(space)Hour, 2(space)Minutes
     * @return long
     */
    public long convertTime(String time) {
    	// split our input
        int w = time.indexOf(" ");
        long convertedTime;
        String type = "hours";
        // A bare number is read as hours. Otherwise the unit is lowercased and given exactly one
        // trailing s, so "Day" and "days" both match "days" but "min" matches nothing. An
        // unrecognised unit gives 7 days whatever the number.
        if (w == -1) {
        	convertedTime = Long.valueOf(time);
        }
        else {
        	convertedTime = Long.valueOf(time.substring(0, w));
        	type = time.substring(w+1).trim().toLowerCase().replaceAll("s$", "") + "s";
        }
        // Get our milliseconds
        if ("minutes".equals(type)) {
        	convertedTime = convertedTime * 60000;
        }
        else if ("hours".equals(type)) {
        	convertedTime = convertedTime * 3600000;
        }
        else if ("days".equals(type)) {
        	// For example, "7 Days" gives 7 * 86400000 = 604800000.
        	convertedTime = convertedTime * 86400000;
        }
        else {
        	// default of 7 days
        	convertedTime = 604800000;
        }
        return convertedTime;
    }
}
