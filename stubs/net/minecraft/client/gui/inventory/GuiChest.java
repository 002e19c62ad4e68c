// Stand-in for Minecraft's GuiChest (not the real class).
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class GuiChest extends GuiScreen {
    private final IInventory upperInv, lowerInv;
    // upperInv is the player's inventory, lowerInv the chest, as in Minecraft
    public GuiChest(IInventory upperInv, IInventory lowerInv) { this.upperInv = upperInv; this.lowerInv = lowerInv; }
    /**
     * Slots are grey boxes labelled with a count and an item path, and clicks reach only buttons;
     * Minecraft's GuiChest is a GuiContainer with textured slots and item icons.
     */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        slots(upperInv, 36, slots(lowerInv, lowerInv.func_70302_i_(), 20) + 8);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
    private int slots(IInventory inv, int n, int y) {
        int x0 = (field_146294_l - 756) / 2;
        field_146289_q.func_78276_b(inv.func_70005_c_(), x0, y, 0xFFFFFF);
        for (int i = 0; i < n; i++) {
            int x = x0 + i % 9 * 84, sy = y + 12 + i / 9 * 18;
            func_73734_a(x + 1, sy + 1, x + 83, sy + 17, 0xFF8B8B8B);
            ItemStack s = inv.func_70301_a(i);
            if (!s.func_190926_b()) field_146289_q.func_78276_b(s.func_190916_E() + " " + s.func_77973_b().getRegistryName().func_110623_a(), x + 3, sy + 5, 0xFFFFFF);
        }
        return y + 12 + (n + 8) / 9 * 18;
    }
    public boolean func_73868_f() { return false; }
}
