// Stand-in for Minecraft's WorldServer (not the real class).
package net.minecraft.world;

import java.util.ArrayList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;

public class WorldServer extends World {
    private final MinecraftServer field_73061_a;
    public WorldServer(MinecraftServer server, long seed) { super(new WorldProvider()); field_73061_a = server; field_73012_v.setSeed(seed); }
    public MinecraftServer func_73046_m() { return field_73061_a; }
    // advances the clock and ticks the ITickable tile entities
    public void func_72835_b() {
        time[0]++;
        for (TileEntity t : new ArrayList<TileEntity>(field_147482_g)) if (t instanceof ITickable && !t.func_145837_r()) ((ITickable) t).func_73660_a();
    }
    // as a client would: one particle moving by offset * speed when count is 0, else count particles spread by the offsets
    public void func_180505_a(EnumParticleTypes t, boolean far, double x, double y, double z, int count, double xo, double yo, double zo, double speed, int... params) {
        if (count == 0) particle(t, far, x, y, z, xo * speed, yo * speed, zo * speed, params);
        for (int i = 0; i < count; i++) particle(t, far, x + field_73012_v.nextGaussian() * xo, y + field_73012_v.nextGaussian() * yo, z + field_73012_v.nextGaussian() * zo, 0, 0, 0, params);
    }
}
