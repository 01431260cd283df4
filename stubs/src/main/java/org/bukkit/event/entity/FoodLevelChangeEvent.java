// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {

    public FoodLevelChangeEvent(HumanEntity what) {
        super(what);
    }

    @Override
    public HumanEntity getEntity() {
        return (HumanEntity) entity;
    }
}
