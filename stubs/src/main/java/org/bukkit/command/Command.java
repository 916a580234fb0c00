// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's Command: a name and its plugin.yml usage line.
 */
public class Command {

    private final String name;
    private final String usage;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }
}
