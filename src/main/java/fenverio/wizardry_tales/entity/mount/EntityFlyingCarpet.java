/*
 * A rideable carpet mount built on EntityMagicalMount. Its constructor sets a wider, flatter box
 * than the base, an acceleration of 0.15 per input step and a horizontal cap of 0.8. Movement
 * comes from the base tick. This class adds a client-side particle effect that depends on whether
 * the carpet is ridden and moving, drops a flying_carpet item when broken, and damps the copied
 * pitch further after the base motion update.
 */
package fenverio.wizardry_tales.entity.mount;

import fenverio.wizardry_tales.registry.TalesItems;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;

public class EntityFlyingCarpet extends EntityMagicalMount {

    public EntityFlyingCarpet(World worldIn) {
        super(worldIn);
        // This runs after super, so 1.92 by 0.56 replaces the 1.5 by 0.6 set by the base
        // constructor.
        func_70105_a(1.92F, 0.56F);
        // With maxSpeed 0.8, the base updateMotion also clamps field_70181_x to between -0.4 and
        // 0.4.
        this.mountSpeed = 0.15D;
        this.maxSpeed = 0.8D;
    }

    @Override
    public double func_70042_X() {
        // The negative offset makes the base func_184232_k place a player rider 0.1 below the
        // carpet's own y.
        return -0.1D;
    }

    @Override
    protected double getMountSpeed() {
        // This returns the field rather than a constant, so changing mountSpeed at runtime changes
        // the acceleration.
        return mountSpeed;
    }

    @Override
    protected void dropAsItem() {
        // The drop happens only where field_72995_K is false, and the base func_70097_a already
        // calls this only under the same condition.
        if (!field_70170_p.field_72995_K)
            func_70099_a(new ItemStack(TalesItems.flying_carpet), 0.0F);
    }
    
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if (field_70170_p.field_72995_K) {
            // Check if moving
            boolean isMoving = Math.abs(field_70159_w) > 0.01 || Math.abs(field_70179_y) > 0.01 ||
                    Math.abs(field_70181_x) > 0.01;

            // Moving means some velocity component above 0.01 in size, vertical included; a drift
            // of 0.005 on every axis counts as still.
            if (func_184207_aI() && isMoving) {
                // Main underneath particles when moving
                for (int i = 0; i < 4; i++) {
                    // Offsets fall within -1.2 to 1.2, which spreads the particles across the
                    // 1.92-wide box and slightly past it.
                    double offsetX = (field_70146_Z.nextDouble() - 0.5) * 2.4D;
                    double offsetZ = (field_70146_Z.nextDouble() - 0.5) * 2.4D;
                    double offsetY = field_70146_Z.nextDouble() * 0.5D;
                    // The last three arguments fall in the ranges 0.6 to 1.0, 0.4 to 0.8 and 0.8
                    // to 1.0.
                    field_70170_p.func_175688_a(EnumParticleTypes.SPELL_MOB,
                            field_70165_t + offsetX,
                            field_70163_u - 0.2 + offsetY,
                            field_70161_v + offsetZ,
                            0.6 + field_70146_Z.nextFloat() * 0.4,
                            0.4 + field_70146_Z.nextFloat() * 0.4,
                            0.8 + field_70146_Z.nextFloat() * 0.2);
                }

                // Magical protective ring around the carpet
                double angle = field_70173_aa * 0.1;
                for (int i = 0; i < 2; i++) {
                    // The radius swings between 0.96 and 1.44 as field_70173_aa advances.
                    double radius = 1.2 + Math.sin(field_70173_aa * 0.05) * 0.24;
                    // The two particles sit at angle and at angle plus pi, opposite each other,
                    // and turn by 0.1 radians per step of field_70173_aa.
                    double x = field_70165_t + Math.cos(angle + i * Math.PI) * radius;
                    double z = field_70161_v + Math.sin(angle + i * Math.PI) * radius;
                    field_70170_p.func_175688_a(EnumParticleTypes.ENCHANTMENT_TABLE,
                            x, field_70163_u + 0.1, z,
                            0D, 0.05, 0D);
                }

                // Occasional portal particles below
                if (field_70146_Z.nextInt(3) == 0) {
                    // On about one tick in three, one extra particle appears within 1 block
                    // horizontally, with a downward speed of 0.05 to 0.1.
                    field_70170_p.func_175688_a(EnumParticleTypes.PORTAL,
                            field_70165_t + (field_70146_Z.nextDouble() - 0.5) * 2,
                            field_70163_u - 0.1,
                            field_70161_v + (field_70146_Z.nextDouble() - 0.5) * 2,
                            (field_70146_Z.nextDouble() - 0.5) * 0.1,
                            -0.05 - field_70146_Z.nextDouble() * 0.05,
                            (field_70146_Z.nextDouble() - 0.5) * 0.1);
                }
            } else if (func_184207_aI() && field_70146_Z.nextInt(8) == 0) {
                // Minimal particles when sitting still
                double offsetX = (field_70146_Z.nextDouble() - 0.5) * 2D;
                double offsetZ = (field_70146_Z.nextDouble() - 0.5) * 2D;
                // When ridden but still, about one tick in eight emits a single particle within 1
                // block of the centre, rising at 0.02.
                field_70170_p.func_175688_a(EnumParticleTypes.ENCHANTMENT_TABLE,
                        field_70165_t + offsetX,
                        field_70163_u - 0.1,
                        field_70161_v + offsetZ,
                        0D, 0.02, 0D);
            }
        }
    }

    @Override
    protected void updateMotion(EntityPlayer player) {
        super.updateMotion(player);
        // This runs after the base update, so field_70125_A ends at 0.2 of the rider's pitch (45
        // becomes 9), although the base already passed the halved value to func_70101_b.
        this.field_70125_A = player.field_70125_A * 0.2F;
    }
}
