package net.cytevo.justinian.main;

import org.bukkit.Bukkit;

public class JSONSender {
	
	/**
	 * Sends raw chat JSON to every online player with the vanilla tellraw command, run by the
	 * console.
	 */
	public static void SendAllJsonMessage(String json) {
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw @a " + json);
	}
}
