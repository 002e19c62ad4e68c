/*
 * Starts the test host once and checks that the mod loaded on the client proxy with all its items,
 * entities and the entangled effect in Forge's registries. It then runs a short session of
 * commands and checks the output and the player's state.
 */
package fenverio.wizardry_tales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import fenverio.wizardry_tales.proxy.ClientProxy;
import fenverio.wizardry_tales.registry.TalesEffects;
import fenverio.wizardry_tales.registry.TalesItems;

import host.Host;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Test;

public class StartTest {
    @Test
    public void modStartsInTheHostWithItsPartsRegistered() {
        Host host = Host.start();
        assertNotNull(WizardryTales.instance);
        assertTrue(WizardryTales.proxy instanceof ClientProxy);
        // Each item and entity is checked under the "wizardry_tales" namespace, and the name is
        // passed as the assertion message so a failure shows which one is missing.
        for (String item : new String[]{"wooden_witch_broom", "golden_witch_broom", "iron_witch_broom", "diamond_witch_broom", "flying_carpet"})
            assertTrue(item, ForgeRegistries.ITEMS.containsKey(new ResourceLocation("wizardry_tales", item)));
        for (String entity : new String[]{"witch_broom", "flying_carpet", "spell_creator", "circle_area_once_cast"})
            assertTrue(entity, ForgeRegistries.ENTITIES.containsKey(new ResourceLocation("wizardry_tales", entity)));
        // The registry must hand back the very instance from TalesEffects, not just an equal key.
        assertEquals(TalesEffects.entangled, ForgeRegistries.POTIONS.getValue(new ResourceLocation("wizardry_tales", "entangled")));

        // The bare /chanting prints its usage line, the summoned zombie shows up in the output as
        // a new entity, and the effect command must leave the player entangled.
        String out = host.run("/chanting", "/give wizardry_tales:wooden_witch_broom", "/summon zombie 3 64 0",
                "/effect wizardry_tales:entangled 5", "/data");
        assertTrue(out, out.contains("Usage: /chanting <unlock|lock|enable|disable>"));
        assertTrue(out, out.contains("+ entity minecraft:zombie"));
        assertTrue(out, host.getPlayer().func_70644_a(TalesEffects.entangled));
        assertEquals(TalesItems.wooden_witch_broom, host.getPlayer().func_184614_ca().func_77973_b());
    }
}
