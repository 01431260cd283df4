/*
 * Runs the plugin's whole lifecycle. On enable it writes the bundled config files, builds the
 * eight managers, binds the six commands and registers the eight listeners. Commands and listeners
 * all receive this plugin object. The shown commands fetch managers through its getters each time
 * they run, so every manager must exist before any command can fire. The spawn helpers pass
 * straight through to the data manager. reloadAll refreshes Bukkit's config and then each manager,
 * in the same order they were built.
 */
package dev.pixeles.apexlobby;

import dev.pixeles.apexlobby.command.AParkourCommand;
import dev.pixeles.apexlobby.command.ApexLobbyCommand;
import dev.pixeles.apexlobby.command.FlyCommand;
import dev.pixeles.apexlobby.command.HubCommand;
import dev.pixeles.apexlobby.command.SpawnCommand;
import dev.pixeles.apexlobby.command.WarpCommand;
import dev.pixeles.apexlobby.config.AfkManager;
import dev.pixeles.apexlobby.config.BossBarManager;
import dev.pixeles.apexlobby.config.ConfigManager;
import dev.pixeles.apexlobby.config.DataManager;
import dev.pixeles.apexlobby.config.GuiManager;
import dev.pixeles.apexlobby.config.MessagesManager;
import dev.pixeles.apexlobby.config.ScoreboardManager;
import dev.pixeles.apexlobby.config.TablistManager;
import dev.pixeles.apexlobby.listeners.AfkListener;
import dev.pixeles.apexlobby.listeners.GuiClickListener;
import dev.pixeles.apexlobby.listeners.JoinListener;
import dev.pixeles.apexlobby.listeners.NoVoidListener;
import dev.pixeles.apexlobby.listeners.ProtectionListener;
import dev.pixeles.apexlobby.listeners.QuitListener;
import dev.pixeles.apexlobby.listeners.SelectorItemListener;
import dev.pixeles.apexlobby.listeners.VisibilityItemListener;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ApexLobby extends JavaPlugin {

    /**
     * Holds the single enabled plugin object for getInstance. It stays null until onEnable assigns
     * it.
     */
    private static ApexLobby instance;

    private ConfigManager configManager;
    private MessagesManager messagesManager;
    private GuiManager guiManager;
    private DataManager dataManager;
    private BossBarManager bossBarManager;
    private ScoreboardManager scoreboardManager;
    private TablistManager tablistManager;
    private AfkManager afkManager;

    @Override
    public void onEnable() {
        // Assigned first, so anything that reaches getInstance during the setup below sees this
        // plugin rather than null.
        instance = this;

        // Save default config files
        saveDefaultConfig();
        // With replace set to false, a messages.yml or guis.yml the admin has already edited is
        // left in place. saveDefaultConfig above likewise writes config.yml only when it is
        // absent.
        saveResource("messages.yml", false);
        saveResource("guis.yml", false);

        // Initialize managers
        configManager = new ConfigManager(this);
        messagesManager = new MessagesManager(this);
        guiManager = new GuiManager(this);
        dataManager = new DataManager(this);
        bossBarManager = new BossBarManager(this);
        scoreboardManager = new ScoreboardManager(this);
        tablistManager = new TablistManager(this);
        afkManager = new AfkManager(this);

        // Register commands
        ApexLobbyCommand mainCmd = new ApexLobbyCommand(this);
        // Every name passed to getCommand must be declared in plugin.yml. For an undeclared name
        // it returns null, and the chained call then throws and aborts enabling.
        getCommand("apexlobby").setExecutor(mainCmd);
        // A single ApexLobbyCommand object serves both execution and tab completion for
        // /apexlobby.
        getCommand("apexlobby").setTabCompleter(mainCmd);

        getCommand("spawn").setExecutor(new SpawnCommand(this));
        getCommand("fly").setExecutor(new FlyCommand(this));
        getCommand("hub").setExecutor(new HubCommand(this));
        // WarpCommand is kept in a local variable so the same object can be both executor and tab
        // completer.
        WarpCommand warpCommand = new WarpCommand(this);
        getCommand("warp").setExecutor(warpCommand);
        getCommand("warp").setTabCompleter(warpCommand);
        getCommand("aparkour").setExecutor(new AParkourCommand(this));

        // Register listeners
        PluginManager pm = Bukkit.getPluginManager();
        // Listeners registered against this plugin are tied to its lifecycle and are unregistered
        // by Bukkit when the plugin is disabled.
        pm.registerEvents(new JoinListener(this), this);
        pm.registerEvents(new QuitListener(this), this);
        pm.registerEvents(new VisibilityItemListener(this), this);
        pm.registerEvents(new SelectorItemListener(this), this);
        pm.registerEvents(new GuiClickListener(this), this);
        pm.registerEvents(new ProtectionListener(this), this);
        pm.registerEvents(new NoVoidListener(this), this);
        pm.registerEvents(new AfkListener(this), this);

        getLogger().info("ApexLobby enabled.");
    }

    @Override
    public void onDisable() {
        getLogger().info("ApexLobby disabled.");
    }

    // ── Getters ──────────────────────────────────────────────────

    public static ApexLobby getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public MessagesManager getMessagesManager() {
        return messagesManager;
    }

    public GuiManager getGuiManager() {
        return guiManager;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public BossBarManager getBossBarManager() {
        return bossBarManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public TablistManager getTablistManager() {
        return tablistManager;
    }

    public AfkManager getAfkManager() {
        return afkManager;
    }

    // ── Lobby spawn convenience methods ──────────────────────────

    public Location getLobbySpawn() {
        // Callers such as SpawnCommand and HubCommand treat a null result as "no spawn
        // configured".
        return dataManager.getSpawn();
    }

    public void setLobbySpawn(Location loc) {
        dataManager.setSpawn(loc);
    }

    public void clearLobbySpawn() {
        dataManager.clearSpawn();
    }

    public void reloadAll() {
        // reloadConfig re-reads config.yml from disk before the managers reload.
        reloadConfig();
        configManager.reload();
        messagesManager.reload();
        guiManager.reload();
        dataManager.reload();
        bossBarManager.reload();
        scoreboardManager.reload();
        tablistManager.reload();
        afkManager.reload();
    }
}
