/*
 * Handles a left-click on a block by a player holding a sign item and having the removethis.create
 * permission: it writes a sign into the space on the clicked face and labels it with the clicked
 * block's type and the configured removal time. It then stores the sign's expiry in the shared
 * RemoveThis.signDB, which the plugin's repeating updater reads to count down and clear blocks.
 * Every other interaction is left uncancelled.
 */
package com.lorvaren.RemoveThis;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;

/**
 * RemoveThis player listener
 */
public class RemoveThisPlayerListener extends PlayerListener {

	public void onPlayerInteract(PlayerInteractEvent event){
	    Player player = event.getPlayer();
	    Block block = event.getClickedBlock();
	    ItemStack item = event.getItem();
        boolean signPlaced = false;
	    if (item != null && item.getType() == Material.SIGN){
		    if(event.getAction() == Action.LEFT_CLICK_BLOCK){
			    if(player.hasPermission("removethis.create")){
		    		BlockFace blockFace = event.getBlockFace();
				    Block signBlock = block.getRelative(blockFace);
		    		// check blocking direction
		    		BlockFace direction = blockFace.getOppositeFace();
		    		// Only the four horizontal faces place a sign, so a click on the top or bottom
		    		// leaves signPlaced false, stores nothing and does not cancel the event.
		    		// signUpdater reads the data byte back to choose which neighbour to clear.
		    		switch (direction) {
                            case NORTH:
                                signBlock.setTypeIdAndData(0x44, (byte) 0x05, true);
                                signPlaced = true;
                                break;
		    			case EAST:
		    				signBlock.setTypeIdAndData(0x44, (byte) 0x01, true);
                            signPlaced = true;
                            break;
		    			case SOUTH:
		    				signBlock.setTypeIdAndData(0x44, (byte) 0x04, true);
                            signPlaced = true;
                            break;
		    			case WEST:
		    				signBlock.setTypeIdAndData(0x44, (byte) 0x02, true);
                            signPlaced = true;
                            break;
		    		}
		    		// Expiry is an absolute millisecond time, for example now + 604800000 with the
		    		// default 7 days. It is saved as a string and read back with Long.valueOf.
		    		Long expireDate = System.currentTimeMillis() + RemoveThis.removalTime;
		    		// Format our Sign
		    		if (signPlaced) {
			    		Sign sign = (Sign) signBlock.getState();
			    		sign.setLine(0, "[REMOVE THIS]");
			    		sign.setLine(1, block.getType().toString());
			    		sign.setLine(2, "before");
			    		// The repeating updater later overwrites this line with the formatted time
			    		// remaining.
			    		sign.setLine(3,RemoveThis.removalTimeString);
		    		}
                    if (signPlaced){
                        RemoveThis.signDB.put(signBlock, expireDate.toString());
                        event.setCancelled(true);
                    }   else    {
                        event.setCancelled(false);
                    }
		    	} else {
                    event.setCancelled(false);
		    	}

            } else {
                event.setCancelled(false);
            }
	    } else {
            event.setCancelled(false);
	    }
	}
}
