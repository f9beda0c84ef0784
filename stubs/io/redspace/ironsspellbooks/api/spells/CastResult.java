// Stand-in for the spell mod's CastResult: whether a cast may go ahead, with an optional message.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.network.chat.Component;

public class CastResult {
    public final Type type;
    public final Component message;

    public CastResult(Type type) {
        this(type, null);
    }

    public CastResult(Type type, Component message) {
        this.type = type;
        this.message = message;
    }

    public boolean isSuccess() {
        return type == Type.SUCCESS;
    }

    public enum Type {
        SUCCESS, FAILURE
    }
}
