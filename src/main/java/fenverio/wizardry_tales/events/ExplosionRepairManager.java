/*
 * Remembers what explosions break so the restore word can put it back. Each detonation records the
 * state and tile data of the blocks on its list, except fortified blocks, which are taken off the
 * list and so survive. Recorded containers are emptied so their contents come back with the restore
 * instead of also dropping. queueRestore charges for the recorded blocks near a spell and queues them
 * lowest first; the world tick then puts a few back each tick.
 */
package fenverio.wizardry_tales.events;

import fenverio.wizardry_tales.api.Solver;
import fenverio.wizardry_tales.data.ChantWorker;
import fenverio.wizardry_tales.data.chanting.SpellParams;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "wizardry_tales")
public final class ExplosionRepairManager {
    /**
     * Blocks put back per world tick.
     */
    private static final int RESTORES_PER_TICK = 4;
    private static final Map<World, Map<BlockPos, Long>> FORTIFIED = new WeakHashMap<World, Map<BlockPos, Long>>();
    private static final Map<World, List<Broken>> BROKEN = new WeakHashMap<World, List<Broken>>();
    private static final Map<World, ArrayDeque<Broken>> QUEUE = new WeakHashMap<World, ArrayDeque<Broken>>();

    private ExplosionRepairManager() {}

    /**
     * Keeps the block at pos out of explosions for duration seconds.
     */
    public static void fortifyBlock(World world, BlockPos pos, int duration) {
        FORTIFIED.computeIfAbsent(world, w -> new HashMap<BlockPos, Long>()).put(pos.func_185334_h(), world.func_82737_E() + Solver.asTicks(duration));
    }

    @SubscribeEvent
    public static void onDetonate(ExplosionEvent.Detonate event) {
        World world = event.getWorld();
        if (world.field_72995_K) return;
        Map<BlockPos, Long> fortified = FORTIFIED.get(world);
        List<Broken> broken = BROKEN.computeIfAbsent(world, w -> new ArrayList<Broken>());
        for (Iterator<BlockPos> it = event.getAffectedBlocks().iterator(); it.hasNext(); ) {
            BlockPos pos = it.next();
            Long until = fortified == null ? null : fortified.get(pos);
            if (until != null && world.func_82737_E() < until) { it.remove(); continue; }
            IBlockState state = world.func_180495_p(pos);
            if (state.func_185904_a().func_76222_j()) continue;
            TileEntity tile = world.func_175625_s(pos);
            broken.add(new Broken(pos.func_185334_h(), state, tile == null ? null : tile.func_189515_b(new NBTTagCompound())));
            if (tile instanceof IInventory) for (int i = 0; i < ((IInventory) tile).func_70302_i_(); i++) ((IInventory) tile).func_70299_a(i, ItemStack.field_190927_a);
        }
    }

    /**
     * Queues every recorded block within range of the spell's centre, charging one mana a block.
     * With nothing recorded nearby the player is told so and pays nothing.
     */
    public static void queueRestore(EntityPlayer player, SpellParams spell) {
        World world = player.field_70170_p;
        BlockPos center = spell.ray != null && spell.ray.field_72313_a == RayTraceResult.Type.BLOCK ? spell.ray.func_178782_a()
                : spell.pos != null ? new BlockPos(spell.pos) : player.func_180425_c();
        double radius = Math.max(1D, spell.range.num());
        List<Broken> broken = BROKEN.get(world), near = new ArrayList<Broken>();
        if (broken != null) for (Broken block : broken) if (block.pos.func_177951_i(center) <= radius * radius) near.add(block);
        if (near.isEmpty()) { player.func_145747_a(new TextComponentString("There is nothing to restore nearby.")); return; }
        if (!ChantWorker.useMana(spell.focal, near.size(), true)) { player.func_145747_a(new TextComponentString("Not enough mana to restore " + near.size() + " blocks.")); return; }
        broken.removeAll(near);
        near.sort(Comparator.comparingInt(block -> block.pos.func_177956_o()));
        QUEUE.computeIfAbsent(world, w -> new ArrayDeque<Broken>()).addAll(near);
        player.func_145747_a(new TextComponentString("Restoring " + near.size() + " blocks."));
    }

    /**
     * Called at the end of each server world tick: puts back queued blocks and drops old fortifications.
     */
    public static void tickWorld(World world) {
        Map<BlockPos, Long> fortified = FORTIFIED.get(world);
        if (fortified != null) fortified.values().removeIf(until -> world.func_82737_E() >= until);
        ArrayDeque<Broken> queue = QUEUE.get(world);
        for (int i = 0; queue != null && i < RESTORES_PER_TICK && !queue.isEmpty(); i++) {
            Broken block = queue.poll();
            world.func_180501_a(block.pos, block.state, 3);
            TileEntity tile = block.tile == null ? null : world.func_175625_s(block.pos);
            if (tile != null) { tile.func_145839_a(block.tile); tile.func_70296_d(); }
        }
    }

    private static final class Broken {
        final BlockPos pos; final IBlockState state; final NBTTagCompound tile;
        Broken(BlockPos pos, IBlockState state, NBTTagCompound tile) { this.pos = pos; this.state = state; this.tile = tile; }
    }
}
