/*
 * The mod's items: the four witch's brooms, one per tier and named after it, and the flying carpet.
 */
package fenverio.wizardry_tales.registry;

import fenverio.wizardry_tales.entity.mount.EntityWitchBroom.BroomTier;
import fenverio.wizardry_tales.items.ItemFlyingCarpet;
import fenverio.wizardry_tales.items.ItemWitchBroom;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "wizardry_tales")
public final class TalesItems {
    /**
     * Each broom takes its item name from its own tier, so a tier's item name and its broom field
     * must stay paired when tiers are added or renamed.
     */
    public static final Item wooden_witch_broom = new ItemWitchBroom(BroomTier.WOODEN.itemName, BroomTier.WOODEN);
    public static final Item golden_witch_broom = new ItemWitchBroom(BroomTier.GOLDEN.itemName, BroomTier.GOLDEN);
    public static final Item iron_witch_broom = new ItemWitchBroom(BroomTier.IRON.itemName, BroomTier.IRON);
    public static final Item diamond_witch_broom = new ItemWitchBroom(BroomTier.DIAMOND.itemName, BroomTier.DIAMOND);
    public static final Item flying_carpet = new ItemFlyingCarpet("flying_carpet");

    private TalesItems() {}

    /**
     * Forge calls this during item registration because the class is subscribed on the mod's event
     * bus, so the fields must be built before the event fires, which holds because they are static
     * finals.
     */
    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        // The registry names are checked by StartTest, so each name here must match an entry in
        // its list.
        event.getRegistry().registerAll(wooden_witch_broom, golden_witch_broom, iron_witch_broom, diamond_witch_broom, flying_carpet);
    }
}
