/*
 * Size helpers for the transform word. setEntityDimensions sets an entity's width and height and
 * rebuilds its box around its feet; restoreTransformSize puts back a size saved under the older
 * Artemis keys, when the saved state carries them.
 */
package fenverio.wizardry_tales.chanting;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;

public final class ChantPower {
    private ChantPower() {}

    public static void restoreTransformSize(Entity target, NBTTagCompound saved) {
        if (saved.func_74764_b("ArtemisDefaultWidth") && saved.func_74764_b("ArtemisDefaultHeight")) {
            setEntityDimensions(target, saved.func_74760_g("ArtemisDefaultWidth"), saved.func_74760_g("ArtemisDefaultHeight"));
        }
    }

    public static void setEntityDimensions(Entity target, float width, float height) {
        target.field_70130_N = width;
        target.field_70131_O = height;
        double half = width / 2D;
        target.func_174826_a(new AxisAlignedBB(target.field_70165_t - half, target.field_70163_u, target.field_70161_v - half,
                target.field_70165_t + half, target.field_70163_u + height, target.field_70161_v + half));
    }
}
