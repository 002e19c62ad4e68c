// Stand-in for Minecraft's InventoryPlayer (not the real class).
package net.minecraft.entity.player;

import java.util.Objects;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;

public class InventoryPlayer extends InventoryBasic {
    public int field_70461_c;
    public EntityPlayer field_70458_d;
    public InventoryPlayer(EntityPlayer p) { super("container.inventory", false, 41); field_70458_d = p; }
    // merges into equal stacks, then the first empty slot; true if any was taken (a creative player takes all)
    public boolean func_70441_a(ItemStack s) {
        if (s.func_190926_b()) return false;
        int before = s.func_190916_E();
        for (int i = 0; i < 36 && !s.func_190926_b(); i++) {
            ItemStack t = func_70301_a(i);
            if (t.func_190926_b() || t.func_77973_b() != s.func_77973_b() || t.func_77952_i() != s.func_77952_i() || !Objects.equals(t.func_77978_p(), s.func_77978_p())) continue;
            int n = Math.min(s.func_190916_E(), t.func_77976_d() - t.func_190916_E());
            if (n > 0) { t.func_190917_f(n); s.func_190918_g(n); }
        }
        for (int i = 0; i < 36 && !s.func_190926_b(); i++) if (func_70301_a(i).func_190926_b()) { func_70299_a(i, s.func_77946_l()); s.func_190920_e(0); }
        if (field_70458_d.field_71075_bZ.field_75098_d) s.func_190920_e(0);
        return s.func_190916_E() < before;
    }
}
