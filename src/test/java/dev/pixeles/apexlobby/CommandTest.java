/*
 * Drives the plugin's commands through console lines such as join, move, cmd, console and tab,
 * then checks the printed output. It covers who may set or remove the spawn, flight, tab
 * completion, hub and warp teleports, and the parkour message. Each test starts a new server in a
 * temporary folder, so state carries over only through the plugin's files, as the restart in the
 * first test shows.
 */
package dev.pixeles.apexlobby;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** The commands as players and the console type them. */
class CommandTest extends ServerTest {

    @Test
    void spawnIsSetByAdminsOnlyAndKeptAcrossRestarts() throws Exception {
        // Bob is not an op, so his set is refused, and the console is refused for not being a
        // player. Admin's change at 5 70 5 prints the set message, so change sets the spawn just
        // as set does.
        String out = run("join Admin op", "join Bob", "move Admin world 5 70 5",
                "cmd Bob apexlobby spawn set", "console apexlobby spawn set", "cmd Admin apexlobby spawn change");
        has(out, "Bob <- §8[§bApexLobby§8] §cNo permission.",
                "[console] §8[§bApexLobby§8] §cOnly players can use this.",
                "Admin <- §8[§bApexLobby§8] §aLobby spawn set!");

        // The server stops and starts again on the same folder, so the spawn can only come back
        // from data.yml.
        restart();
        run("join Admin op", "join Bob", "move Bob world 1 64 1");
        // 5 70 5 is where Admin stood before the restart.
        has(run("cmd Bob spawn"), "Bob teleported to world 5.0 70.0 5.0");
        has(run("cmd Admin apexlobby spawn remove", "cmd Bob spawn"),
                "§eLobby spawn removed.", "Bob <- §8[§bApexLobby§8] §cLobby spawn is not set.");
    }

    @Test
    void adminFlightEnablesDisablesAndShowsUsage() {
        has(run("join Admin op", "cmd Admin apexlobby fly enable", "cmd Admin apexlobby fly disable",
                "cmd Admin apexlobby fly up"),
                "Admin is flying", "§aFly enabled.", "Admin stopped flying", "§cFly disabled.",
                "Usage: /apexlobby fly <enable|disable>");
    }

    @Test
    void tabCompletesSubcommands() {
        // The trailing space asks for the next argument. Bob has no op and still gets completions,
        // and warp offers set and remove.
        has(run("join Bob", "tab Bob apexlobby ", "tab Bob apexlobby spawn ", "tab Bob apexlobby fly ", "tab Bob warp "),
                "completions: [spawn, fly, reload]", "completions: [set, remove, change]",
                "completions: [enable, disable]", "completions: [set, remove]");
    }

    @Test
    void spawnTeleportsOrSaysNotSet() {
        has(run("join Admin op", "cmd Admin spawn"), "Admin <- §8[§bApexLobby§8] §cLobby spawn is not set.");
        // The spawn is set where Admin joined, 0 64 0, before the move to 9 64 9.
        run("cmd Admin apexlobby spawn set", "move Admin world 9 64 9");
        has(run("cmd Admin spawn"), "Admin teleported to world 0.0 64.0 0.0");
    }

    @Test
    void hubTeleportsWithTitleSoundAndMessage() {
        run("join Admin op", "move Admin world 3 64 3", "cmd Admin apexlobby spawn set", "move Admin world 9 64 9");
        has(run("cmd Admin hub"), "Admin teleported to world 3.0 64.0 3.0",
                "Admin title: §bSending you to §fLobby / §7Have fun!", "Admin hears ENTITY_ENDERMAN_TELEPORT",
                "Admin <- §8[§bApexLobby§8] §aYou have been sent to the lobby.");
    }

    @Test
    void flyTogglesForPermittedPlayersOnly() {
        has(run("join Bob", "cmd Bob fly"), "Bob <- §8[§bApexLobby§8] §cNo permission.");
        has(run("join Admin op", "cmd Admin fly", "cmd Admin fly", "cmd Admin fly on"),
                "Admin is flying", "Admin stopped flying", "§aFly enabled.");
    }

    @Test
    void warpsAreSetLowercasedVisitedAndRemoved() {
        // Bob's set is refused. Admin's name Shop is stored lowercased as shop.
        has(run("join Admin op", "join Bob", "move Admin world 7 64 7", "cmd Bob warp set shop",
                "cmd Admin warp set Shop", "move Admin world 0 64 0"),
                "Bob <- §8[§bApexLobby§8] §cNo permission.", "§aWarp §eshop §ahas been created.");
        // Reads data.yml straight from disk to show the warp was saved under the lowercased key.
        assertEquals("world", YamlConfiguration.loadConfiguration(new File(dir, "plugins/ApexLobby/data.yml"))
                .getString("warps.shop.world", null));
        // Asking for SHOP finds shop, so warp names are matched regardless of case.
        has(run("cmd Bob warp SHOP"), "Bob teleported to world 7.0 64.0 7.0",
                "Bob title: §bWarping to §fshop / §7Please wait...", "Bob hears ENTITY_ENDERMAN_TELEPORT",
                "§aTeleported to warp §eshop§a.");
        // Once the warp is removed, the same name gives the does-not-exist message.
        has(run("cmd Admin warp remove shop", "cmd Bob warp shop"),
                "§eWarp §eshop §ewas removed.", "§cWarp §eshop §cdoes not exist.");
    }

    @Test
    void parkourIsComingSoon() {
        has(run("join Bob", "cmd Bob aparkour"), "Bob <- §8[§bApexLobby§8] §eApex Parkour §7is coming soon...");
    }
}
