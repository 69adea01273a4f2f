package net.cytevo.justinian.main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads the death message templates from the plug-in's config.yml, writing the default one first
 * when there is none.
 */
public class FileManager {
	
	private FileConfiguration config;
	
	public FileManager(JavaPlugin plugin) {
		plugin.saveDefaultConfig();
		config = plugin.getConfig();
	}
	
	public String getplMsg() {
		return config.getString("plMsg");
	}
	
	public String getnoEnch() {
		return config.getString("noEnch");
	}
	
	public String getEnchColor() {
		return config.getString("enchColor");
	}
	
	public String getmobMsg() {
		return config.getString("mobMsg");
	}
	
	public String getperMsg() {
		return config.getString("perMsg");
	}
}
