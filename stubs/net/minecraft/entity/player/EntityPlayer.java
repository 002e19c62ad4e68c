// Stand-in for Minecraft's EntityPlayer (not the real class).
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.*;
import net.minecraft.inventory.*;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.*;
import net.minecraftforge.fml.common.network.internal.FMLNetworkHandler;

public abstract class EntityPlayer extends EntityLivingBase {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    protected InventoryEnderChest field_71078_a = new InventoryEnderChest();
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final GameProfile field_146106_i;
    public float eyeHeight = 1.62F;
    /**
     * Uses the profile's id as is; Minecraft derives one from the name when the profile has none.
     */
    public EntityPlayer(World w, GameProfile profile) { super(w); field_96093_i = profile.getId(); field_146106_i = profile; func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D); }
    public float func_70047_e() { return eyeHeight; }
    public GameProfile func_146103_bH() { return field_146106_i; }
    public String func_70005_c_() { return field_146106_i.getName(); }
    public InventoryEnderChest func_71005_bN() { return field_71078_a; }
    public void func_146105_b(ITextComponent c, boolean actionBar) {}
    public void func_71016_p() {}
    public void func_71033_a(GameType t) { t.func_77147_a(field_71075_bZ); }
    public void openGui(Object mod, int id, World w, int x, int y, int z) { FMLNetworkHandler.openGui(this, mod, id, w, x, y, z); }
    public ItemStack func_184582_a(EntityEquipmentSlot s) { return field_71071_by.func_70301_a(slot(s)); }
    public void func_184201_a(EntityEquipmentSlot s, ItemStack st) { field_71071_by.func_70299_a(slot(s), st); }
    private int slot(EntityEquipmentSlot s) { return s == EntityEquipmentSlot.MAINHAND ? field_71071_by.field_70461_c : 40; }
    // a bare hand's damage, 1
    public void func_71059_n(Entity target) { target.func_70097_a(DamageSource.func_76365_a(this), 1.0F); }
    public boolean func_70097_a(DamageSource src, float amount) { return (!field_71075_bZ.field_75102_a || src.func_76357_e()) && super.func_70097_a(src, amount); }
    protected void func_70609_aI() { if (field_70725_aQ < 20) field_70725_aQ++; }
    public void func_191986_a(float strafe, float vertical, float forward) {
        double my = field_70181_x;
        super.func_191986_a(strafe, vertical, forward);
        // Unlike Minecraft, the fly speed from the capabilities plays no part in flying movement
        // here.
        if (field_71075_bZ.field_75100_b && !func_184218_aH()) field_70181_x = my * 0.6D;
    }
    // picks up what it touches
    public void func_70636_d() {
        super.func_70636_d();
        if (func_110143_aJ() > 0) for (Entity e : field_70170_p.func_72839_b(this, func_174813_aQ().func_72314_b(1.0D, 0.5D, 1.0D))) if (!e.field_70128_L) e.func_70100_b_(this);
    }
    protected void func_70014_b(NBTTagCompound t) {
        super.func_70014_b(t);
        t.func_74782_a("Inventory", field_71071_by.func_70487_g()); t.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c); t.func_74782_a("EnderItems", field_71078_a.func_70487_g());
        // Only two abilities are written and none are read back; Minecraft saves them all with the
        // speeds and restores them.
        NBTTagCompound a = new NBTTagCompound(); a.func_74757_a("flying", field_71075_bZ.field_75100_b); a.func_74757_a("mayfly", field_71075_bZ.field_75101_c); t.func_74782_a("abilities", a);
    }
    protected void func_70037_a(NBTTagCompound t) {
        super.func_70037_a(t);
        field_71071_by.func_70486_a(t.func_150295_c("Inventory", 10)); field_71071_by.field_70461_c = t.func_74762_e("SelectedItemSlot"); field_71078_a.func_70486_a(t.func_150295_c("EnderItems", 10));
    }
}
