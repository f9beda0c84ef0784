// Example host, standing in for the game and NeoForge: loads the mod, then plays one round with a
// server player. Arguments: skill names (all ten when none), health=, mana=, damage=.
package host;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.zalnevo.efsiss.EFSISSMod;
import org.zalnevo.efsiss.event.ForgeEvent;
import org.zalnevo.efsiss.mixin.PlayerAnimatorCompatMixin;
import org.zalnevo.efsiss.skill.EFSISSSkills;

import yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.animation.AttackPhaseEndEvent;
import yesman.epicfight.api.event.types.entity.TakeDamageEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public final class ExampleHost {

    public static void main(String[] args) throws Exception {
        float health = 10, mana = 80, damage = 6;
        List<String> names = new ArrayList<>();
        for (String arg : args) {
            String value = arg.substring(arg.indexOf('=') + 1);
            if (arg.startsWith("health=")) health = Float.parseFloat(value);
            else if (arg.startsWith("mana=")) mana = Float.parseFloat(value);
            else if (arg.startsWith("damage=")) damage = Float.parseFloat(value);
            else names.add(arg);
        }

        load();
        List<Skill> skills = new ArrayList<>();
        for (DeferredHolder<Skill, ? extends Skill> holder : EFSISSSkills.REGISTRY.getEntries()) {
            System.out.println("registered " + holder.get().getRegistryName());
            if (names.isEmpty() || names.contains(holder.getId().path())) skills.add(holder.get());
        }

        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level, 20);
        ServerPlayerPatch patch = new ServerPlayerPatch(player);
        player.setHealth(health);
        MagicData magicData = MagicData.getPlayerMagicData(player);
        magicData.setMana(mana);
        AbstractSpell spell = new AbstractSpell("firebolt", new SchoolType("fire"), 5, 20);
        magicData.setSelection(new SpellSelectionManager.SelectionOption(new SpellData(spell, 5), "spellbook", CastSource.SPELL_BOOK));
        LivingEntity attacker = new LivingEntity(level, 20);
        new LivingEntityPatch<>(attacker);

        skills.forEach(patch.getPlayerSkills()::equip);
        print("equipped", player);
        patch.getPlayerSkills().tick();
        print("update", player);
        TakeDamageEvent.Income hit = new TakeDamageEvent.Income(patch, new DamageSource(attacker, attacker), damage);
        patch.getEventListener().fire(EpicFightEventHooks.Entity.TAKE_DAMAGE_INCOME, hit);
        // The game deals the hit unless a skill cancelled it.
        if (!hit.isCanceled()) player.setHealth(player.getHealth() - damage);
        print("hit of " + damage + (hit.isCanceled() ? " cancelled" : " landed"), player);
        patch.getEventListener().fire(EpicFightEventHooks.Animation.ATTACK_PHASE_END, new AttackPhaseEndEvent(patch));
        print("attack phase end", player);
        magicData.addMana(-25);
        print("spend 25 mana", player);

        // The injected call into PlayerAnimatorCompat.renderEvent, with the player in action.
        patch.setEntityState(new LivingEntityPatch.EntityState(true));
        ValidatePlayerModelEvent model = new ValidatePlayerModelEvent(patch);
        Method handler = PlayerAnimatorCompatMixin.class.getDeclaredMethod("efsIss$hideVanillaModel", ValidatePlayerModelEvent.class, CallbackInfo.class);
        handler.setAccessible(true);
        handler.invoke(new PlayerAnimatorCompatMixin(), model, new CallbackInfo("renderEvent", false));
        print("model check: renders=" + model.shouldRender(), player);

        skills.forEach(patch.getPlayerSkills()::remove);
        print("removed", player);
    }

    // What the loader does: construct the mod on its bus, fill the registries, subscribe listeners.
    public static void load() {
        IEventBus modBus = BusBuilder.builder().build();
        new EFSISSMod(modBus);
        modBus.post(new RegisterEvent());
        NeoForge.EVENT_BUS.register(ForgeEvent.class);
    }

    private static void print(String step, ServerPlayer player) {
        MagicData magicData = MagicData.getPlayerMagicData(player);
        SpellData casting = magicData.getCastingSpell();
        System.out.printf("%s: health=%s mana=%s spell_resist=%s cast_time_reduction=%s casting_movespeed=%s casting=%s sounds=%s packets=%s%n",
                step, player.getHealth(), magicData.getMana(),
                player.getAttributeValue(AttributeRegistry.SPELL_RESIST),
                player.getAttributeValue(AttributeRegistry.CAST_TIME_REDUCTION),
                player.getAttributeValue(AttributeRegistry.CASTING_MOVESPEED),
                casting == null ? "none" : casting.getSpell().getSpellId() + "@" + casting.getLevel(),
                player.getPlayedSounds().stream().map(sound -> sound.location().toString()).toList(),
                player.connection.sent.stream().map(packet -> packet.getClass().getSimpleName()).toList());
    }
}
