/*
 * A circle of chanted words standing where it was cast. It keeps its words, its shape word
 * (location) and its caster, lives for lifetime ticks and then despawns, which is where subclasses
 * act. Words and location travel in the spawn data; words, location and caster in the NBT.
 */
package fenverio.wizardry_tales.entity.construct.sigils.chanting;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

/**
 * Subclasses put their effect in despawn, which onUpdate calls once when the circle's age reaches
 * lifetime. The caster is held both as a live reference and as its UUID. After a reload only the
 * UUID survives, and getCaster finds the entity again by scanning the world's loaded entities. The
 * caster is not part of the spawn data.
 */
public abstract class EntityCircleWords extends Entity implements IEntityAdditionalSpawnData {

    /**
     * Ticks until the circle despawns.
     */
    protected int lifetime = 20;
    /**
     * Subclasses read this list when they cast. It is always a private copy, whether set by the
     * constructor, readSpawnData or NBT loading.
     */
    protected List<String> words = new ArrayList<String>();
    private String location = "";
    private UUID casterId;
    /**
     * A cache that is filled lazily by getCaster. It is not saved; casterId is the value that
     * persists.
     */
    private EntityLivingBase caster;

    public EntityCircleWords(World world) {
        super(world);
        // The circle is two blocks wide and a tenth of a block tall.
        this.func_70105_a(2.0F, 0.1F);
    }

    public EntityCircleWords(World world, List<String> words) {
        this(world);
        // The list is copied, so later changes to the caller's list do not reach the circle.
        this.words = new ArrayList<String>(words);
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setCaster(EntityLivingBase caster) {
        this.caster = caster;
        this.casterId = caster == null ? null : caster.func_110124_au();
    }

    public EntityLivingBase getCaster() {
        // The lookup runs only while the reference is missing but an id is known. It scans every
        // loaded entity and keeps the last living match. If the caster is not loaded, the result
        // stays null and the scan repeats on the next call.
        if (caster == null && casterId != null) {
            for (Entity entity : field_70170_p.field_72996_f) {
                if (casterId.equals(entity.func_110124_au()) && entity instanceof EntityLivingBase) caster = (EntityLivingBase) entity;
            }
        }
        return caster;
    }

    /**
     * Called once, when the lifetime runs out, just before the circle is removed.
     */
    public void despawn() {}

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // The isDead check makes despawn run at most once, even if onUpdate is called again before
        // removal. This runs on both the client and the server, so subclasses test the world's
        // remote flag themselves.
        if (this.field_70173_aa >= lifetime && !this.field_70128_L) {
            despawn();
            func_70106_y();
        }
    }

    @Override
    public void writeSpawnData(ByteBuf data) {
        data.writeInt(lifetime);
        ByteBufUtils.writeUTF8String(data, location);
        // The words are joined with single spaces. A word that itself contains a space comes back
        // as two words.
        ByteBufUtils.writeUTF8String(data, String.join(" ", words));
    }

    @Override
    public void readSpawnData(ByteBuf data) {
        lifetime = data.readInt();
        location = ByteBufUtils.readUTF8String(data);
        String joined = ByteBufUtils.readUTF8String(data);
        words = new ArrayList<String>();
        // Empty pieces are dropped, so an empty word list returns as an empty list, not as [""].
        for (String word : joined.split(" ")) if (!word.isEmpty()) words.add(word);
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74768_a("Lifetime", lifetime);
        tag.func_74778_a("Location", location);
        NBTTagList list = new NBTTagList();
        for (String word : words) list.func_74742_a(new NBTTagString(word));
        tag.func_74782_a("Words", list);
        if (casterId != null) tag.func_186854_a("Caster", casterId);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        lifetime = tag.func_74762_e("Lifetime");
        location = tag.func_74779_i("Location");
        // Type 8 asks for a list of string tags. A missing or differently typed list reads as
        // empty.
        NBTTagList list = tag.func_150295_c("Words", 8);
        words = new ArrayList<String>();
        for (int i = 0; i < list.func_74745_c(); i++) words.add(list.func_150307_f(i));
        // With no saved caster the id stays null, and getCaster then returns null.
        casterId = tag.func_186855_b("Caster") ? tag.func_186857_a("Caster") : null;
    }
}
