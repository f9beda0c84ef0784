// Stand-in for the spell mod's AbstractSpell: one plain spell with an id, a school, a mana cost per
// level and a cast time.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractSpell {
    private final String spellId;
    private final SchoolType schoolType;
    private final int manaCostPerLevel;
    private final int castTime;

    public AbstractSpell(String spellId, SchoolType schoolType, int manaCostPerLevel, int castTime) {
        this.spellId = spellId;
        this.schoolType = schoolType;
        this.manaCostPerLevel = manaCostPerLevel;
        this.castTime = castTime;
    }

    public int getLevelFor(int level, LivingEntity caster) {
        return level;
    }

    /**
     * Level times cost here; the spell mod adds a base cost and charges per level above the first.
     */
    public int getManaCost(int level) {
        return manaCostPerLevel * level;
    }

    public CastResult canBeCastedBy(int spellLevel, CastSource castSource, MagicData magicData, Player player) {
        if (magicData.getPlayerCooldowns().getCooldownPercent(this) > 0) {
            return new CastResult(CastResult.Type.FAILURE, Component.literal(spellId + " is on cooldown"));
        }
        if (magicData.getMana() < getManaCost(spellLevel)) {
            return new CastResult(CastResult.Type.FAILURE, Component.literal("Not enough mana to cast " + spellId));
        }
        return new CastResult(CastResult.Type.SUCCESS);
    }

    public String getSpellId() {
        return spellId;
    }

    public SchoolType getSchoolType() {
        return schoolType;
    }

    // The plain spell sets no condition of its own beyond canBeCastedBy.
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
        return true;
    }

    public int getEffectiveCastTime(int spellLevel, LivingEntity entity) {
        return (int) Math.round(castTime / entity.getAttributeValue(AttributeRegistry.CAST_TIME_REDUCTION));
    }

    // The plain spell has no effect to prepare before its cast.
    public void onServerPreCast(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
    }
}
