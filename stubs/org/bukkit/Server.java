// Stand-in for the Bukkit API, which no reachable registry serves: only the members this project calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();

    /**
     * Sends the message to every online player and returns how many got it.
     */
    int broadcastMessage(String message);

    Logger getLogger();

    CommandSender getConsoleSender();

    /**
     * Runs a command line, without its slash, as the sender; false when no command answers it.
     */
    boolean dispatchCommand(CommandSender sender, String commandLine);
}
