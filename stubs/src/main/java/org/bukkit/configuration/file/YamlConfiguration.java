// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** YAML text through SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            Object root = new Yaml().load(reader);
            return new YamlConfiguration(root instanceof Map<?, ?> map ? withStringKeys(map) : new LinkedHashMap<>());
        } catch (IOException e) {
            return new YamlConfiguration(new LinkedHashMap<>());
        }
    }

    /** Keys such as menu slots (11:) come out of YAML as numbers; paths look them up as text. */
    private static Map<String, Object> withStringKeys(Map<?, ?> map) {
        Map<String, Object> result = new LinkedHashMap<>();
        map.forEach((key, value) -> result.put(String.valueOf(key),
                value instanceof Map<?, ?> section ? withStringKeys(section) : value));
        return result;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(map);
    }
}
