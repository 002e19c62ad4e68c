// Stand-in for Minecraft's EntityLivingBase (not the real class).
package net.minecraft.entity;

import java.util.*;
import net.minecraft.entity.ai.attributes.*;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;
import net.minecraft.potion.*;
import net.minecraft.util.*;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class EntityLivingBase extends Entity {
    private AbstractAttributeMap field_110155_d;
    private final Map<Potion, PotionEffect> field_70713_bf = new LinkedHashMap<Potion, PotionEffect>();
    private float health;
    public int field_70725_aQ;
    public float field_70702_br, field_191988_bg;
    protected boolean field_70729_aU;

    public EntityLivingBase(World w) {
        super(w);
        func_110147_ax();
        health = func_110138_aP();
    }
    /**
     * Only two attributes are registered, fewer than Minecraft gives every living entity.
     */
    protected void func_110147_ax() { func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a); func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111263_d); }
    public AbstractAttributeMap func_110140_aT() { if (field_110155_d == null) field_110155_d = new AbstractAttributeMap(); return field_110155_d; }
    public IAttributeInstance func_110148_a(IAttribute a) { return func_110140_aT().func_111151_a(a); }
    public float func_110143_aJ() { return health; }
    public void func_70606_j(float h) { health = Math.max(0, Math.min(h, func_110138_aP())); }
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }

    // posts LivingUpdateEvent first, as Forge does; then death, potion effects and movement
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        if (health <= 0) func_70609_aI();
        for (PotionEffect e : new ArrayList<PotionEffect>(field_70713_bf.values()))
            if (!e.func_76455_a(this) && !field_70170_p.field_72995_K) { field_70713_bf.remove(e.func_188419_a()); e.func_188419_a().func_111187_a(this, func_110140_aT(), e.func_76458_c()); }
        func_70636_d();
    }
    /**
     * After 20 ticks the entity is only removed; Minecraft also drops experience and spawns death
     * particles at that point.
     */
    protected void func_70609_aI() { if (++field_70725_aQ >= 20) func_70106_y(); }
    public void func_70636_d() { func_191986_a(field_70702_br, 0, field_191988_bg); }
    // walks (moveRelative), moves, then gravity and friction
    public void func_191986_a(float strafe, float up, float forward) {
        // Ground slip is fixed at 0.546, which is the default block slipperiness 0.6 times 0.91;
        // Minecraft reads the block underfoot and also handles water, lava, ladders and elytra.
        float slip = field_70122_E ? 0.546F : 0.91F, f = strafe * strafe + forward * forward;
        if (f >= 1.0E-4F) {
            f = (field_70122_E ? (float) func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e() * 0.16277136F / (slip * slip * slip) : 0.02F) / (float) Math.max(1.0D, Math.sqrt(f));
            float s = MathHelper.func_76126_a(field_70177_z * 0.017453292F), c = MathHelper.func_76134_b(field_70177_z * 0.017453292F);
            field_70159_w += (strafe * c - forward * s) * f; field_70179_y += (forward * c + strafe * s) * f;
        }
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        if (!func_189652_ae()) field_70181_x -= 0.08D;
        field_70181_x *= 0.98D; field_70159_w *= slip; field_70179_y *= slip;
    }

    public boolean func_70644_a(Potion p) { return field_70713_bf.containsKey(p); }
    public PotionEffect func_70660_b(Potion p) { return field_70713_bf.get(p); }
    public Map<Potion, PotionEffect> func_193076_bZ() { return field_70713_bf; }
    public void func_70690_d(PotionEffect e) {
        PotionEffect old = field_70713_bf.get(e.func_188419_a());
        if (old == null) field_70713_bf.put(e.func_188419_a(), old = e); else old.func_76452_a(e);
        e.func_188419_a().func_111185_a(this, func_110140_aT(), old.func_76458_c());
    }

    public boolean func_70097_a(DamageSource src, float amount) {
        if (func_180431_b(src) || field_70170_p.field_72995_K || health <= 0) return false;
        // The full amount is taken off, with no armor, resistance, hurt cooldown, knockback,
        // LivingAttackEvent or LivingHurtEvent, unlike Minecraft with Forge.
        health = Math.max(0, health - amount);
        if (health <= 0) func_70645_a(src);
        return true;
    }
    public void func_70645_a(DamageSource src) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, src)) || field_70729_aU) return;
        field_70729_aU = true;
    }
    public void func_174812_G() { func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE); }

    public abstract ItemStack func_184582_a(EntityEquipmentSlot slot);
    public abstract void func_184201_a(EntityEquipmentSlot slot, ItemStack s);
    public ItemStack func_184586_b(EnumHand h) { return func_184582_a(h == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND); }
    public void func_184611_a(EnumHand h, ItemStack s) { func_184201_a(h == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, s); }
    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }

    protected void func_70014_b(NBTTagCompound t) {
        NBTTagList l = new NBTTagList();
        for (PotionEffect e : field_70713_bf.values()) l.func_74742_a(e.func_82719_a(new NBTTagCompound()));
        t.func_74776_a("Health", health); t.func_74777_a("DeathTime", (short) field_70725_aQ); t.func_74782_a("ActiveEffects", l);
        t.func_74782_a("Attributes", l = new NBTTagList());
        for (IAttributeInstance i : func_110140_aT().func_111146_a()) { NBTTagCompound a = new NBTTagCompound(); a.func_74778_a("Name", i.func_111123_a().func_111108_a()); a.func_74780_a("Base", i.func_111125_b()); l.func_74742_a(a); }
    }
    protected void func_70037_a(NBTTagCompound t) {
        NBTTagList l = t.func_150295_c("ActiveEffects", 10);
        for (int i = 0; i < l.func_74745_c(); i++) { PotionEffect e = PotionEffect.func_82722_b(l.func_150305_b(i)); if (e != null) field_70713_bf.put(e.func_188419_a(), e); }
        // Attributes are not read back, so health is clamped to the default maximum; Minecraft
        // restores attributes before health.
        func_70606_j(t.func_74760_g("Health"));
        field_70725_aQ = t.func_74765_d("DeathTime");
    }
}
