// Stand-in for the spell mod's SpellSelectionManager: reads the spell a player has selected.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import net.minecraft.world.entity.player.Player;

public class SpellSelectionManager {
    private final SelectionOption selection;

    /**
     * Takes the selection stored in MagicData, whereas the spell mod's manager builds its options
     * from the player's equipped spell items.
     */
    public SpellSelectionManager(Player player) {
        this.selection = MagicData.getPlayerMagicData(player).getSelection();
    }

    public SelectionOption getSelection() {
        return selection;
    }

    public SpellData getSelectedSpellData() {
        return selection == null ? SpellData.EMPTY : selection.spellData;
    }

    public static class SelectionOption {
        public final SpellData spellData;
        public final String slot;
        private final CastSource castSource;

        public SelectionOption(SpellData spellData, String slot, CastSource castSource) {
            this.spellData = spellData;
            this.slot = slot;
            this.castSource = castSource;
        }

        public CastSource getCastSource() {
            return castSource;
        }
    }
}
