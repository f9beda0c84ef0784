/*
 * Declares and registers every skill this mod adds into Epic Fight's skill registry, under the
 * "efs_iss" namespace. Each entry is a lazy holder: its factory runs only when the registry fires
 * on the mod bus that the entry point passes in. Other code reaches a skill through the holder's
 * get() at runtime, for example to test whether a player is equipping it. Passives go through Epic
 * Fight's passive builder, and the rest set their category explicitly.
 */
package org.zalnevo.efsiss.skill;

import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.zalnevo.efsiss.skill.guard.ManaShieldSkill;
import org.zalnevo.efsiss.skill.identity.ConnectRootSkill;
import org.zalnevo.efsiss.skill.mover.HastyCastingSkill;
import org.zalnevo.efsiss.skill.passive.AgainstMagicSkill;
import org.zalnevo.efsiss.skill.passive.AutoHealSkill;
import org.zalnevo.efsiss.skill.passive.BloodIntoManaSkill;
import org.zalnevo.efsiss.skill.passive.BreatheAgainSkill;
import org.zalnevo.efsiss.skill.passive.MagicSwordSkill;
import org.zalnevo.efsiss.skill.passive.RapidChantSkill;
import org.zalnevo.efsiss.skill.passive.ReserveManaSkill;

import yesman.epicfight.registry.EpicFightRegistries;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.passive.PassiveSkill;

public final class EFSISSSkills {

    /**
     * The namespace here, not the mod ID, forms the registry names, so each skill is keyed as
     * efs_iss plus its path, for example efs_iss:magic_sword.
     */
    public static final DeferredRegister<Skill> REGISTRY =
            DeferredRegister.create(EpicFightRegistries.Keys.SKILL, "efs_iss");

    /**
     * build returns the base Skill type, so the cast is needed to match the holder's declared
     * subtype. The constructor reference decides the runtime class, so the cast holds.
     */
    public static final DeferredHolder<Skill, MagicSwordSkill> MAGIC_SWORD =
            REGISTRY.register("magic_sword",
                    key -> (MagicSwordSkill) PassiveSkill.createPassiveBuilder(MagicSwordSkill::new).build(key));

    public static final DeferredHolder<Skill, BloodIntoManaSkill> BLOOD_INTO_MANA =
            REGISTRY.register("blood_into_mana",
                    key -> (BloodIntoManaSkill) PassiveSkill.createPassiveBuilder(BloodIntoManaSkill::new).build(key));

    public static final DeferredHolder<Skill, AutoHealSkill> AUTO_HEAL =
            REGISTRY.register("auto_heal",
                    key -> (AutoHealSkill) PassiveSkill.createPassiveBuilder(AutoHealSkill::new).build(key));

    public static final DeferredHolder<Skill, RapidChantSkill> RAPID_CHANT =
            REGISTRY.register("rapid_chant",
                    key -> (RapidChantSkill) PassiveSkill.createPassiveBuilder(RapidChantSkill::new).build(key));

    /**
     * Unlike most passives here, this one and reserve mana are built with a cooldown resource.
     */
    public static final DeferredHolder<Skill, BreatheAgainSkill> BREATHE_AGAIN =
            REGISTRY.register("breathe_again",
                    key -> (BreatheAgainSkill) PassiveSkill.createPassiveBuilder(BreatheAgainSkill::new)
                            .setResource(Skill.Resource.COOLDOWN).build(key));

    public static final DeferredHolder<Skill, AgainstMagicSkill> AGAINST_MAGIC =
            REGISTRY.register("against_magic",
                    key -> (AgainstMagicSkill) PassiveSkill.createPassiveBuilder(AgainstMagicSkill::new).build(key));

    public static final DeferredHolder<Skill, ReserveManaSkill> RESERVE_MANA =
            REGISTRY.register("reserve_mana",
                    key -> (ReserveManaSkill) PassiveSkill.createPassiveBuilder(ReserveManaSkill::new)
                            .setResource(Skill.Resource.COOLDOWN).build(key));

    /**
     * Built with the generic builder so the identity slot can be chosen, with no resource
     * attached.
     */
    public static final DeferredHolder<Skill, ConnectRootSkill> CONNECT_ROOT =
            REGISTRY.register("connect_root",
                    key -> (ConnectRootSkill) new SkillBuilder<>(ConnectRootSkill::new)
                            .setCategory(SkillCategories.IDENTITY)
                            .setResource(Skill.Resource.NONE).build(key));

    /**
     * Placed in the mover category, again with no resource.
     */
    public static final DeferredHolder<Skill, HastyCastingSkill> HASTY_CASTING =
            REGISTRY.register("hasty_casting",
                    key -> (HastyCastingSkill) new SkillBuilder<>(HastyCastingSkill::new)
                            .setCategory(SkillCategories.MOVER)
                            .setResource(Skill.Resource.NONE).build(key));

    /**
     * Placed in the guard category. Its damage handling lives in the skill class, not in a
     * resource.
     */
    public static final DeferredHolder<Skill, ManaShieldSkill> MANA_SHIELD =
            REGISTRY.register("mana_shield",
                    key -> (ManaShieldSkill) new SkillBuilder<>(ManaShieldSkill::new)
                            .setCategory(SkillCategories.GUARD)
                            .setResource(Skill.Resource.NONE).build(key));


    /**
     * Holds only static registrations, so it is never instantiated.
     */
    private EFSISSSkills() {
    }

}
