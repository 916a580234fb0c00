// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.configuration.file;

/**
 * Stand-in for the Bukkit API's YamlConfigurationOptions: the header written above the values,
 * and copying the defaults into the values.
 */
public class YamlConfigurationOptions {

    private final FileConfiguration config;

    YamlConfigurationOptions(FileConfiguration config) {
        this.config = config;
    }

    public YamlConfigurationOptions header(String header) {
        config.header = header;
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean copy) {
        if (copy) {
            config.defaults.forEach((path, value) -> {
                if (!config.isSet(path)) {
                    config.set(path, value);
                }
            });
        }
        return this;
    }
}
