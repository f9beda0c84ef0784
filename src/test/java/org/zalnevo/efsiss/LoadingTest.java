/*
 * Checks what the mod sets up when loaded. Constructing it on a fresh mod bus and posting
 * RegisterEvent must fill its skill registry with ten skills of the expected category and
 * resource, and the packaged mods.toml and mixin config must point at the mixin class.
 */
package org.zalnevo.efsiss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;
import org.zalnevo.efsiss.skill.EFSISSSkills;

class LoadingTest {

    @Test
    void constructingTheModRegistersTheTenSkillsWhenTheHostPostsRegistration() throws IOException {
        IEventBus modBus = BusBuilder.builder().build();
        new EFSISSMod(modBus);
        modBus.post(new RegisterEvent());

        Map<String, String> expected = Map.of(
                "magic_sword", "PASSIVE NONE", "blood_into_mana", "PASSIVE NONE", "auto_heal", "PASSIVE NONE",
                "rapid_chant", "PASSIVE NONE", "breathe_again", "PASSIVE COOLDOWN", "against_magic", "PASSIVE NONE",
                "reserve_mana", "PASSIVE COOLDOWN", "connect_root", "IDENTITY NONE", "hasty_casting", "MOVER NONE",
                "mana_shield", "GUARD NONE");
        // Counting first means a missing skill fails, even though the loop only checks the skills
        // that are present.
        assertEquals(10, EFSISSSkills.REGISTRY.getEntries().size());
        for (var holder : EFSISSSkills.REGISTRY.getEntries()) {
            var skill = holder.get();
            assertEquals("efs_iss", skill.getRegistryName().namespace());
            // A path missing from the map gives null, so an unexpected skill fails here rather
            // than being skipped.
            assertEquals(expected.get(skill.getRegistryName().path()), skill.getCategory() + " " + skill.getResource());
        }

        String mods = resource("META-INF/neoforge.mods.toml");
        assertTrue(mods.contains("modId = \"epicpuffer\"") && mods.contains("config = \"epicpuffer.mixins.json\""));
        String mixins = resource("epicpuffer.mixins.json");
        assertTrue(mixins.contains("\"org.zalnevo.efsiss.mixin\"") && mixins.contains("\"PlayerAnimatorCompatMixin\""));
    }

    /**
     * Reads a classpath resource as UTF-8 text; a missing file makes getResourceAsStream return
     * null, so the test stops with a NullPointerException.
     */
    private static String resource(String name) throws IOException {
        try (InputStream in = EFSISSMod.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
