package com.lorvaren.RemoveThis;

import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;

/**
 * RemoveThis block listener
 */
public class RemoveThisBlockListener extends BlockListener {

	/**
	 * Runs for every broken block; an absent key leaves signDB unchanged.
	 */
	public void onBlockBreak(BlockBreakEvent event){
		// a broken removal sign is no longer counted down
		RemoveThis.signDB.remove(event.getBlock());
	}
}
