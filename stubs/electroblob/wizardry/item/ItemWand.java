// Stand-in for wizardry's ItemWand (not the real class).
package electroblob.wizardry.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.*;
import net.minecraft.nbt.NBTTagCompound;

public class ItemWand extends Item implements IManaStoringItem {
    public ItemWand() { func_77625_d(1); }

    /**
     * Fixed at 700 here; wizardry's wand capacity depends on its tier and upgrades.
     */
    public int getManaCapacity(ItemStack stack) { return 700; }
    public int getMana(ItemStack stack) { return stack.func_77942_o() ? stack.func_77978_p().func_74762_e("mana") : 0; }
    public void setMana(ItemStack stack, int mana) {
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74768_a("mana", Math.max(0, Math.min(getManaCapacity(stack), mana)));
    }
    public void consumeMana(ItemStack stack, int mana, EntityLivingBase wielder) { setMana(stack, getMana(stack) - mana); }
}
