// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** The server needs no getDamager here: the plug-in only asks for the type. */
public class EntityDamageByEntityEvent extends EntityDamageEvent {

    public EntityDamageByEntityEvent(Entity damagee, DamageCause cause) {
        super(damagee, cause);
    }
}
