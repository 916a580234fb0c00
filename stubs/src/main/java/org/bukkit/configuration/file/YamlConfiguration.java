// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's YamlConfiguration: loads a YAML file with SnakeYAML. A missing or
 * unreadable file gives an empty configuration.
 */
public class YamlConfiguration extends FileConfiguration {

    private final YamlConfigurationOptions options = new YamlConfigurationOptions(this);

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            if (new Yaml().load(reader) instanceof Map<?, ?> values) {
                config.root = (Map<String, Object>) values;
            }
        } catch (IOException e) {
            // A missing file is an empty configuration.
        }
        return config;
    }

    public YamlConfigurationOptions options() {
        return options;
    }
}
