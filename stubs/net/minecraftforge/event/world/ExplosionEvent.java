// Stand-in for Forge's ExplosionEvent (not the real class).
package net.minecraftforge.event.world;

import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ExplosionEvent extends Event {
    private final World world;
    protected final Explosion explosion;
    public ExplosionEvent(World world, Explosion explosion) { this.world = world; this.explosion = explosion; }
    public World getWorld() { return world; }
    public static class Detonate extends ExplosionEvent {
        public Detonate(World world, Explosion explosion, List<Entity> entities) { super(world, explosion); }
        public List<BlockPos> getAffectedBlocks() { return explosion.func_180343_e(); } // the explosion's own list: removing a position spares that block
    }
}
