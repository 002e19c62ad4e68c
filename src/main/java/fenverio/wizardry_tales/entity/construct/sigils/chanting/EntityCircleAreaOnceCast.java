/*
 * The circle of a chant shaped "area". When it despawns it casts its words once on every living
 * entity within size blocks, each in entity mode (targeting 2).
 */
package fenverio.wizardry_tales.entity.construct.sigils.chanting;

import fenverio.wizardry_tales.events.SpellCreation;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityCircleAreaOnceCast extends EntityCircleWords {

    public EntityCircleAreaOnceCast(World world) {
        super(world);
    }

    public EntityCircleAreaOnceCast(World world, List<String> words) {
        super(world, words);
        setLocation("area");
    }

    @Override
    public void despawn() {
        super.despawn();
        if (field_70170_p.field_72995_K || getCaster() == null) return;
        double radius = SpellCreation.values(words).get("size").num();
        for (EntityLivingBase entity : field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ().func_186662_g(radius))) {
            if (entity.func_70068_e(this) <= radius * radius)
                SpellCreation.createDelayedSpell(words, this, entity, true, 2);
        }
    }
}
