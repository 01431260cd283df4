// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {

    protected FileConfiguration(Map<String, Object> map) {
        super(map);
    }

    public void save(File file) throws IOException {
        // A bare file name throws NullPointerException here, while Bukkit saves it.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString());
    }

    public abstract String saveToString();
}
