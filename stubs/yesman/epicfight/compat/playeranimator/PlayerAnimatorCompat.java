// Stand-in for the combat mod's PlayerAnimatorCompat: only the target of the mod's mixin; the
// renderer behind it is not rebuilt.
package yesman.epicfight.compat.playeranimator;

import yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent;

public class PlayerAnimatorCompat {

    public void renderEvent(ValidatePlayerModelEvent event) {
    }
}
