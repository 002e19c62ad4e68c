/*
 * Everything one chanted spell knows when its words are applied: where and by whom it is cast, what
 * it targets, the chant's words and the values its modifier words set. SpellCreation fills it on the
 * server when a word circle despawns.
 */
package fenverio.wizardry_tales.data.chanting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class SpellParams {
    public World world;
    /**
     * The entity the spell is cast through: a word circle, whose caster pays for it.
     */
    public Entity focal;
    public Entity target;
    /**
     * 0 for no targeting word, 1 for block, 2 for entity.
     */
    public int castingTargeting;
    public RayTraceResult ray;
    public Vec3d pos;
    public Value shape = new Value("");
    public Value potency = new Value(1F);
    public Value duration = new Value(10F);
    public Value size = new Value(2F);
    public Value lifetime = new Value(10F);
    public Value range = new Value(16F);
    public boolean hasEffects;
    /**
     * Every word of the chant, lowercased.
     */
    public List<String> set;
    /**
     * The words around the one being applied, as typed: previous, next and next2.
     */
    public Map<String, String> keys = new HashMap<String, String>();
    public boolean processingTargetedBlocks;
    public boolean targetedBlocksPaid;

    /**
     * A modifier's value, kept as typed. num() reads it as a number and val() as text.
     */
    public static final class Value {
        private final String text;

        public Value(String text) { this.text = text; }

        public Value(float number) { this.text = Float.toString(number); }

        public float num() {
            try {
                return Float.parseFloat(text);
            } catch (NumberFormatException notNumber) {
                return 0F;
            }
        }

        public String val() { return text; }
    }
}
