/*
 * A short-lived word circle that turns its words into a delayed spell through SpellCreation when
 * it despawns. Both constructors set lifetime to 1. setDelayedTarget records an optional target as
 * a UUID plus a targeting int. That state goes into the spawn data and the NBT, so clients and
 * reloaded copies agree on it. On despawn the target is looked up by UUID among field_72996_f;
 * when no target was assigned, the caster is used instead.
 */
package fenverio.wizardry_tales.entity.construct.sigils;

import fenverio.wizardry_tales.entity.construct.sigils.chanting.EntityCircleWords;
import fenverio.wizardry_tales.events.SpellCreation;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntitySpellCreator extends EntityCircleWords {

    /**
     * This is null either when no target was assigned or when setDelayedTarget got null;
     * delayedTargetAssigned tells the two cases apart.
     */
    private UUID delayedTargetId;
    private boolean delayedTargetAssigned;
    private int delayedTargeting;

    public EntitySpellCreator(World world) {
        super(world);
        // lifetime is set after super, so it replaces whatever value the parent constructor
        // leaves.
        this.lifetime = 1;
    }

    public EntitySpellCreator(World world, List<String> words, String location) {
        super(world, words);
        setLocation(location);
        this.lifetime = 1;
    }

    public void setDelayedTarget(Entity target, int targeting) {
        // A target counts as assigned even when it is null, and despawn then creates no spell.
        this.delayedTargetAssigned = true;
        this.delayedTargetId = target == null ? null : target.func_110124_au();
        this.delayedTargeting = targeting;
    }

    @Override
    public void writeSpawnData(ByteBuf data) {
        super.writeSpawnData(data);
        data.writeBoolean(this.delayedTargetAssigned);
        // A presence flag comes first, so a null id costs one false byte and the two longs are
        // written only when an id exists.
        data.writeBoolean(this.delayedTargetId != null);
        if (this.delayedTargetId != null) {
            data.writeLong(this.delayedTargetId.getMostSignificantBits());
            data.writeLong(this.delayedTargetId.getLeastSignificantBits());
        }
        data.writeInt(this.delayedTargeting);
    }

    @Override
    public void readSpawnData(ByteBuf data) {
        super.readSpawnData(data);
        this.delayedTargetAssigned = data.readBoolean();
        // Java evaluates the arguments left to right, so the first long read is the most
        // significant half, matching writeSpawnData.
        this.delayedTargetId = data.readBoolean() ? new UUID(data.readLong(), data.readLong()) : null;
        this.delayedTargeting = data.readInt();
    }

    @Override
    protected void func_70014_b(@Nonnull NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74757_a("DelayedTargetAssigned", this.delayedTargetAssigned);
        tag.func_74768_a("DelayedTargeting", this.delayedTargeting);
        if (this.delayedTargetId != null) {
            tag.func_186854_a("DelayedTarget", this.delayedTargetId);
        }
    }

    @Override
    protected void func_70037_a(@Nonnull NBTTagCompound tag) {
        super.func_70037_a(tag);
        this.delayedTargetAssigned = tag.func_74767_n("DelayedTargetAssigned");
        this.delayedTargeting = tag.func_74762_e("DelayedTargeting");
        // If the key is absent the id is null, and with DelayedTargetAssigned true despawn then
        // finds no target.
        this.delayedTargetId = tag.func_186855_b("DelayedTarget") ? tag.func_186857_a("DelayedTarget") : null;
    }

    @Override
    public void despawn() {
        super.despawn();
        // Only a caster that is an EntityPlayer leads to a spell.
        if (getCaster() != null && getCaster() instanceof EntityPlayer) {
            Entity target = this.delayedTargetAssigned ? findDelayedTarget() : getCaster();
            // The spell is skipped only when a target was assigned but not found. For example, if
            // the target with id X is no longer in field_72996_f, no spell is created.
            if (!this.delayedTargetAssigned || target != null) {
                SpellCreation.createDelayedSpell(this.words, this, target, !field_70170_p.field_72995_K, this.delayedTargeting);
            }
        }
    }

    private Entity findDelayedTarget() {
        if (this.delayedTargetId == null) {
            return null;
        }
        // This scans field_72996_f in order, so its cost grows with the number of entities listed;
        // it returns null when none matches.
        for (Entity entity : this.field_70170_p.field_72996_f) {
            if (this.delayedTargetId.equals(entity.func_110124_au())) {
                return entity;
            }
        }
        return null;
    }

}
