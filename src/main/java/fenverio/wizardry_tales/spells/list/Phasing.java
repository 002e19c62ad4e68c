/*
 * The phasing spell's view: while the local player is phasing, PhasingViewHandler loads this
 * post-processing shader chain.
 */
package fenverio.wizardry_tales.spells.list;

import net.minecraft.util.ResourceLocation;

public final class Phasing {
    public static final ResourceLocation SHADER = new ResourceLocation("wizardry_tales", "shaders/post/phasing.json");

    private Phasing() {}
}
