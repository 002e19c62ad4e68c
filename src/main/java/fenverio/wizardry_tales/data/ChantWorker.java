/*
 * The server side of chanting. chant checks a player's words against the config and the Chanting
 * Codex, then spawns the spell's word circle where the player stands, aimed by the targeting word.
 * useMana charges the player behind a spell's focal from the wand in either hand.
 */
package fenverio.wizardry_tales.data;

import fenverio.wizardry_tales.chanting.ChantAdvancedPower;
import fenverio.wizardry_tales.chanting.ChantingCodex;
import fenverio.wizardry_tales.entity.construct.sigils.EntitySpellCreator;
import fenverio.wizardry_tales.entity.construct.sigils.chanting.EntityCircleAreaOnceCast;
import fenverio.wizardry_tales.entity.construct.sigils.chanting.EntityCircleWords;

import electroblob.wizardry.item.IManaStoringItem;

import java.util.List;
import java.util.Locale;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;

public final class ChantWorker {
    /**
     * How far a chant looks for the entity it aims at.
     */
    private static final double REACH = 16D;

    private ChantWorker() {}

    public static void chant(EntityPlayerMP player, List<String> words) {
        if (!Tales.chanting.chanting) { tell(player, "Chanting has been disabled."); return; }
        String refusal = ChantingCodex.refusal(player, words);
        if (refusal != null) { tell(player, refusal); return; }
        String shape = "";
        boolean power = false, entity = false, block = false;
        for (String word : words) {
            String lower = word.toLowerCase(Locale.ROOT);
            power |= ChantAdvancedPower.handles(lower);
            entity |= "entity".equals(lower);
            block |= "block".equals(lower);
            if (shape.isEmpty() && ("me".equals(lower) || "area".equals(lower) || "zone".equals(lower))) shape = lower;
        }
        if (!power) { tell(player, "Your chant has no power word."); return; }
        EntityCircleWords circle;
        if ("area".equals(shape)) {
            circle = new EntityCircleAreaOnceCast(player.field_70170_p, words);
        } else {
            EntitySpellCreator creator = new EntitySpellCreator(player.field_70170_p, words, shape);
            // The shape me assigns no target: the spell lands on its caster.
            if (!"me".equals(shape)) {
                Entity looked = lookedAt(player);
                if (entity) creator.setDelayedTarget(looked, 2);
                else if (block) creator.setDelayedTarget(player, 1);
                else if (looked != null) creator.setDelayedTarget(looked, 0);
            }
            circle = creator;
        }
        circle.setCaster(player);
        circle.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, 0F);
        if (player.field_70170_p.func_72838_d(circle)) ChantingCodex.chantCompleted(player);
    }

    /**
     * Charges the player behind focal: the focal itself or a word circle's caster. Creative players
     * pay nothing; anyone else needs a wand holding the amount, rounded up, in the main or off hand.
     */
    public static boolean useMana(Entity focal, double amount, boolean consume) {
        Entity payer = focal instanceof EntityCircleWords ? ((EntityCircleWords) focal).getCaster() : focal;
        if (!(payer instanceof EntityPlayer)) return false;
        EntityPlayer player = (EntityPlayer) payer;
        if (player.field_71075_bZ.field_75098_d) return true;
        int cost = (int) Math.ceil(amount);
        for (EnumHand hand : EnumHand.values()) {
            ItemStack stack = player.func_184586_b(hand);
            if (!(stack.func_77973_b() instanceof IManaStoringItem)) continue;
            IManaStoringItem wand = (IManaStoringItem) stack.func_77973_b();
            if (wand.getMana(stack) < cost) continue;
            if (consume) wand.consumeMana(stack, cost, player);
            return true;
        }
        return false;
    }

    /**
     * The nearest entity whose box the player's look crosses within reach, or null.
     */
    private static Entity lookedAt(EntityPlayer player) {
        Vec3d eyes = player.func_174824_e(1.0F);
        Vec3d end = eyes.func_178787_e(player.func_70676_i(1.0F).func_186678_a(REACH));
        RayTraceResult wall = player.field_70170_p.func_72901_a(eyes, end, false);
        double best = wall == null ? REACH * REACH : eyes.func_72436_e(wall.field_72307_f);
        Entity found = null;
        AxisAlignedBB area = player.func_174813_aQ().func_186662_g(REACH);
        for (Entity candidate : player.field_70170_p.func_72839_b(player, area)) {
            if (candidate instanceof EntityCircleWords) continue;
            RayTraceResult hit = candidate.func_174813_aQ().func_186662_g(0.3D).func_72327_a(eyes, end);
            if (hit == null) continue;
            double distance = eyes.func_72436_e(hit.field_72307_f);
            if (distance < best) { best = distance; found = candidate; }
        }
        return found;
    }

    private static void tell(EntityPlayer player, String message) {
        player.func_145747_a(new TextComponentString(message));
    }
}
