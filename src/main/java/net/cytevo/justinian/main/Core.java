package net.cytevo.justinian.main;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class, named in plugin.yml: it loads the config and registers the death
 * message listeners.
 */
public class Core extends JavaPlugin{
	
	public static FileManager fileManager;
	
	@Override
	public void onEnable() {
		fileManager = new FileManager(this);
		getServer().getPluginManager().registerEvents(new Handler(), this);
	}
}
