// Stand-in for a Minecraft server (see README): the name and lore of an item, or a firework's effects.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class StubMeta implements FireworkMeta {

    private final List<FireworkEffect> effects = new ArrayList<>();
    private String name;
    private List<String> lore = List.of();
    private int power;

    @Override
    public void setDisplayName(String displayName) {
        name = displayName;
    }

    @Override
    public void setLore(List<String> lines) {
        // Null throws here; Bukkit takes null lore as none.
        lore = List.copyOf(lines);
    }

    @Override
    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    @Override
    public void setPower(int value) {
        power = value;
    }

    @Override
    public boolean equals(Object other) {
        // Effects and power are ignored here; Bukkit compares them.
        return other instanceof StubMeta meta && Objects.equals(name, meta.name) && lore.equals(meta.lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, lore);
    }

    @Override
    public String toString() {
        return effects.isEmpty() ? "\"" + name + "\"" + (lore.isEmpty() ? "" : " " + lore) : effects + " power " + power;
    }
}
