// Stand-in for Minecraft's DamageSource (not the real class).
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    /**
     * Only allowed in creative here, while Minecraft's out-of-world source also bypasses armour.
     */
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76359_i();
    public final String field_76373_n;
    private Entity source;
    private boolean creative;
    public DamageSource(String type) { field_76373_n = type; }
    public static DamageSource func_76365_a(EntityPlayer p) { DamageSource d = new DamageSource("player"); d.source = p; return d; }
    public DamageSource func_76359_i() { creative = true; return this; }
    public boolean func_76357_e() { return creative; }
    public Entity func_76346_g() { return source; }
}
