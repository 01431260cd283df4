// Stand-in for a Minecraft server (see README): a world by name, where fireworks can be launched.
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class StubWorld implements World {

    private final StubServer server;
    private final String name;

    StubWorld(StubServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** Only fireworks are spawned here; one prints when its effects are set. */
    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        return clazz.cast(new Firework() {
            private FireworkMeta meta = new StubMeta();

            @Override
            public FireworkMeta getFireworkMeta() {
                return meta;
            }

            @Override
            public void setFireworkMeta(FireworkMeta fireworkMeta) {
                meta = fireworkMeta;
                server.print("firework launched at " + location + ": " + meta);
            }
        });
    }
}
