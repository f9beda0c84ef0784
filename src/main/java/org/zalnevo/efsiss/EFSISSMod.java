/*
 * Mod entry point: the loader constructs it with the mod event bus, and it attaches the skill
 * registry so every skill registers at load.
 */
package org.zalnevo.efsiss;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.zalnevo.efsiss.skill.EFSISSSkills;

@Mod(EFSISSMod.MOD_ID)
public final class EFSISSMod {

    public static final String MOD_ID = "epicpuffer";

    public EFSISSMod(IEventBus modEventBus) {
        EFSISSSkills.REGISTRY.register(modEventBus);
    }

}
