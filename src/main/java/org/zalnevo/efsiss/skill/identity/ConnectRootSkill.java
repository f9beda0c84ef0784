/*
 * An identity skill that refills mana passively. On each update of its container on the server, it
 * adds 8% of the player's max mana attribute through Iron's Spells magic data. For example, max
 * mana 100 gives 8 mana per update. Client-side executors are skipped.
 */
package org.zalnevo.efsiss.skill.identity;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import yesman.epicfight.api.utils.side.ClientOnly;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class ConnectRootSkill extends Skill {

    public ConnectRootSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        // Only the server-side patch changes mana, so the refill is not applied twice.
        if(container.getExecutor() instanceof ServerPlayerPatch serverPlayerPatch){
            var serverPlayer = serverPlayerPatch.getOriginal();
            float maxMana = (float) serverPlayer.getAttributeValue(AttributeRegistry.MAX_MANA);
            MagicData.getPlayerMagicData(serverPlayer).addMana(maxMana * 0.08f);
        }
    }

    /**
     * Hidden from the client GUI.
     */
    @ClientOnly
    public boolean shouldDraw(SkillContainer container) {
        return false;
    }

}
