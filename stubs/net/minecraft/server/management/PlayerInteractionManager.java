// Stand-in for Minecraft's PlayerInteractionManager (not the real class).
package net.minecraft.server.management;

import net.minecraft.entity.player.*;
import net.minecraft.item.ItemStack;
import net.minecraft.util.*;
import net.minecraft.world.*;

public class PlayerInteractionManager {
    public World field_73092_a;
    public EntityPlayerMP field_73090_b;
    private GameType field_73091_c = GameType.NOT_SET;
    public PlayerInteractionManager(World w) { field_73092_a = w; }
    public void func_73076_a(GameType t) { field_73091_c = t; t.func_77147_a(field_73090_b.field_71075_bZ); field_73090_b.func_71016_p(); }
    /**
     * Skips Minecraft's spectator and cooldown checks: it just uses the item and puts the result
     * in the hand.
     */
    public EnumActionResult func_187250_a(EntityPlayer p, World w, ItemStack s, EnumHand hand) {
        if (s.func_190926_b()) return EnumActionResult.PASS;
        ActionResult<ItemStack> r = s.func_77973_b().func_77659_a(w, p, hand);
        p.func_184611_a(hand, r.func_188398_b());
        return r.func_188397_a();
    }
}
