/*
 * Cancels unwanted actions in worlds the config marks as lobby worlds, but only while protection
 * is enabled. Block breaking, block placing, item dropping and item pickup are blocked by default,
 * each can be switched off by its flag, and apexlobby.admin holders are exempt. Fall damage,
 * entity damage and hunger are blocked unless their flags are set true, and those rules apply to
 * admins as well.
 */
package dev.pixeles.apexlobby.listeners;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.config.ConfigManager;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class ProtectionListener implements Listener {

    private final ApexLobby plugin;

    public ProtectionListener(ApexLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * The master switch is checked before the world name, and both must pass for any handler to
     * act.
     */
    private boolean isProtectedWorld(World world) {
        ConfigManager cfg = plugin.getConfigManager();
        return cfg.isProtectionEnabled() && cfg.isLobbyWorld(world.getName());
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        // The per-action flag is read first, so a disabled flag skips the world lookup; true, the
        // default, means the action is blocked.
        if (!cfg.getBoolean("protection.block-break", true)) return;
        if (!isProtectedWorld(event.getBlock().getWorld())) return;
        if (event.getPlayer().hasPermission("apexlobby.admin")) return;
        event.setCancelled(true);
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        if (!cfg.getBoolean("protection.block-place", true)) return;
        if (!isProtectedWorld(event.getBlock().getWorld())) return;
        if (event.getPlayer().hasPermission("apexlobby.admin")) return;
        event.setCancelled(true);
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        if (!cfg.getBoolean("protection.item-drop", true)) return;
        if (!isProtectedWorld(event.getPlayer().getWorld())) return;
        if (event.getPlayer().hasPermission("apexlobby.admin")) return;
        event.setCancelled(true);
    }

    @EventHandler
    public void onPickup(EntityPickupItemEvent event) {
        // Only pickups by players are handled; mobs picking up items are left alone.
        if (!(event.getEntity() instanceof Player player)) return;
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        if (!cfg.getBoolean("protection.item-pickup", true)) return;
        if (!isProtectedWorld(player.getWorld())) return;
        if (player.hasPermission("apexlobby.admin")) return;
        event.setCancelled(true);
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isProtectedWorld(player.getWorld())) return;

        FileConfiguration cfg = plugin.getConfigManager().getConfig();

        // The flag names damage that is allowed: the default false cancels falls, and true lets
        // fall damage through.
        if (!cfg.getBoolean("protection.fall-damage", false)
                && event.getCause() == EntityDamageEvent.DamageCause.FALL) {
            event.setCancelled(true);
        }

        // Any damage from another entity counts here, so mob attacks and projectiles are cancelled
        // along with player hits while the flag is false. This check and the fall check can each
        // cancel the same event.
        if (!cfg.getBoolean("protection.pvp", false) && event instanceof EntityDamageByEntityEvent) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onHunger(FoodLevelChangeEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isProtectedWorld(player.getWorld())) return;
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        // Cancelling stops every food level change, so eating has no effect either.
        if (!cfg.getBoolean("protection.hunger", false)) event.setCancelled(true);
    }
}
