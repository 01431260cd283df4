// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.entity;

public interface HumanEntity extends LivingEntity {
}
