/*
 * A hidden passive whose update step only defers to PassiveSkill, so holding it adds no behavior
 * of its own here.
 */
package org.zalnevo.efsiss.skill.passive;

import java.util.List;

import yesman.epicfight.api.utils.side.ClientOnly;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.passive.PassiveSkill;

public class BloodIntoManaSkill extends PassiveSkill {
    public BloodIntoManaSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
    }

    @ClientOnly
    public boolean shouldDraw(SkillContainer container) {
        // Returns false, leaving the skill undrawn.
        return false;
    }

    @ClientOnly
    public List<Object> getTooltipArgsOfScreen(List<Object> list) {
        return list;
    }
}
