// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.command;

import org.bukkit.Server;

/**
 * Stand-in for the server console as a command sender: it has every permission and prints what
 * it receives.
 */
public class ConsoleCommandSender implements CommandSender {

    private final Server server;

    public ConsoleCommandSender(Server server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        server.print(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
