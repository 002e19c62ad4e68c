/*
 * A rideable broom entity whose flight stats, drop item and particles depend on a BroomTier. The
 * tier is kept twice: in the tier field, which every tick, motion, drop and save path reads, and
 * as an ordinal in the synced BROOM_TIER entry, which getBroomTier prefers. Only DIAMOND brooms
 * get a durability budget. The tick method spends it while ridden and removes the entity when it
 * runs out. Durability and tier are written to and read from NBT, and a dropped diamond broom
 * carries its remaining durability on the item stack's tag.
 */
package fenverio.wizardry_tales.entity.mount;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityWitchBroom extends EntityMagicalMount {


    /**
     * Holds the tier as an ordinal rather than the enum, so getBroomTier has to range-check it
     * before indexing values().
     */
    private static final DataParameter<Integer> BROOM_TIER =
            EntityDataManager.func_187226_a(EntityWitchBroom.class, DataSerializers.field_187192_b);


    /**
     * Ordinals are what gets synced and saved under "BroomTier", so reordering or inserting
     * constants changes which tier existing brooms load as; itemName is appended to
     * "wizardry_tales:" to find the drop item.
     */
    public enum BroomTier {
        WOODEN(0.15, 0.8, 0.3, "wooden_witch_broom"),
        GOLDEN(0.2, 1.0, 0.4, "golden_witch_broom"),
        IRON(0.25, 1.2, 0.5, "iron_witch_broom"),
        DIAMOND(0.35, 1.5, 0.6, "diamond_witch_broom");

        public final double speed;
        public final double maxSpeed;
        public final double ascendSpeed;
        public final String itemName;

        BroomTier(double speed, double maxSpeed, double ascendSpeed, String itemName) {
            this.speed = speed;
            this.maxSpeed = maxSpeed;
            this.ascendSpeed = ascendSpeed;
            this.itemName = itemName;
        }
    }

    private BroomTier tier = BroomTier.WOODEN;
    /**
     * -1 means the broom has no durability: every check in this class tests durability > 0, so
     * both -1 and 0 switch the system off. Only the DIAMOND constructor path sets a positive
     * value.
     */
    private int durability = -1;
    private int maxDurability = -1;

    public EntityWitchBroom(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.7F, 0.5F);
    }

    /**
     * Delegates to the one-argument constructor first, so sizing and data registration happen
     * before the position and tier are applied.
     */
    public EntityWitchBroom(World worldIn, double x, double y, double z, BroomTier tier) {
        this(worldIn);
        this.func_70107_b(x, y, z);
        this.setBroomTier(tier);
        
        // Other tiers keep durability and maxDurability at -1, so they never wear out or save
        // durability keys.
        if (tier == BroomTier.DIAMOND) {
            this.maxDurability = 1500;
            this.durability = maxDurability;
        }
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // The default ordinal matches the tier field's WOODEN default, so both copies agree until
        // setBroomTier is called.
        this.field_70180_af.func_187214_a(BROOM_TIER, BroomTier.WOODEN.ordinal());
    }

    @Override
    public void func_70071_h_() {
        // The client learns the tier only through BROOM_TIER, so it copies it into the field that
        // the particles and the steering read.
        if (field_70170_p.field_72995_K) this.tier = getBroomTier();
        super.func_70071_h_();

        // Durability system for Diamond tier
        if (!field_70170_p.field_72995_K && tier == BroomTier.DIAMOND && durability > 0) {
            if (func_184207_aI() && field_70173_aa % 20 == 0) { // Every second while ridden
                // One point is spent every 20 values of field_70173_aa while func_184207_aI()
                // holds, so a fresh 1500-point broom lasts 1500 × 20 = 30000 ridden ticks.
                durability--;

                // Break broom when durability reaches 0
                if (durability <= 0) {
                    if (func_184179_bs() instanceof EntityPlayer) {
                        EntityPlayer player = (EntityPlayer) func_184179_bs();
                        player.func_146105_b(new TextComponentString(
                            "Your Diamond Witch's Broom has broken!"), true);
                    }
                    // The particle loop still runs after func_70106_y, and the return below skips
                    // the smoke check and the trail for this final tick.
                    func_70106_y();

                    // Spawn break particles
                    for (int i = 0; i < 20; i++) {
                        // Each of the 20 particles starts within ±half of field_70130_N around the
                        // x and z position and anywhere up to field_70131_O above field_70163_u,
                        // with small random velocities. The server world sends each one to the
                        // clients as a single particle (count 0) moving by its offsets.
                        ((WorldServer) field_70170_p).func_180505_a(EnumParticleTypes.ITEM_CRACK, false,
                            field_70165_t + (field_70146_Z.nextDouble() - 0.5) * field_70130_N,
                            field_70163_u + field_70146_Z.nextDouble() * field_70131_O,
                            field_70161_v + (field_70146_Z.nextDouble() - 0.5) * field_70130_N, 0,
                            (field_70146_Z.nextDouble() - 0.5) * 0.2, field_70146_Z.nextDouble() * 0.2,
                            (field_70146_Z.nextDouble() - 0.5) * 0.2, 1.0D, Item.func_150891_b(Items.field_151045_i));
                    }
                    return;
                }

                // Below 100, smoke appears only when durability is a multiple of 20, which gives
                // four puffs, at 80, 60, 40 and 20.
                if (durability < 100 && durability % 20 == 0) {
                    // Warning visual effect when durability is low
                    ((WorldServer) field_70170_p).func_180505_a(EnumParticleTypes.SMOKE_NORMAL, false,
                        field_70165_t, field_70163_u, field_70161_v, 0, 0, 0, 0, 0);
                }
            }
        }

        // Tier-specific visual effects
        if (field_70170_p.field_72995_K && func_184207_aI()) {
            EnumParticleTypes particle = EnumParticleTypes.SPELL;

            // SPELL is assigned both before the switch and in its default branch, so any tier
            // lacking a case still gets a particle.
            switch (tier) {
                case GOLDEN:
                    particle = EnumParticleTypes.VILLAGER_HAPPY;
                    break;
                case IRON:
                    particle = EnumParticleTypes.REDSTONE;
                    break;
                case DIAMOND:
                    particle = EnumParticleTypes.SPELL_INSTANT;
                    break;
                case WOODEN:
                default:
                    particle = EnumParticleTypes.SPELL;
                    break;
            }

            // Only a broom moving by more than 0.01 on any motion axis leaves a trail, so a
            // hovering rider shows no particles.
            if (Math.abs(field_70159_w) > 0.01 || Math.abs(field_70179_y) > 0.01 || Math.abs(field_70181_x) > 0.01) {
                // The emitter sits half a motion step behind the broom on the x and z axes and 0.2
                // below field_70163_u.
                field_70170_p.func_175688_a(particle,
                    field_70165_t - field_70159_w * 0.5,
                    field_70163_u - 0.2,
                    field_70161_v - field_70179_y * 0.5,
                    0, 0, 0);
            }
        }
    }

    @Override
    protected double getMountSpeed() {
        return tier.speed;
    }

    @Override
    protected void updateMotion(EntityPlayer player) {
        // Apply tier-specific speeds
        this.maxSpeed = tier.maxSpeed;
        // Both fields are overwritten on every call, before the inherited update runs, so a tier
        // change takes effect on the next motion update without further syncing.
        this.mountSpeed = tier.speed;
        super.updateMotion(player);
    }

    @Override
    protected void dropAsItem() {
        if (this.tier != null) {
            // If no item is registered under that name, nothing is dropped at all.
            Item item = Item.func_111206_d("wizardry_tales:" + this.tier.itemName);
            if (item != null) {
                ItemStack stack = new ItemStack(item);

                // Save durability for Diamond tier
                if (tier == BroomTier.DIAMOND && durability > 0) {
                    NBTTagCompound nbt = new NBTTagCompound();
                    nbt.func_74768_a("BroomDurability", durability);
                    nbt.func_74768_a("BroomMaxDurability", maxDurability);
                    stack.func_77982_d(nbt);
                }

                this.func_70099_a(stack, 0.0F);
            }
        }
    }

    public void setBroomTier(BroomTier tier) {
        this.tier = tier;
        // Updates the field and the synced ordinal together; assigning tier directly would leave
        // getBroomTier returning the old value.
        this.field_70180_af.func_187227_b(BROOM_TIER, tier.ordinal());
    }

    public BroomTier getBroomTier() {
        // Returns the synced ordinal's tier when it is in range, and falls back to the field if
        // the read throws or the ordinal is out of bounds.
        try {
            int tierOrdinal = this.field_70180_af.func_187225_a(BROOM_TIER);
            if (tierOrdinal >= 0 && tierOrdinal < BroomTier.values().length) {
                return BroomTier.values()[tierOrdinal];
            }
        } catch (Exception ignored) {
        }
        return this.tier;
    }

    // Durability accessors
    public int getDurability() {
        return durability;
    }

    public int getMaxDurability() {
        return maxDurability;
    }

    /**
     * Sets both values with no range checks; a current value of 0 or less disables wear, saving
     * and the stack tag.
     */
    public void setDurability(int durability, int maxDurability) {
        this.durability = durability;
        this.maxDurability = maxDurability;
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("BroomTier", this.tier.ordinal());
        // Writing is skipped when durability is not positive, so a broken or non-diamond broom
        // saves no durability keys and reloads with -1.
        if (durability > 0) {
            compound.func_74768_a("Durability", durability);
            compound.func_74768_a("MaxDurability", maxDurability);
        }
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        if (compound.func_74764_b("BroomTier")) {
            int tierOrdinal = compound.func_74762_e("BroomTier");
            // An out-of-range ordinal is ignored and the tier stays WOODEN; the field and
            // BROOM_TIER are set together.
            if (tierOrdinal >= 0 && tierOrdinal < BroomTier.values().length) {
                this.setBroomTier(BroomTier.values()[tierOrdinal]);
            }
        }
        if (compound.func_74764_b("Durability")) {
            // Both keys are read whenever "Durability" exists, which holds because the write side
            // always writes them as a pair.
            this.durability = compound.func_74762_e("Durability");
            this.maxDurability = compound.func_74762_e("MaxDurability");
        }
    }
}
