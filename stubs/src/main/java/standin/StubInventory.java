// Stand-in for a Minecraft server (see README): a player's inventory or a menu.
package standin;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StubInventory implements PlayerInventory {

    final String title;
    int held;
    private final StubPlayer owner;
    private final ItemStack[] items;

    /** owner is null for a menu, which prints its items when it opens. */
    public StubInventory(StubPlayer owner, int size, String title) {
        this.owner = owner;
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
        if (owner != null) owner.server.print(owner.getName() + " slot " + index + ": " + item);
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(held, item);
    }

    @Override
    public String toString() {
        Map<Integer, ItemStack> filled = new LinkedHashMap<>();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) filled.put(slot, items[slot]);
        }
        return filled.toString();
    }
}
