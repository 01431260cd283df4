/*
 * Checks the plugin's start-up, shutdown and reload on the test server. It covers the default
 * files written, the listeners registered, and that edited files take effect after a restart or a
 * console reload. It also checks that the repeating tasks for the boss bar, scoreboard and tab
 * list print when ticks are run.
 */
package dev.pixeles.apexlobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StubServer;
import standin.StubServer.Registration;

/** Enable, disable and reload, and the timers behind the boss bar, scoreboard and tab list. */
class LifecycleTest extends ServerTest {

    @Test
    void enableWritesFilesKeepsEditsAndDisableLogs() throws Exception {
        for (String name : List.of("config.yml", "messages.yml", "guis.yml")) {
            assertTrue(new File(dir, "plugins/ApexLobby/" + name).isFile(), name);
        }
        has(String.join("\n", server.printed), "[INFO] [ApexLobby] ApexLobby enabled.");
        // Eight distinct listener objects must be registered. distinct() counts a listener once
        // even when it handles several events.
        assertEquals(8, server.handlers.stream().map(Registration::listener).distinct().count());

        edit("messages.yml", "commands.spawn-not-set", "&cNo spawn here.");
        // The old server is kept so its log can be read after restart replaces the server field.
        StubServer first = server;
        restart();
        has(String.join("\n", first.printed), "[INFO] [ApexLobby] ApexLobby disabled.");
        has(run("join Bob", "cmd Bob spawn"), "Bob <- §8[§bApexLobby§8] §cNo spawn here.");
    }

    @Test
    void reloadFromConsoleRereadsEveryFileAndRestartsTimers() throws Exception {
        run("join Bob");
        edit("messages.yml", "hub.teleported", "&aOff you go.");
        edit("guis.yml", "menus.selector.title", "&8Servers");
        // Only the world name is written, so x, y and z come back as 0. A teleport to world_nether
        // 0 0 0 shows that data.yml was read again.
        edit("data.yml", "spawn.world", "world_nether");
        edit("config.yml", "scoreboard.title", "&eNew");
        has(run("console apexlobby reload"), "[console] §8[§bApexLobby§8] §aConfigs reloaded.");
        // use Bob 0 uses the selector item in hotbar slot 0, and tick 1 runs the timers once so
        // the new sidebar title shows.
        has(run("cmd Bob hub", "use Bob 0", "tick 1"), "Bob teleported to world_nether 0.0 0.0 0.0",
                "§aOff you go.", "Bob opened menu §8Servers", "Bob sidebar: §eNew");
    }

    @Test
    void bossBarShowsAndCyclesItsTitle() throws Exception {
        edit("config.yml", "bossbar.enabled", true);
        run("console apexlobby reload");
        has(run("join Bob"), "Bob sees boss bar ApexLobby at 1.0");
        // Running 80 ticks is enough here to see both titles, and the welcome title must come
        // first.
        String out = run("tick 80");
        String first = "boss bar title: §bWelcome to §fLobby";
        String second = "boss bar title: §f1 §bplayers online";
        has(out, first, second);
        assertTrue(out.indexOf(first) < out.indexOf(second), out);
    }

    @Test
    void scoreboardShowsLinesInConfigOrder() {
        run("join Bob");
        has(run("tick 1"), "Bob sidebar: §b§lLobby | §7Player: §fBob | §7Online: §f1 | §7Have fun!");
    }

    @Test
    void tabListShowsHeaderAndFooter() throws Exception {
        edit("config.yml", "tablist.enabled", true);
        run("console apexlobby reload", "join Bob");
        has(run("tick 1"), "Bob tab list: §b§lLobby / §7Welcome, §fBob || §7Online: §f1");
    }
}
