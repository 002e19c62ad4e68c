/*
 * Base class for rideable mounts that fly under a player's control. Each tick, func_70071_h_
 * either steers from a player first passenger through updateMotion or, with no such rider and
 * where field_72995_K is false, applies gravity and drag. It then moves by the current velocity,
 * zeroes the axes that collided, and removes the mount below y -64. updateMotion turns forward and
 * strafe input into acceleration along the mount's yaw, climbs or dives on forward input when
 * pitch is past 30 degrees, and clamps speed by maxSpeed. Subclasses supply the item drop and the
 * acceleration.
 */
package fenverio.wizardry_tales.entity.mount;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public abstract class EntityMagicalMount extends Entity {

    /**
     * This is added to field_70181_x every tick when nothing steers the mount.
     */
    protected static final double GRAVITY = -0.04D;

    protected double mountSpeed = 0.0D;
    protected double maxSpeed = 1.0D;
    protected boolean inputForward = false;
    protected boolean inputBack = false;
    protected boolean inputLeft = false;
    protected boolean inputRight = false;
    protected boolean inputUp = false;
    protected boolean inputDown = false;

    public EntityMagicalMount(World worldIn) {
        super(worldIn);
        this.field_70156_m = true;
        this.func_70105_a(1.5F, 0.6F);
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    public boolean func_70067_L() {
        // The mount stays collidable until field_70128_L is set.
        return !this.field_70128_L;
    }

    @Override
    public boolean func_70104_M() {
        return true;
    }

    @Override
    public double func_70042_X() {
        return 0.0D;
    }

    public boolean canRiderInteract() {
        return true;
    }

    @Override
    public boolean shouldDismountInWater(Entity rider) {
        return false;
    }

    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) {
        // Using the mount without sneaking makes the player ride it; this is handled only where
        // field_72995_K is false, and the other side returns false.
        if (!field_70170_p.field_72995_K && !player.func_70093_af()) {
            player.func_184220_m(this);
            return true;
        }
        return false;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Only a player first passenger steers. Any other rider leaves the mount on gravity and
        // 0.98 drag.
        if (func_184207_aI() && func_184179_bs() instanceof EntityPlayer) {
            updateMotion((EntityPlayer) func_184179_bs());
        } else {
            if (!field_70170_p.field_72995_K) {
                this.field_70181_x += GRAVITY;
                this.field_70159_w *= 0.98D;
                this.field_70179_y *= 0.98D;
            }
        }

        // The move runs on both sides with whatever velocity is current.
        this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);

        // A horizontal collision stops both horizontal axes, not only the blocked one.
        if (this.field_70123_F) {
            this.field_70159_w = 0.0D;
            this.field_70179_y = 0.0D;
        }

        if (this.field_70124_G) {
            this.field_70181_x = 0.0D;

        }

        // Below y -64 the mount is removed through func_70076_C without dropping an item.
        if (!field_70170_p.field_72995_K && this.field_70163_u < -64.0D) {
            this.func_70076_C();
        }
    }

    protected void updateMotion(EntityPlayer player) {
        // The mount takes the rider's yaw, while pitch is halved (40 becomes 20); both are then
        // applied through func_70101_b.
        this.field_70177_z = player.field_70177_z;
        this.field_70125_A = player.field_70125_A * 0.5F;
        this.func_70101_b(field_70177_z, field_70125_A);

        float forward = player.field_191988_bg;
        float strafe = player.field_70702_br;

        // With no input, horizontal velocity loses 5 percent a tick and snaps to 0 below 0.01.
        // From 0.8 this takes about 86 ticks.
        if (forward == 0 && strafe == 0) {
            this.field_70159_w *= 0.95D;
            this.field_70179_y *= 0.95D;
            
            // Slow down nicely, but don't brake instantly
            if (Math.abs(field_70159_w) < 0.01D) this.field_70159_w = 0;
            if (Math.abs(field_70179_y) < 0.01D) this.field_70179_y = 0;
        } else {
            // Horizontal movement
            float sinYaw = MathHelper.func_76126_a(this.field_70177_z * 0.017453292F);
            float cosYaw = MathHelper.func_76134_b(this.field_70177_z * 0.017453292F);

            // Input is rotated by yaw. At yaw 0, forward 1 adds getMountSpeed to field_70179_y
            // only; at yaw 90 it subtracts it from field_70159_w.
            this.field_70159_w += (strafe * cosYaw - forward * sinYaw) * getMountSpeed();
            this.field_70179_y += (forward * cosYaw + strafe * sinYaw) * getMountSpeed();
        }

        // Vertical Axis
        if (func_184207_aI()) {
            // Vertical control needs forward input. Pitch below -30 climbs by half of
            // getMountSpeed per tick, pitch above 30 sinks by 0.3 of it, and anything else decays.
            // For the carpet's 0.15, looking up steeply adds 0.075 a tick.
            if (forward > 0) {
                // Press W:
                if (player.field_70125_A < -30.0F) {
                    this.field_70181_x += getMountSpeed() * 0.5D;
                } else if (player.field_70125_A > 30.0F) {
                    this.field_70181_x -= getMountSpeed() * 0.3D;
                } else {
                    this.field_70181_x *= 0.95D;
                }
            } else {
                // Without forward input, vertical speed decays 5 percent a tick and snaps to 0
                // below 0.01, so the mount settles into a hover.
                this.field_70181_x *= 0.95D;
                if (Math.abs(field_70181_x) < 0.01D) this.field_70181_x = 0;
            }
        } else {
            this.field_70181_x += GRAVITY;
        }

        // Speed Limit
        double horizontalSpeed = Math.sqrt(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y);
        if (horizontalSpeed > this.maxSpeed) {
            this.field_70159_w = (this.field_70159_w / horizontalSpeed) * this.maxSpeed;
            this.field_70179_y = (this.field_70179_y / horizontalSpeed) * this.maxSpeed;
        }
        
        // Vertical speed limit
        this.field_70181_x = MathHelper.func_151237_a(this.field_70181_x, -this.maxSpeed * 0.5D, this.maxSpeed * 0.5D);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Invulnerable sources are rejected first. Any damage whose func_76346_g is a player
        // breaks the mount in one hit, dropping its item before func_70106_y; other damage is
        // ignored.
        if (this.func_180431_b(source)) return false;
        if (!field_70170_p.field_72995_K && !this.field_70128_L && source.func_76346_g() instanceof EntityPlayer) {
            this.dropAsItem();
            this.func_70106_y();
            return true;
        }
        return false;
    }

    protected abstract void dropAsItem();
    protected abstract double getMountSpeed();

    @Nullable
    public Entity func_184179_bs() {
        // The first passenger is the controller, and the result is null when there are no
        // passengers.
        return this.func_184188_bt().isEmpty() ? null : this.func_184188_bt().get(0);
    }

    /**
     * This returns true only when that first passenger is a player.
     */
    public boolean func_184186_bw() {
        return this.func_184179_bs() instanceof EntityPlayer;
    }

    @Override
    public void func_184232_k(Entity passenger) {
        super.func_184232_k(passenger);
        // After the default placement, a player rider is moved to the mount's x and z at y plus
        // func_70042_X, and copies the mount's yaw values.
        if (passenger instanceof EntityPlayer && this.func_184207_aI()) {
            // Place the rider at the mount's position, shifted by the mounted offset
            passenger.func_70107_b(this.field_70165_t, this.field_70163_u + this.func_70042_X(), this.field_70161_v);

            passenger.field_70177_z = this.field_70177_z;
            passenger.field_70126_B = this.field_70126_B;
        }
    }

    /**
     * No mount-specific fields are read here or written below.
     */
    @Override
    protected void func_70037_a(NBTTagCompound compound) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
    }

    /**
     * Fall damage is ignored.
     */
    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
    }

    @Override
    public boolean func_70112_a(double distance) {
        // The argument is compared against 4096, which is 64 squared.
        return distance < 64 * 64;
    }

    @Override
    protected boolean func_70041_e_() {
        return false;
    }
}
