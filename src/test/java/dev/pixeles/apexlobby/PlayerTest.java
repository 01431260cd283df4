/*
 * Plays whole player sessions on the test server and checks what players see and what the plugin
 * cancels. It covers the first-join welcome and items, join and quit broadcasts, the selector menu
 * and its click actions, the visibility toggle and its cooldown, protection, the void rescue and
 * the AFK kick.
 */
package dev.pixeles.apexlobby;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** What players meet in the lobby: joining, leaving, the hotbar items and the lobby's rules. */
class PlayerTest extends ServerTest {

    @Test
    void firstJoinGetsWelcomeFireworksSpawnAndItems() {
        run("join Admin op", "move Admin world 2 64 2", "cmd Admin apexlobby spawn set");
        String first = run("join Bob");
        has(first, "[broadcast] §8[§a+§8] §7Bob", "Bob title: §aWELCOME TO THE SERVER / §7Enjoy your stay!",
                "Bob <- §8[§bApexLobby§8] §aWelcome to the server for the first time, §fBob§a!",
                "Bob teleported to world 2.0 64.0 2.0",
                "Bob slot 0: COMPASS \"§bServer Selector\"", "Bob slot 1: LIME_DYE \"§aPlayers: Visible\"");
        // Splitting on the marker gives one more piece than there are matches, so the minus 1
        // counts exactly three launches.
        assertEquals(3, first.split("firework launched").length - 1, first);
        // A second join by the same player is not a first join: no title, no first-time message
        // and no fireworks.
        hasNot(run("quit Bob", "join Bob"), "Bob title", "first time", "firework");
    }

    @Test
    void welcomeModesAndDisabledJoinAndQuitMessages() throws Exception {
        // Mode always shows the title on every join. DISABLED further down turns it off.
        edit("config.yml", "welcome-screen.mode", "always");
        edit("messages.yml", "join.enabled", false);
        edit("messages.yml", "quit.enabled", false);
        run("console apexlobby reload");
        // With join and quit switched off in messages.yml, neither event broadcasts.
        hasNot(run("join Bob", "quit Bob"), "[broadcast]");
        has(run("join Bob"), "Bob title: §aWELCOME TO THE SERVER");
        edit("config.yml", "welcome-screen.mode", "DISABLED");
        run("console apexlobby reload");
        hasNot(run("join Carl"), "Carl title");
    }

    @Test
    void quitBroadcastsAndDropsBossBarAndSidebar() throws Exception {
        edit("config.yml", "bossbar.enabled", true);
        run("console apexlobby reload", "join Bob", "tick 1");
        has(run("quit Bob"), "Bob boss bar removed", "Bob sidebar: (none)", "[broadcast] §8[§c-§8] §7Bob");
    }

    @Test
    void selectorItemOpensTheSelectorMenu() {
        // The menu dump lists slot=item entries from guis.yml, here slots 11 and 15.
        has(run("join Bob", "use Bob 0"), "PlayerInteractEvent cancelled", "Bob opened menu §8Server Selector: "
                + "{11=NETHER_STAR \"§bLobby\" [§7Back to the lobby spawn], 15=PAPER \"§eParkour\" [§7Coming soon]}");
    }

    @Test
    void menuClicksAreCancelledAndRunTheirAction() {
        run("join Admin op", "cmd Admin apexlobby spawn set", "join Bob", "use Bob 0");
        // Slot 15 holds a message action, sent without the prefix. Slot 40 has no menu item, so
        // that click is only cancelled and nothing is sent.
        has(run("click Bob 15"), "Bob <- §eApex Parkour §7is coming soon...", "InventoryClickEvent cancelled");
        String below = run("click Bob 40");
        has(below, "InventoryClickEvent cancelled");
        hasNot(below, "Bob <-");
        // Slot 11 closes the menu and sends Bob to the spawn Admin set at 0 64 0.
        has(run("click Bob 11"), "Bob closed menu §8Server Selector", "Bob teleported to world 0.0 64.0 0.0",
                "§aYou have been sent to the lobby.");
    }

    @Test
    void visibilityItemHidesShowsAndHasACooldown() throws Exception {
        String hide = run("join Admin", "join Bob", "use Bob 1");
        has(hide, "Bob no longer sees Admin", "Bob slot 1: GRAY_DYE \"§cPlayers: Hidden\"", "§eYou hid all players.");
        // The hide loop skips the clicker, so Bob never hides himself.
        hasNot(hide, "Bob no longer sees Bob");
        String again = run("use Bob 1");
        has(again, "§cPlease wait before toggling again!");
        // A click refused by the cooldown must neither change visibility nor swap the item.
        hasNot(again, "Bob sees", "Bob slot");

        // A cooldown of 0 lets the next click through at once.
        edit("config.yml", "items.visibility-item.cooldown-seconds", 0);
        run("console apexlobby reload");
        has(run("use Bob 1"), "Bob sees Admin again", "Bob slot 1: LIME_DYE", "§aYou can see players again.");
    }

    @Test
    void protectionCancelsForPlayersButLetsAdminsBuild() {
        String out = run("join Admin op", "join Bob", "break Bob", "place Bob", "drop Bob", "pickup Bob", "hunger Bob",
                "damage Bob FALL", "damage Bob ENTITY_ATTACK Admin");
        for (String event : List.of("BlockBreakEvent", "BlockPlaceEvent", "PlayerDropItemEvent", "EntityPickupItemEvent",
                "FoodLevelChangeEvent", "EntityDamageEvent", "EntityDamageByEntityEvent")) {
            has(out, event + " cancelled");
        }
        // The admin may break, place, drop and pick up. The last line is a hit with no attacker
        // given, which is not cancelled either.
        hasNot(run("break Admin", "place Admin", "drop Admin", "pickup Admin", "damage Bob ENTITY_ATTACK"), "cancelled");
    }

    @Test
    void protectionIsOffOutsideLobbyWorldsAndWhenDisabled() throws Exception {
        // Limiting the lobby worlds to world leaves world_nether unprotected.
        edit("config.yml", "lobby.worlds", List.of("world"));
        run("console apexlobby reload", "join Bob", "move Bob world_nether 0 64 0");
        hasNot(run("break Bob", "damage Bob FALL", "hunger Bob"), "cancelled");
        edit("config.yml", "protection.enabled", false);
        run("console apexlobby reload", "move Bob world 0 64 0");
        hasNot(run("break Bob", "damage Bob FALL", "hunger Bob"), "cancelled");
    }

    @Test
    void fallingIntoTheVoidReturnsToSpawn() {
        // No spawn is set yet, so even y -10 brings no teleport.
        hasNot(run("join Admin op", "move Admin world 0 -10 0"), "teleported");
        run("move Admin world 0 64 0", "cmd Admin apexlobby spawn set");
        // y 1 is above the level and -1 below it, so only the second move is rescued.
        hasNot(run("move Admin world 4 1 4"), "teleported");
        has(run("move Admin world 4 -1 4"), "Admin teleported to world 0.0 64.0 0.0",
                "Admin <- §8[§bApexLobby§8] §eYou were saved from the void!");
    }

    /** The timeout is whole minutes of wall-clock time, so this test waits one. */
    @Test
    void idlePlayersAreKickedAtTheNextCheck() throws Exception {
        edit("config.yml", "afk.timeout-minutes", 1);
        run("console apexlobby reload", "join Mover", "join Talker", "join Turner", "join Idle");
        // Waits a full minute of real time, so the one-minute timeout has passed for all four
        // players.
        Thread.sleep(60_000);
        // Turner moves to the join position, 0 64 0, so the position does not change and, like a
        // head turn, it does not count as activity.
        run("move Mover world 1 64 0", "chat Talker hi", "move Turner world 0 64 0");
        // Nothing is kicked in the first 199 ticks; the check runs on the 200th.
        hasNot(run("tick 199"), "kicked");
        String out = run("tick 1");
        // A kick also triggers the quit broadcast.
        has(out, "Idle kicked: §cKicked for being AFK.", "Turner kicked", "[broadcast] §8[§c-§8] §7Idle");
        hasNot(out, "Mover kicked", "Talker kicked");
    }
}
