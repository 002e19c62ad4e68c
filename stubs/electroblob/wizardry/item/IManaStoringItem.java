// Stand-in for wizardry's IManaStoringItem (not the real class).
package electroblob.wizardry.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public interface IManaStoringItem {
    int getMana(ItemStack stack);
    void setMana(ItemStack stack, int mana);
    int getManaCapacity(ItemStack stack);
    void consumeMana(ItemStack stack, int mana, EntityLivingBase wielder);
}
