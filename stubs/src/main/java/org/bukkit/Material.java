// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit;

public enum Material {
    COMPASS, LIME_DYE, GRAY_DYE, NETHER_STAR, PAPER;

    /** The material of that name in any case, or null. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
