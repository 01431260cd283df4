// Stand-in for a Minecraft server (see README): a scoreboard with one objective, shown as a sidebar.
package standin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class StubBoard implements Scoreboard {

    private final Map<String, Integer> scores = new HashMap<>();
    private String objectiveName;
    private String title;
    private DisplaySlot slot;

    private final Objective objective = new Objective() {
        @Override
        public void setDisplayName(String displayName) {
            title = displayName;
        }

        @Override
        public void setDisplaySlot(DisplaySlot displaySlot) {
            slot = displaySlot;
        }

        @Override
        public Score getScore(String entry) {
            return score -> scores.put(entry, score);
        }
    };

    @Override
    public Objective registerNewObjective(String name, String criteria, String displayName) {
        // A second call replaces the name and title but keeps the scores, while a real server
        // refuses a name already registered.
        objectiveName = name;
        title = displayName;
        return objective;
    }

    @Override
    public Objective getObjective(String name) {
        return name.equals(objectiveName) ? objective : null;
    }

    @Override
    public Set<String> getEntries() {
        return new HashSet<>(scores.keySet());
    }

    @Override
    public void resetScores(String entry) {
        scores.remove(entry);
    }

    /** The sidebar as shown: its title, then the entries from the highest score down. */
    @Override
    public String toString() {
        if (slot != DisplaySlot.SIDEBAR) return "(none)";
        StringBuilder shown = new StringBuilder(title);
        scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(entry -> shown.append(" | ").append(entry.getKey()));
        return shown.toString();
    }
}
