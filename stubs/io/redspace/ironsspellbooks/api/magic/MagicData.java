// Stand-in for the spell mod's MagicData: one entity's mana, cooldowns, selected spell and cast.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.events.ChangeManaEvent;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;

public class MagicData {
    private static final Map<LivingEntity, MagicData> DATA = new WeakHashMap<>();
    private final LivingEntity entity;
    private final Cooldowns cooldowns = new Cooldowns();
    private float mana;
    private SpellSelectionManager.SelectionOption selection;
    private SpellData castingSpell;
    private int castDuration;
    private ItemStack castingItem = ItemStack.EMPTY;

    private MagicData(LivingEntity entity) {
        this.entity = entity;
    }

    public static MagicData getPlayerMagicData(LivingEntity entity) {
        return DATA.computeIfAbsent(entity, MagicData::new);
    }

    public float getMana() {
        return mana;
    }

    // A player's change goes through ChangeManaEvent, and the event's new mana is kept.
    public void setMana(float mana) {
        if (entity instanceof Player player) {
            mana = NeoForge.EVENT_BUS.post(new ChangeManaEvent(player, this.mana, mana)).getNewMana();
        }
        this.mana = Math.max(0, mana);
    }

    public void addMana(float amount) {
        setMana(mana + amount);
    }

    public SpellSelectionManager.SelectionOption getSelection() {
        return selection;
    }

    public void setSelection(SpellSelectionManager.SelectionOption selection) {
        this.selection = selection;
    }

    public boolean isCasting() {
        return castingSpell != null;
    }

    /**
     * This stub ignores castSource and castingEquipmentSlot and keeps no remaining duration, while
     * the spell mod's MagicData stores these with the cast.
     */
    public void initiateCast(AbstractSpell spell, int spellLevel, int castDuration, CastSource castSource, String castingEquipmentSlot) {
        this.castingSpell = new SpellData(spell, spellLevel);
        this.castDuration = castDuration;
    }

    public void resetCastingState() {
        castingSpell = null;
        castDuration = 0;
        castingItem = ItemStack.EMPTY;
    }

    public SpellData getCastingSpell() {
        return castingSpell;
    }

    public int getCastDuration() {
        return castDuration;
    }

    public void setPlayerCastingItem(ItemStack stack) {
        this.castingItem = stack;
    }

    public Cooldowns getPlayerCooldowns() {
        return cooldowns;
    }

    public static class Cooldowns {
        private final Map<String, int[]> remainingAndTotal = new HashMap<>();

        public void addCooldown(AbstractSpell spell, int totalTicks, int remainingTicks) {
            remainingAndTotal.put(spell.getSpellId(), new int[] {remainingTicks, totalTicks});
        }

        // The share of the cooldown still left, from 0 up to 1.
        public float getCooldownPercent(AbstractSpell spell) {
            int[] cooldown = remainingAndTotal.get(spell.getSpellId());
            return cooldown == null ? 0 : (float) cooldown[0] / cooldown[1];
        }
    }
}
