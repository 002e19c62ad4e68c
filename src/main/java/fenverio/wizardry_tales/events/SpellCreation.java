/*
 * Turns a despawning word circle into a spell on the server. It reads the chant's modifier values,
 * aims the caster's look for the ray, fills SpellParams and applies each power word through
 * ChantAdvancedPower, with the neighbouring words as its keys. The zone shape applies the words once
 * per block of a cube around the aimed block.
 */
package fenverio.wizardry_tales.events;

import fenverio.wizardry_tales.chanting.ChantAdvancedPower;
import fenverio.wizardry_tales.data.chanting.SpellParams;
import fenverio.wizardry_tales.entity.construct.sigils.chanting.EntityCircleWords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public final class SpellCreation {
    private SpellCreation() {}

    /**
     * The modifier values of a chant: a modifier word followed by a number sets it, and the rest
     * keep their defaults.
     */
    public static Map<String, SpellParams.Value> values(List<String> words) {
        Map<String, SpellParams.Value> values = new HashMap<String, SpellParams.Value>();
        values.put("potency", new SpellParams.Value(1F));
        values.put("duration", new SpellParams.Value(10F));
        values.put("size", new SpellParams.Value(2F));
        values.put("lifetime", new SpellParams.Value(10F));
        values.put("range", new SpellParams.Value(16F));
        for (int i = 0; i + 1 < words.size(); i++) {
            String key = words.get(i).toLowerCase(Locale.ROOT);
            if ("durations".equals(key)) key = "duration";
            if (values.containsKey(key) && words.get(i + 1).matches("-?\\d+(\\.\\d+)?")) values.put(key, new SpellParams.Value(words.get(i + 1)));
        }
        return values;
    }

    public static void createDelayedSpell(List<String> words, EntityCircleWords circle, Entity target, boolean server, int targeting) {
        if (!server) return;
        EntityLivingBase caster = circle.getCaster();
        SpellParams spell = new SpellParams();
        Map<String, SpellParams.Value> values = values(words);
        spell.world = circle.field_70170_p;
        spell.focal = circle;
        spell.target = target;
        spell.castingTargeting = targeting;
        spell.potency = values.get("potency");
        spell.duration = values.get("duration");
        spell.size = values.get("size");
        spell.lifetime = values.get("lifetime");
        spell.range = values.get("range");
        if (caster != null) {
            Vec3d eyes = caster.func_174824_e(1.0F);
            spell.ray = spell.world.func_72901_a(eyes, eyes.func_178787_e(caster.func_70676_i(1.0F).func_186678_a(spell.range.num())), false);
        }
        spell.pos = circle.func_174791_d();
        spell.shape = new SpellParams.Value(circle.getLocation());
        spell.set = new ArrayList<String>();
        for (String word : words) spell.set.add(word.toLowerCase(Locale.ROOT));
        spell.hasEffects = spell.set.contains("glow");
        if (!"zone".equalsIgnoreCase(circle.getLocation())) {
            applyWords(words, caster, spell);
            return;
        }
        // The zone covers a cube of radius size, clamped to 1..8, around the aimed block, one block
        // at a time, with the payment shared by the whole pass.
        BlockPos center = spell.ray != null && spell.ray.field_72313_a == RayTraceResult.Type.BLOCK ? spell.ray.func_178782_a() : new BlockPos(spell.pos);
        int radius = Math.max(1, Math.min(8, Math.round(spell.size.num())));
        spell.processingTargetedBlocks = true;
        spell.ray = null;
        for (BlockPos block : BlockPos.func_177980_a(center.func_177982_a(-radius, -radius, -radius), center.func_177982_a(radius, radius, radius))) {
            spell.pos = new Vec3d(block.func_177958_n() + 0.5D, block.func_177956_o() + 0.5D, block.func_177952_p() + 0.5D);
            applyWords(words, caster, spell);
        }
    }

    private static void applyWords(List<String> words, EntityLivingBase caster, SpellParams spell) {
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i).toLowerCase(Locale.ROOT);
            if (!ChantAdvancedPower.handles(word)) continue;
            spell.keys = new HashMap<String, String>();
            if (i > 0) spell.keys.put("previous", words.get(i - 1));
            if (i + 1 < words.size()) spell.keys.put("next", words.get(i + 1));
            if (i + 2 < words.size()) spell.keys.put("next2", words.get(i + 2));
            ChantAdvancedPower.apply(word, caster, spell);
        }
    }
}
