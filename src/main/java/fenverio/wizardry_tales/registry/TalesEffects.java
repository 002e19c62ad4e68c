/*
 * The mod's potion effects. entangled holds an entity in place through a movement speed modifier
 * that grows with the amplifier; phasing has no behaviour of its own and is read by the client view.
 */
package fenverio.wizardry_tales.registry;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.Potion;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "wizardry_tales")
public final class TalesEffects {
    public static final Potion entangled = new Potion(true, 0x3E6B2A) {}.func_76390_b("effect.wizardry_tales.entangled")
            .func_111184_a(SharedMonsterAttributes.field_111263_d, "5c0e5b2a-6a43-4a8e-9c7b-1f0d3c2e4b71", -0.3D, 2)
            .setRegistryName("wizardry_tales", "entangled");
    public static final Potion phasing = new Potion(false, 0x8A7FD6) {}.func_76390_b("effect.wizardry_tales.phasing")
            .setRegistryName("wizardry_tales", "phasing");

    private TalesEffects() {}

    @SubscribeEvent
    public static void registerPotions(RegistryEvent.Register<Potion> event) {
        event.getRegistry().register(entangled);
        event.getRegistry().register(phasing);
    }
}
