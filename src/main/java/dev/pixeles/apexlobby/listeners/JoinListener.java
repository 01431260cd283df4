/*
 * Runs lobby setup for each joining player in a fixed order: join message, welcome title,
 * first-join chat and fireworks, teleport to the lobby spawn, a fresh set of lobby items, then
 * boss bar and AFK registration. Each step reads its settings from the plugin configuration or the
 * messages manager at the moment it runs.
 */
package dev.pixeles.apexlobby.listeners;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.config.MessagesManager;
import dev.pixeles.apexlobby.util.ItemBuilder;
import dev.pixeles.apexlobby.util.PlaceholderUtil;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.meta.FireworkMeta;

public class JoinListener implements Listener {

    private final ApexLobby plugin;

    public JoinListener(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        MessagesManager msg = plugin.getMessagesManager();
        FileConfiguration cfg = plugin.getConfigManager().getConfig();

        // join message
        if (msg.joinEnabled()) {
            event.setJoinMessage(msg.joinMessage(player));
        } else {
            // A null join message suppresses the broadcast entirely rather than sending an empty
            // line.
            event.setJoinMessage(null);
        }

        // welcome screen
        showWelcomeScreen(player);

        // first join
        if (!player.hasPlayedBefore() && msg.firstJoinEnabled()) {
            // hasPlayedBefore is false only on a first visit, and the same check drives the
            // FIRST_JOIN welcome mode. The fireworks fire at the join location, because the
            // teleport below has not happened yet.
            player.sendMessage(msg.firstJoinChat(player));

            // fireworks on first join
            launchFireworks(player.getLocation(), 3);
        }

        // teleport to lobby spawn if configured
        if (cfg.getBoolean("lobby.teleport-on-join", true)) {
            // The teleport needs the option on (default true) and a set spawn; with a null spawn
            // the player stays where they joined.
            Location spawn = plugin.getLobbySpawn();
            if (spawn != null) player.teleport(spawn);
        }

        // give lobby items
        giveLobbyItems(player);

        // add to boss bar
        plugin.getBossBarManager().addPlayer(player);

        // start afk tracking
        plugin.getAfkManager().updateActivity(player);
    }

    private void showWelcomeScreen(Player player) {
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        // The mode is upper-cased, so its case in the config doesn't matter. Any value other than
        // ALWAYS or DISABLED, including a misspelling, falls back to first-join behaviour.
        String mode = cfg.getString("welcome-screen.mode", "FIRST_JOIN").toUpperCase();

        boolean shouldShow = switch (mode) {
            case "ALWAYS" -> true;
            case "DISABLED" -> false;
            default -> !player.hasPlayedBefore(); // FIRST_JOIN
        };

        if (!shouldShow) return;

        String title = cfg.getString("welcome-screen.title", "&aWELCOME TO THE SERVER");
        String subtitle = cfg.getString("welcome-screen.subtitle", "&7Enjoy your stay!");

        // process placeholders
        title = PlaceholderUtil.apply(title, player);
        // Placeholders are resolved for this player before the title is sent.
        subtitle = PlaceholderUtil.apply(subtitle, player);

        // Times are in server ticks (20 per second), so the defaults give a 10-tick (half-second)
        // fade-in, 60 ticks (three seconds) on screen and a 10-tick fade-out.
        int fadeIn = cfg.getInt("welcome-screen.fade-in", 10);
        int stay = cfg.getInt("welcome-screen.stay", 60);
        int fadeOut = cfg.getInt("welcome-screen.fade-out", 10);

        player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }

    /**
     * Clears the inventory, then places each enabled item in its configured slot; both default to
     * on, in slots 0 and 1. If both share one slot, only the visibility item remains because it is
     * set last. The visibility item always starts in its visible form.
     */
    private void giveLobbyItems(Player player) {
        FileConfiguration cfg = plugin.getConfigManager().getConfig();

        // clear inventory first
        player.getInventory().clear();

        // gui selector
        if (cfg.getBoolean("items.gui-selector.enabled", true)) {
            int slot = cfg.getInt("items.gui-selector.slot", 0);
            player.getInventory().setItem(slot, ItemBuilder.guiSelectorItem(plugin));
        }

        // visibility item
        if (cfg.getBoolean("items.visibility-item.enabled", true)) {
            int slot = cfg.getInt("items.visibility-item.slot", 1);
            player.getInventory().setItem(slot, ItemBuilder.visibilityItemVisible(plugin));
        }
    }

    /**
     * Spawns the requested number of fireworks at the same spot, each with one large aqua ball
     * that flickers and trails, at power 1. A location with no world spawns nothing.
     */
    private void launchFireworks(Location loc, int amount) {
        World world = loc.getWorld();
        if (world == null) return;

        for (int i = 0; i < amount; i++) {
            Firework fw = world.spawn(loc, Firework.class);
            FireworkMeta meta = fw.getFireworkMeta();

            FireworkEffect effect = FireworkEffect.builder()
                    .withColor(Color.AQUA)
                    .with(FireworkEffect.Type.BALL_LARGE)
                    .flicker(true)
                    .trail(true)
                    .build();

            meta.addEffect(effect);
            meta.setPower(1);
            // The meta from getFireworkMeta is a copy, so the effect applies only once it is
            // written back.
            fw.setFireworkMeta(meta);
        }
    }
}
