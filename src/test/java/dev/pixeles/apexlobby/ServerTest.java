package dev.pixeles.apexlobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StubServer;

/** Loads the plug-in from the test classpath into the stand-in server, in a fresh folder each test. */
abstract class ServerTest {

    @TempDir
    File dir;
    StubServer server;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        server = StubServer.start(dir, getClass().getClassLoader());
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    void restart() throws ReflectiveOperationException {
        stop();
        start();
    }

    /** Plays console lines and gives back all that they printed. */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) server.run(line).forEach(printed -> out.append(printed).append('\n'));
        return out.toString();
    }

    /** Sets a value in one of the plug-in's files; "console apexlobby reload" then reads it. */
    void edit(String file, String path, Object value) throws IOException {
        File yml = new File(dir, "plugins/ApexLobby/" + file);
        YamlConfiguration config = YamlConfiguration.loadConfiguration(yml);
        config.set(path, value);
        config.save(yml);
    }

    static void has(String out, String... texts) {
        for (String text : texts) assertTrue(out.contains(text), "missing \"" + text + "\" in:\n" + out);
    }

    static void hasNot(String out, String... texts) {
        for (String text : texts) assertFalse(out.contains(text), "unexpected \"" + text + "\" in:\n" + out);
    }
}
