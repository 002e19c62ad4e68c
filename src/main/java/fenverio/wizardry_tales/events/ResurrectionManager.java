/*
 * Remembers the creatures that die, with their NBT and place, so the resurrect word can bring the
 * latest one near a spell back at full health. Players are not recorded.
 */
package fenverio.wizardry_tales.events;

import fenverio.wizardry_tales.data.ChantWorker;
import fenverio.wizardry_tales.data.chanting.SpellParams;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Deaths are appended in order to one list shared by every world, and an entry leaves it only when
 * its resurrection succeeds. resurrect first calls useMana with false, then rebuilds the creature
 * from its saved NBT. Only after the world accepts the creature does it call useMana with true and
 * drop the record. A refused spawn therefore charges nothing, and the same death can be tried
 * again.
 */
@Mod.EventBusSubscriber(modid = "wizardry_tales")
public final class ResurrectionManager {
    /**
     * Mana charged for one resurrection, whatever the creature.
     */
    private static final double COST = 20D;
    private static final List<Death> DEATHS = new ArrayList<Death>();

    private ResurrectionManager() {}

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        ResourceLocation id = EntityList.func_191301_a(entity);
        // Client-side deaths, players and entities with no registry key are not recorded. Without
        // the key, EntityList could not create the entity again.
        if (entity.field_70170_p.field_72995_K || entity instanceof EntityPlayer || id == null) return;
        // The full NBT includes the creature's UUID. That is why the world can refuse the copy
        // while the old body is still loaded.
        DEATHS.add(new Death(entity.field_70170_p, id, entity.func_189511_e(new NBTTagCompound()), entity.func_174791_d()));
    }

    /**
     * Brings back the latest creature that died within range of the spell's centre.
     */
    public static void resurrect(EntityPlayer player, SpellParams spell) {
        World world = player.field_70170_p;
        // The centre is the hit point of a block ray if there is one, else the spell position,
        // else the player's position.
        Vec3d center = spell.ray != null && spell.ray.field_72313_a == RayTraceResult.Type.BLOCK ? spell.ray.field_72307_f
                : spell.pos != null ? spell.pos : player.func_174791_d();
        // The radius is at least 1. Range 0 searches 1 block around the centre; range 16 compares
        // squared distances against 256.
        double radius = Math.max(1D, spell.range.num());
        Death latest = null;
        // A later match overwrites an earlier one. Since deaths are appended in order, the most
        // recent death in range wins. Worlds are compared by identity.
        for (Death death : DEATHS) if (death.world == world && death.pos.func_72436_e(center) <= radius * radius) latest = death;
        if (latest == null) { player.func_145747_a(new TextComponentString("Nothing has died nearby to resurrect.")); return; }
        if (!ChantWorker.useMana(spell.focal, COST, false)) { player.func_145747_a(new TextComponentString("Not enough mana to resurrect.")); return; }
        Entity entity = EntityList.func_188429_b(latest.id, world);
        // If the entity cannot be created, nothing has been charged and the record stays.
        if (!(entity instanceof EntityLivingBase)) return;
        EntityLivingBase living = (EntityLivingBase) entity;
        // The saved NBT holds the dying state. The death timer and health are reset after reading,
        // or the creature would come back dead or still dying.
        living.func_70020_e(latest.tag);
        living.field_70725_aQ = 0;
        living.func_70606_j(living.func_110138_aP());
        // The creature returns where it died, keeping the rotation it had in its NBT.
        living.func_70012_b(latest.pos.field_72450_a, latest.pos.field_72448_b, latest.pos.field_72449_c, living.field_70177_z, living.field_70125_A);
        // The world refuses it while the body is still there (same UUID): keep the record and the mana.
        if (!world.func_72838_d(living)) { player.func_145747_a(new TextComponentString("The body has not faded yet.")); return; }
        ChantWorker.useMana(spell.focal, COST, true);
        DEATHS.remove(latest);
        player.func_145747_a(new TextComponentString("Resurrected " + living.func_70005_c_() + "."));
    }

    private static final class Death {
        final World world; final ResourceLocation id; final NBTTagCompound tag; final Vec3d pos;
        Death(World world, ResourceLocation id, NBTTagCompound tag, Vec3d pos) { this.world = world; this.id = id; this.tag = tag; this.pos = pos; }
    }
}
