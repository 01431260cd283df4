// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {

    public enum Type { BALL_LARGE }

    private final List<Color> colors = new ArrayList<>();
    private Type type;
    private boolean flicker;
    private boolean trail;

    private FireworkEffect() {}

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + " " + colors + (flicker ? " flicker" : "") + (trail ? " trail" : "");
    }

    public static final class Builder {

        private final FireworkEffect effect = new FireworkEffect();

        public Builder withColor(Color color) {
            effect.colors.add(color);
            return this;
        }

        public Builder with(Type type) {
            effect.type = type;
            return this;
        }

        public Builder flicker(boolean flicker) {
            effect.flicker = flicker;
            return this;
        }

        public Builder trail(boolean trail) {
            effect.trail = trail;
            return this;
        }

        public FireworkEffect build() {
            // Returns the builder's own effect, so later builder calls still change it, while
            // Bukkit builds a new effect each time.
            return effect;
        }
    }
}
