// Stand-in for a Minecraft server (see README): an online player; what reaches them is printed.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public class StubPlayer implements Player {

    final StubServer server;
    final StubInventory inventory = new StubInventory(this, 36, null);
    Location location;
    InventoryView openView;
    private final String name;
    private final boolean op;
    private final boolean playedBefore;
    private boolean allowFlight;

    StubPlayer(StubServer server, String name, boolean op, boolean playedBefore, Location location) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.playedBefore = playedBefore;
        this.location = location;
    }

    private void print(String text) {
        server.print(name + " " + text);
    }

    @Override
    public void sendMessage(String message) {
        print("<- " + message);
    }

    @Override
    public String getName() {
        return name;
    }

    /** An operator has every node; others the nodes whose plugin.yml default is true. */
    @Override
    public boolean hasPermission(String node) {
        // Unlike Bukkit, operators here also get nodes defaulting to false or not op, and
        // non-operators never get not-op nodes.
        return op || server.hasByDefault(node);
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location to) {
        // No teleport event fires here, so a teleport always succeeds and can't be cancelled.
        location = to;
        print("teleported to " + to);
        return true;
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory menu) {
        String title = ((StubInventory) menu).title;
        openView = new InventoryView() {
            @Override
            public HumanEntity getPlayer() {
                return StubPlayer.this;
            }

            @Override
            public String getTitle() {
                return title;
            }
        };
        print("opened menu " + title + ": " + menu);
        return openView;
    }

    @Override
    public void closeInventory() {
        // Neither this nor opening a menu fires an inventory event here, unlike Bukkit.
        if (openView != null) print("closed menu " + openView.getTitle());
        openView = null;
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatch(this, command);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        print("title: " + title + " / " + subtitle);
    }

    @Override
    public void playSound(Location at, Sound sound, float volume, float pitch) {
        print("hears " + sound);
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    @Override
    public void setFlying(boolean value) {
        // Flight is neither stored nor checked against getAllowFlight here; Bukkit throws when
        // flying is turned on without it.
        print(value ? "is flying" : "stopped flying");
    }

    @Override
    public void kickPlayer(String message) {
        print("kicked: " + message);
        server.quit(this);
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        print("sidebar: " + scoreboard);
    }

    @Override
    public void setPlayerListHeaderFooter(String header, String footer) {
        print(("tab list: " + header + " || " + footer).replace("\n", " / "));
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        print("no longer sees " + player.getName());
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        print("sees " + player.getName() + " again");
    }
}
