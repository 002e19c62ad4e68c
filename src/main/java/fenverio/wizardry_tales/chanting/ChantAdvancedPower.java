/*
 * Carries out the advanced chant words on the server. apply picks a target position and integer
 * cost and duration from the spell, charges mana through pay, and hands off to one helper per
 * word. Timed effects keep an absolute world-time expiry, plus any saved state, in persistent NBT.
 * Reflect and shield fields, transformations and disarms live on the entity and are checked by
 * tickEntity. Barricade blocks and paused spawners are per world and are undone by tickWorld;
 * barricade blocks still standing when the server stops are undone by releaseTemporaryBlocks.
 * Nothing expires unless those tick hooks keep being called, and enforceTransformDimensions must
 * run so that form and restored sizes stay applied.
 */
package fenverio.wizardry_tales.chanting;

import fenverio.wizardry_tales.WizardryTales;
import fenverio.wizardry_tales.api.Solver;
import fenverio.wizardry_tales.data.ChantWorker;
import fenverio.wizardry_tales.data.PacketMagic;
import fenverio.wizardry_tales.data.chanting.SpellParams;
import fenverio.wizardry_tales.data.packets.PacketSenseMarkers;
import fenverio.wizardry_tales.data.packets.PacketTransform;
import fenverio.wizardry_tales.entity.construct.sigils.chanting.EntityCircleAreaOnceCast;
import fenverio.wizardry_tales.events.ExplosionRepairManager;
import fenverio.wizardry_tales.events.ResurrectionManager;
import fenverio.wizardry_tales.gui.TalesGuiHandler;
import fenverio.wizardry_tales.registry.TalesEffects;

import electroblob.wizardry.registry.WizardryBlocks;
import electroblob.wizardry.tileentity.TileEntityTimer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockNetherWart;
import net.minecraft.block.BlockOre;
import net.minecraft.block.IGrowable;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Implementations for the advanced chant spell words. Temporary effects are
 * tracked so they expire on their own.
 */
public final class ChantAdvancedPower {
    /**
     * Entity NBT keys for the reflect field: the absolute expiry tick, the radius in blocks, and
     * whether particles are drawn. activateField writes them and tickField reads them and removes
     * all three on expiry.
     */
    private static final String REFLECT_UNTIL = "wizardry_tales_reflect_until";
    private static final String REFLECT_RADIUS = "wizardry_tales_reflect_radius";
    private static final String REFLECT_FX = "wizardry_tales_reflect_fx";
    /**
     * The same three keys for the shield field. Because they are separate from the reflect keys,
     * both fields can run on one entity at the same time.
     */
    private static final String SHIELD_UNTIL = "wizardry_tales_shield_until";
    private static final String SHIELD_RADIUS = "wizardry_tales_shield_radius";
    private static final String SHIELD_FX = "wizardry_tales_shield_fx";
    /**
     * Transform keys: the expiry tick, the compound of pre-transform state that clearTransform
     * reads, and per-form flags. Of the flags, transform only writes TRANSFORM_FLYING; the slow
     * fall, gliding and aquatic keys are only ever removed here.
     */
    private static final String TRANSFORM_UNTIL = "wizardry_tales_transform_until";
    private static final String TRANSFORM_STATE = "wizardry_tales_transform_state";
    private static final String TRANSFORM_SLOW_FALL = "wizardry_tales_transform_slow_fall";
    private static final String TRANSFORM_FLYING = "wizardry_tales_transform_flying";
    private static final String TRANSFORM_GLIDING = "wizardry_tales_transform_gliding";
    private static final String TRANSFORM_AQUATIC = "wizardry_tales_transform_aquatic";
    /**
     * Set by clearTransform when a width and height were saved. It makes
     * enforceTransformDimensions keep reapplying the restored size until a final pass clears it.
     */
    private static final String TRANSFORM_RESTORE_PENDING = "wizardry_tales_transform_restore_size";
    /**
     * Disarm keys: the expiry tick and the list of removed hand items, each holding a slot index
     * and a serialized stack.
     */
    private static final String DISARM_UNTIL = "wizardry_tales_disarm_until";
    private static final String DISARM_ITEMS = "wizardry_tales_disarmed_items";
    /**
     * Keys kept in a mob spawner's tile data rather than entity data: the expiry tick and the
     * spawn delay saved before the spawner was paused.
     */
    private static final String SPAWNER_UNTIL = "wizardry_tales_disarm_until";
    private static final String SPAWNER_DELAY = "wizardry_tales_original_spawn_delay";
    /**
     * Temporary barricade and cage blocks, grouped per world. Weak keys let an unloaded world's
     * list be collected. The map is also locked explicitly around iteration and computeIfAbsent,
     * because those are compound operations.
     */
    private static final Map<World, List<TimedCage>> CAGES = Collections.synchronizedMap(new WeakHashMap<World, List<TimedCage>>());
    /**
     * Lazily filled cache of whether a block class overrides the activation method, so reflection
     * runs once per class. It is a plain HashMap with no locking.
     */
    private static final Map<Class<?>, Boolean> INTERACTIVE_BLOCKS = new HashMap<Class<?>, Boolean>();
    /**
     * The sense scan visits up to (2r+1)^3 positions, so a cap of 24 limits one cast to 49^3 =
     * 117,649 block checks.
     */
    private static final int MAX_SENSE_RADIUS = 24;
    private ChantAdvancedPower() {}

    /**
     * Lets callers test a word before calling apply. apply checks it again, so passing an unknown
     * word there does nothing.
     */
    public static boolean handles(String word) {
        switch (word) {
            case "harvest": case "grow": case "illuminate": case "reflect":
            case "extinguish": case "shield": case "barricade": case "fortify":
            case "restore": case "resurrect": case "disarm": case "transform":
            case "locate": case "stash": case "sense":
                return true;
            default:
                return false;
        }
    }

    public static void apply(String word, EntityLivingBase caster, SpellParams spell) {
        // Returns for foreign words and on the client world, so every chant word can be passed in
        // safely and only the server changes state.
        if (!handles(word) || spell.world.field_72995_K) return;
        // Locate is skipped while targeted blocks are processed.
        if ("locate".equals(word) && spell.processingTargetedBlocks) return;
        World w = spell.world;
        Entity target = spell.target;
        // Position priority: the targeted entity's block in entity mode (castingTargeting 2), then
        // the block hit by the ray, then spell.pos, then the caster's own position.
        BlockPos pos = spell.castingTargeting == 2 && target != null ? target.func_180425_c()
                : spell.ray != null && spell.ray.field_72313_a == RayTraceResult.Type.BLOCK ? spell.ray.func_178782_a()
                : spell.pos == null ? caster.func_180425_c() : new BlockPos(spell.pos);
        // Both values are rounded and floored at 1, so potency 0.4 still costs 1 mana and duration
        // 0 still lasts one second. Shield, barricade and transform charge 2x this cost and
        // fortify charges 1.5x.
        int cost = Math.max(1, Math.round(spell.potency.num()));
        int duration = Math.max(1, Math.round(spell.duration.num()));
        switch (word) {
            case "harvest": harvest(w, pos, spell); break;
            case "grow": grow(w, caster, pos, spell); break;
            case "sense": sense(caster, spell); break;
            case "illuminate": if (pay(spell, cost)) illuminate(w, pos, spell.ray, duration); break;
            // Radius is size rounded and clamped to 1..8. For example, size 12.6 rounds to 13 and
            // becomes 8.
            case "extinguish": if (pay(spell, cost)) extinguish(w, target, pos, Math.max(1, Math.min(8, Math.round(spell.size.num())))); break;
            case "reflect": {
                // Reflect and shield fall back to the caster when the target is missing or not
                // living.
                EntityLivingBase subject = target instanceof EntityLivingBase ? (EntityLivingBase) target : caster;
                if (subject != null && pay(spell, cost)) activateField(subject, false, Math.max(1, Math.min(16, Math.round(spell.size.num()))), duration, spell.hasEffects);
                break;
            }
            case "shield": {
                EntityLivingBase subject = target instanceof EntityLivingBase ? (EntityLivingBase) target : caster;
                // Shield lasts for lifetime instead of duration and costs double. Its radius is
                // clamped to 1..16, the same as reflect.
                if (subject != null && pay(spell, cost * 2D)) activateField(subject, true, Math.max(1, Math.min(16, Math.round(spell.size.num()))), Math.max(1, Math.round(spell.lifetime.num())), spell.hasEffects);
                break;
            }
            case "barricade":
                if (pay(spell, cost * 2D)) {
                    int size = Math.max(1, Math.min(4, Math.round(spell.size.num())));
                    // The barricade lasts for duration only when the spell set names "duration" or
                    // "durations"; otherwise it uses lifetime. Size is clamped to 1..4.
                    boolean longActionTime = spell.set != null && spell.set.stream().anyMatch(k -> "duration".equalsIgnoreCase(k) || "durations".equalsIgnoreCase(k));
                    int life = Math.max(1, Math.round(longActionTime ? spell.duration.num() : spell.lifetime.num()));
                    // In entity mode the target is boxed in where it stands; otherwise a wall goes
                    // up at the hit block, oriented by the caster's facing.
                    if (spell.castingTargeting == 2 && target != null) cageEntity(w, target, size, life); else barricadeBlock(w, caster, pos, spell.ray, size, life);
                }
                break;
            // Fortify works only in block mode (castingTargeting 1).
            case "fortify": if (spell.castingTargeting == 1 && pay(spell, cost * 1.5D)) ExplosionRepairManager.fortifyBlock(w, pos, duration); break;
            case "restore": if (caster instanceof EntityPlayer) ExplosionRepairManager.queueRestore((EntityPlayer) caster, spell); break;
            case "resurrect": if (caster instanceof EntityPlayer) ResurrectionManager.resurrect((EntityPlayer) caster, spell); break;
            case "disarm":
                // Any failure of the first test, including a refused payment, falls through to a
                // second payment attempt and tries to pause a spawner at pos.
                if (spell.castingTargeting == 2 && target instanceof EntityLivingBase && pay(spell, cost)) disarm((EntityLivingBase) target, duration);
                else if (pay(spell, cost)) disarmSpawner(w, pos, duration);
                break;
            case "transform": transform(caster, target, spell, cost, duration); break;
            case "locate": locate(caster, spell); break;
            case "stash": {
                // Stash opens only when the previous keyword was "open" or the set contains
                // "open". It costs a flat 5 mana and opens a GUI with zero coordinates.
                boolean open = (spell.keys != null && "open".equals(spell.keys.get("previous")))
                        || (spell.set != null && spell.set.contains("open"));
                if (open && caster instanceof EntityPlayer && pay(spell, 5D)) {
                    ((EntityPlayer) caster).openGui(WizardryTales.instance, TalesGuiHandler.STASH, w, 0, 0, 0);
                }
                break;
            }
            default: break;
        }
    }

    /**
     * Normal casts charge on every call. When one spell is applied across many targeted blocks,
     * the first successful charge sets targetedBlocksPaid and later calls in that pass return true
     * for free. A failed charge leaves the flag unset, so the next block tries again.
     */
    private static boolean pay(SpellParams spell, double amount) {
        if (!spell.processingTargetedBlocks) return ChantWorker.useMana(spell.focal, amount, true);
        if (spell.targetedBlocksPaid) return true;
        boolean ok = ChantWorker.useMana(spell.focal, amount, true);
        if (ok) spell.targetedBlocksPaid = true;
        return ok;
    }

    /**
     * Skipped in entity mode. It needs a crop at pos or directly above or below it, full maturity
     * and 2 mana. It drops the block's items with fortune 0 and then sets the block's default
     * state, which for crops is age 0, so the plant is replanted in place.
     */
    private static void harvest(World world, BlockPos pos, SpellParams spell) {
        if (spell.castingTargeting == 2) return;
        BlockPos plant = findCrop(world, pos);
        if (plant == null || !isMature(world.func_180495_p(plant)) || !pay(spell, 2D)) return;
        IBlockState state = world.func_180495_p(plant);
        state.func_177230_c().func_176226_b(world, plant, state, 0);
        world.func_180501_a(plant, state.func_177230_c().func_176223_P(), 3);
    }

    private static void grow(World world, EntityLivingBase caster, BlockPos pos, SpellParams spell) {
        if (spell.castingTargeting != 2) {
            // The ray's hit block is tried first and pos is the fallback, so grow still works when
            // pos came from spell.pos or the caster.
            BlockPos origin = spell.ray != null && spell.ray.field_72313_a == RayTraceResult.Type.BLOCK ? spell.ray.func_178782_a() : pos;
            BlockPos plant = findGrowable(world, origin, pos);
            if (plant != null) {
                IBlockState state = world.func_180495_p(plant);
                IGrowable growable = (IGrowable) state.func_177230_c();
                // Mana is charged only after the growable agrees it can grow, so a fully grown
                // plant costs nothing. The bonemeal-style growth step then runs once, using the
                // world's random source.
                if (growable.func_176473_a(world, plant, state, false) && pay(spell, 2D)) {
                    growable.func_176474_b(world, world.field_73012_v, plant, state);
                    world.func_175718_b(2005, plant, 0);
                }
            }
        }
        // The entangle part runs independently of plant growth. The shape "me" entangles the
        // caster; otherwise the spell's target is used.
        Entity grasp = "me".equalsIgnoreCase(spell.shape.val()) ? caster : spell.target;
        // Not used in block mode. In entity mode distance does not matter; otherwise the entity
        // must be within 2 blocks of the centre of pos (squared distance < 4). The cost is 2 per
        // second, so duration 3 costs 6 mana, and the effect is applied at amplifier 2.
        if (spell.castingTargeting != 1 && grasp instanceof EntityLivingBase
                && (spell.castingTargeting == 2 || grasp.func_70092_e(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5) < 4) && pay(spell, Math.max(1, Math.round(spell.duration.num())) * 2D)) {
            ((EntityLivingBase) grasp).func_70690_d(new PotionEffect(TalesEffects.entangled, Solver.asTicks(Math.max(1, Math.round(spell.duration.num()))), 2));
        }
    }

    /**
     * Checks origin, then the block above and below it, then the same three around the fallback,
     * and returns the first loaded IGrowable. When origin equals fallback, the second group simply
     * repeats the first.
     */
    private static BlockPos findGrowable(World world, BlockPos origin, BlockPos fallback) {
        for (BlockPos candidate : new BlockPos[]{origin, origin.func_177984_a(), origin.func_177977_b(), fallback, fallback.func_177984_a(), fallback.func_177977_b()}) {
            if (world.func_175667_e(candidate) && world.func_180495_p(candidate).func_177230_c() instanceof IGrowable) return candidate;
        }
        return null;
    }

    /**
     * Only players on the server can receive the marker packet, so other casters return at once.
     */
    private static void sense(EntityLivingBase caster, SpellParams spell) {
        if (!(caster instanceof EntityPlayerMP)) return;
        World world = caster.field_70170_p;
        // Unlike apply, the ray hit takes priority over an entity target, and the caster's exact
        // coordinates are the last fallback.
        BlockPos center = spell.ray != null && spell.ray.field_72313_a == RayTraceResult.Type.BLOCK
                ? spell.ray.func_178782_a()
                : spell.castingTargeting == 2 && spell.target != null
                ? spell.target.func_180425_c()
                : new BlockPos(caster.field_70165_t, caster.field_70163_u, caster.field_70161_v);
        // Radius comes from range unless "size" appears in the set. Either way it is clamped to
        // 1..MAX_SENSE_RADIUS.
        int radius = Math.max(1, Math.min(MAX_SENSE_RADIUS, Math.round(spell.range.num())));
        if (spell.set != null && spell.set.stream().anyMatch(token -> "size".equalsIgnoreCase(token))) {
            radius = Math.max(1, Math.min(MAX_SENSE_RADIUS, Math.round(spell.size.num())));
        }
        List<BlockPos> found = new ArrayList<>();
        int radiusSq = radius * radius;
        // Y is clamped to the world's height so that scans near the bottom or top never leave the
        // valid build range.
        int minY = Math.max(0, center.func_177956_o() - radius);
        int maxY = Math.min(world.func_72940_L() - 1, center.func_177956_o() + radius);
        for (int x = -radius; x <= radius; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // Keeps only positions inside a sphere. With radius 2, offset (1,1,1) stays
                    // because 3 <= 4, but (2,1,0) is dropped because 5 > 4.
                    if (x * x + (y - center.func_177956_o()) * (y - center.func_177956_o()) + z * z > radiusSq) continue;
                    BlockPos candidate = center.func_177982_a(x, y - center.func_177956_o(), z);
                    // Unloaded positions are skipped so the scan does not load chunks. Matches are
                    // stored as immutable copies.
                    if (world.func_175667_e(candidate) && isSenseTarget(world, candidate)) found.add(candidate.func_185334_h());
                }
            }
        }
        // An empty scan charges nothing and sends nothing.
        if (found.isEmpty()) return;
        // Sorted nearest first, so the 1024 cap below keeps the positions closest to the centre.
        Collections.sort(found, (first, second) -> Double.compare(first.func_177951_i(center), second.func_177951_i(center)));
        if (found.size() > 1024) found = new ArrayList<>(found.subList(0, 1024));
        // Cost is 4 plus one per 128 markers. For example, 256 markers cost 6, and the 1024
        // maximum costs 12.
        if (!pay(spell, 4D + found.size() / 128D)) return;
        // Glow time is duration clamped to 1..60 seconds and converted at 20 ticks per second.
        // Duration 90, for example, gives 1200 ticks.
        int glowTicks = Math.max(1, Math.min(60, Math.round(spell.duration.num()))) * 20;
        PacketSenseMarkers packet =
                new PacketSenseMarkers(found, world.field_73011_w.getDimension(), glowTicks);
        // Markers go only to the caster; other players see nothing.
        PacketMagic.network.sendTo(packet, (EntityPlayerMP) caster);
    }

    /**
     * Counts ores, either by class or by a registry path that contains "ore", blocks that have a
     * tile entity, and blocks whose class overrides right-click activation. Null or unloaded input
     * is rejected before the world is read.
     */
    public static boolean isSenseTarget(World world, BlockPos pos) {
        if (world == null || pos == null || !world.func_175667_e(pos)) return false;
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        ResourceLocation key = block.getRegistryName();
        if (block instanceof BlockOre || (key != null && key.func_110623_a().toLowerCase().contains("ore"))) return true;
        if (block instanceof BlockContainer || block instanceof ITileEntityProvider || block.hasTileEntity(state)) return true;
        return overridesBlockActivation(block);
    }

    /**
     * getMethod also finds inherited public methods, so a declaring class other than Block means
     * some class in the hierarchy overrides it. If no such public method exists the result is
     * false. Both answers are cached per class.
     */
    private static boolean overridesBlockActivation(Block block) {
        Class<?> type = block.getClass();
        Boolean cached = INTERACTIVE_BLOCKS.get(type);
        if (cached != null) return cached;
        boolean overrides = false;
        try {
            Method method = type.getMethod("func_180639_a",
                    World.class, BlockPos.class, IBlockState.class, EntityPlayer.class,
                    EnumHand.class, EnumFacing.class,
                    float.class, float.class, float.class);
            overrides = method.getDeclaringClass() != Block.class;
        } catch (NoSuchMethodException ignored) {}
        INTERACTIVE_BLOCKS.put(type, overrides);
        return overrides;
    }

    /**
     * Checks pos, then above, then below, and accepts only crops and nether wart. Unlike
     * findGrowable it does not check whether the chunk is loaded.
     */
    private static BlockPos findCrop(World world, BlockPos pos) {
        for (BlockPos candidate : new BlockPos[]{pos, pos.func_177984_a(), pos.func_177977_b()}) {
            Block block = world.func_180495_p(candidate).func_177230_c();
            if (block instanceof BlockCrops || block instanceof BlockNetherWart) return candidate;
        }
        return null;
    }

    /**
     * Finds the integer property named "age" and compares it with the largest allowed value;
     * wheat, for example, runs 0..7 and counts as mature only at 7. Blocks without an integer age
     * property are never mature.
     */
    private static boolean isMature(IBlockState state) {
        for (Map.Entry<IProperty<?>, Comparable<?>> entry : state.func_177228_b().entrySet()) {
            if ("age".equals(entry.getKey().func_177701_a()) && entry.getValue() instanceof Integer) {
                int max = 0;
                for (Object value : entry.getKey().func_177700_c()) if (value instanceof Integer) max = Math.max(max, (Integer) value);
                return ((Integer) entry.getValue()) >= max;
            }
        }
        return false;
    }

    /**
     * When the ray hit a block, the light goes on the neighbouring block on the hit face. The
     * target must be replaceable or already a magic light, and an existing light only has its
     * timer lifetime refreshed.
     */
    private static void illuminate(World world, BlockPos hit, RayTraceResult ray, int duration) {
        BlockPos placement = ray != null && ray.field_72313_a == RayTraceResult.Type.BLOCK ? hit.func_177972_a(ray.field_178784_b) : hit;
        IBlockState existing = world.func_180495_p(placement);
        if (!existing.func_185904_a().func_76222_j() && existing.func_177230_c() != WizardryBlocks.magic_light) return;
        if (existing.func_177230_c() == WizardryBlocks.magic_light || world.func_180501_a(placement, WizardryBlocks.magic_light.func_176223_P(), 3)) {
            TileEntity tile = world.func_175625_s(placement);
            if (tile instanceof TileEntityTimer) ((TileEntityTimer) tile).setLifetime(Solver.asTicks(duration));
        }
    }

    private static void extinguish(World world, Entity target, BlockPos center, int radius) {
        // The entity box grows by the radius horizontally and by max(2, radius/2) vertically, so
        // radius 8 reaches 4 blocks up and radius 3 reaches 2. The fire sweep below always covers
        // only 2 blocks up and down.
        AxisAlignedBB box = new AxisAlignedBB(center).func_72314_b(radius, Math.max(2, radius / 2), radius);
        for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box)) if (e.func_70027_ad()) e.func_70066_B();
        // The spell target is also put out even when it stands outside the box.
        if (target instanceof EntityLivingBase && ((EntityLivingBase) target).func_70027_ad()) ((EntityLivingBase) target).func_70066_B();
        BlockPos.func_177980_a(center.func_177982_a(-radius, -2, -radius), center.func_177982_a(radius, 2, radius)).forEach(p -> {
            // Every fire block in the swept cube is set to air.
            if (world.func_180495_p(p).func_177230_c() == Blocks.field_150480_ab) world.func_175698_g(p);
        });
    }

    /**
     * Expiry is the current world time plus duration * 20 ticks. Recasting overwrites all three
     * keys, so the latest cast sets the radius, the expiry and the particle flag.
     */
    private static void activateField(EntityLivingBase subject, boolean shield, int radius, int duration, boolean effects) {
        NBTTagCompound d = subject.getEntityData();
        String until = shield ? SHIELD_UNTIL : REFLECT_UNTIL, size = shield ? SHIELD_RADIUS : REFLECT_RADIUS, fx = shield ? SHIELD_FX : REFLECT_FX;
        d.func_74772_a(until, subject.field_70170_p.func_82737_E() + duration * 20L);
        d.func_74768_a(size, radius); d.func_74757_a(fx, effects);
    }

    /**
     * A per-tick server hook for living entities. It advances the reflect field, then the shield
     * field, then the transform state, then the disarm expiry, and each one is read from the
     * entity's NBT.
     */
    public static void tickEntity(EntityLivingBase subject) {
        if (subject.field_70170_p.field_72995_K) return;
        NBTTagCompound d = subject.getEntityData();
        long time = subject.field_70170_p.func_82737_E();
        tickField(subject, d, time, false);
        tickField(subject, d, time, true);
        if (d.func_74764_b(TRANSFORM_UNTIL)) {
            if (time >= d.func_74763_f(TRANSFORM_UNTIL)) clearTransform(subject, d);
            else {
                // While the form is active, saved state with the extra attribute or size keys is
                // reverted and trimmed. That state is handled only once, because
                // migrateLegacyTransformState removes those keys.
                migrateLegacyTransformState(subject, d);
                if (d.func_74767_n(TRANSFORM_FLYING)) {
                    // Flying forms get no gravity and a fall distance reset every tick, so landing
                    // after flight causes no fall damage.
                    subject.func_189654_d(true);
                    subject.field_70143_R = 0F;
                }
            }
        }
        // Disarmed items come back once the stored expiry tick is reached.
        if (d.func_74764_b(DISARM_UNTIL) && time >= d.func_74763_f(DISARM_UNTIL)) restoreDisarm(subject, d);
    }

    /**
     * Removes reflect and shield keys and reverts an active transformation right away, and reports
     * whether anything was removed. Disarms and paused spawners are left alone.
     */
    public static boolean dispelReflectShieldTransform(EntityLivingBase target) {
        if (target == null || target.field_70170_p.field_72995_K) return false;
        NBTTagCompound data = target.getEntityData();
        boolean removed = false;
        for (String key : new String[]{REFLECT_UNTIL, REFLECT_RADIUS, REFLECT_FX,
                SHIELD_UNTIL, SHIELD_RADIUS, SHIELD_FX}) {
            if (data.func_74764_b(key)) {
                data.func_82580_o(key);
                removed = true;
            }
        }
        if (data.func_74764_b(TRANSFORM_UNTIL)) {
            clearTransform(target, data);
            removed = true;
        }
        return removed;
    }

    private static void clearTransform(EntityLivingBase target, NBTTagCompound data) {
        NBTTagCompound previous = data.func_74775_l(TRANSFORM_STATE);
        // Type 10 is the NBT compound tag id, so only compound entries are read. A missing key
        // gives an empty list and the restore step does nothing.
        NBTTagList previousAttributes = previous.func_150295_c("Attributes", 10);
        restoreTransformAttributes(target, previousAttributes);
        if (previous.func_74764_b("NoGravity")) target.func_189654_d(previous.func_74767_n("NoGravity"));
        // Health is restored only when attributes were saved, and it is capped at the restored
        // maximum. A saved 30 with the maximum back at 20 gives 20.
        if (previous.func_74764_b("Health") && previous.func_74764_b("Attributes")) target.func_70606_j((float) Math.min(previous.func_74769_h("Health"), target.func_110138_aP()));
        if (target instanceof EntityPlayer && previous.func_74764_b("EyeHeight")) ((EntityPlayer) target).eyeHeight = previous.func_74760_g("EyeHeight");
        ChantPower.restoreTransformSize(target, previous);
        // The size is applied now and also recorded as pending, so enforceTransformDimensions
        // keeps forcing it on later ticks.
        if (previous.func_74764_b("Width") && previous.func_74764_b("Height")) {
            ChantPower.setEntityDimensions(target, previous.func_74760_g("Width"), previous.func_74760_g("Height"));
            data.func_74776_a("wizardry_tales_transform_restore_width", previous.func_74760_g("Width"));
            data.func_74776_a("wizardry_tales_transform_restore_height", previous.func_74760_g("Height"));
            data.func_74757_a(TRANSFORM_RESTORE_PENDING, true);
        }
        // Restores the player's saved flight permission, flying state and fly speed, then sends
        // the abilities to the client.
        if (target instanceof EntityPlayerMP && previous.func_74764_b("PlayerAllowFlying")) {
            EntityPlayerMP player = (EntityPlayerMP) target;
            player.field_71075_bZ.field_75101_c = previous.func_74767_n("PlayerAllowFlying");
            player.field_71075_bZ.field_75100_b = previous.func_74767_n("PlayerIsFlying");
            player.field_71075_bZ.func_75092_a(previous.func_74760_g("PlayerFlySpeed"));
            player.func_71016_p();
        }
        // Removes every transform key, so tickEntity stops treating the entity as transformed. The
        // pending restore keys stay behind.
        data.func_82580_o(TRANSFORM_STATE);
        data.func_82580_o(TRANSFORM_SLOW_FALL);
        data.func_82580_o(TRANSFORM_FLYING);
        data.func_82580_o(TRANSFORM_GLIDING);
        data.func_82580_o(TRANSFORM_AQUATIC);
        data.func_82580_o(TRANSFORM_UNTIL);
        // Tells clients in the dimension with an empty form name, zero ticks and the original
        // width and height.
        PacketMagic.network.sendToDimension(new PacketTransform(
                target.func_145782_y(), "", 0, previous.func_74760_g("Width"), previous.func_74760_g("Height")), target.field_71093_bK);
    }

    /**
     * For each attribute the entity has, it looks for a saved entry with the same name. It clears
     * that attribute's modifiers and then either resets it to the attribute's default ("Added") or
     * restores the saved base value and modifiers. Attributes with no saved entry are not touched.
     */
    private static void restoreTransformAttributes(EntityLivingBase target, NBTTagList saved) {
        for (IAttributeInstance instance : target.func_110140_aT().func_111146_a()) {
            String name = instance.func_111123_a().func_111108_a();
            for (int i = 0; i < saved.func_74745_c(); i++) {
                NBTTagCompound entry = saved.func_150305_b(i);
                if (!name.equals(entry.func_74779_i("Name"))) continue;
                instance.func_142049_d();
                if (entry.func_74767_n("Added")) {
                    instance.func_111128_a(instance.func_111123_a().func_111110_b());
                } else {
                    instance.func_111128_a(entry.func_74769_h("Base"));
                    NBTTagList modifiers = entry.func_150295_c("Modifiers", 10);
                    for (int j = 0; j < modifiers.func_74745_c(); j++) {
                        NBTTagCompound raw = modifiers.func_150305_b(j);
                        // UUID.fromString throws on a malformed string. The ids come from
                        // saveTransformAttribute's UUID.toString, so they parse.
                        AttributeModifier modifier = new AttributeModifier(UUID.fromString(raw.func_74779_i("Id")),
                                raw.func_74779_i("Name"), raw.func_74769_h("Amount"), raw.func_74762_e("Operation"));
                        modifier.func_111168_a(raw.func_74767_n("Saved"));
                        instance.func_111121_a(modifier);
                    }
                }
                break;
            }
        }
    }

    /**
     * Acts only on saved state that carries full attributes (without HealthOnly) or form or
     * Artemis size keys. It reverts those attributes and the size at once and then deletes the
     * keys, so the form continues with its remaining effects and this code runs only once.
     */
    private static void migrateLegacyTransformState(EntityLivingBase target, NBTTagCompound data) {
        NBTTagCompound saved = data.func_74775_l(TRANSFORM_STATE);
        boolean oldAttributes = saved.func_74764_b("Attributes") && !saved.func_74767_n("HealthOnly");
        boolean oldFormSize = saved.func_74764_b("FormWidth") || saved.func_74764_b("FormHeight");
        boolean oldArtemis = saved.func_74764_b("ArtemisDefaultWidth") || saved.func_74764_b("ArtemisDefaultHeight");
        if (!oldAttributes && !oldFormSize && !oldArtemis) return;
        if (oldAttributes) {
            restoreTransformAttributes(target, saved.func_150295_c("Attributes", 10));
            if (saved.func_74764_b("Health")) target.func_70606_j((float) Math.min(saved.func_74769_h("Health"), target.func_110138_aP()));
        }
        ChantPower.restoreTransformSize(target, saved);
        if (saved.func_74764_b("Width") && saved.func_74764_b("Height")) {
            ChantPower.setEntityDimensions(target, saved.func_74760_g("Width"), saved.func_74760_g("Height"));
        }
        // Gravity is turned back on unless the form is marked as flying.
        if (!data.func_74767_n(TRANSFORM_FLYING)) target.func_189654_d(false);
        for (String obsolete : new String[]{"Attributes", "Health", "FormWidth", "FormHeight", "ArtemisTrans",
                "ArtemisDefaultWidth", "ArtemisDefaultHeight"}) saved.func_82580_o(obsolete);
        data.func_82580_o(TRANSFORM_SLOW_FALL);
        data.func_82580_o(TRANSFORM_GLIDING);
        data.func_82580_o(TRANSFORM_AQUATIC);
        data.func_74782_a(TRANSFORM_STATE, saved);
    }

    /**
     * While a form is active, this pins a player's eye height to the form's eye height. After
     * clearTransform it reapplies the saved size; non-players clear the pending keys on the first
     * call, but players keep them until a call with finalPlayerPass set.
     */
    public static void enforceTransformDimensions(EntityLivingBase target, boolean finalPlayerPass) {
        if (target == null || target.field_70170_p == null || target.field_70170_p.field_72995_K) return;
        NBTTagCompound data = target.getEntityData();
        if (data.func_74764_b(TRANSFORM_UNTIL)) {
            NBTTagCompound state = data.func_74775_l(TRANSFORM_STATE);
            if (target instanceof EntityPlayer && state.func_74764_b("FormEyeHeight")) {
                ((EntityPlayer) target).eyeHeight = state.func_74760_g("FormEyeHeight");
            }
        } else if (data.func_74767_n(TRANSFORM_RESTORE_PENDING)) {
            ChantPower.setEntityDimensions(target,
                    data.func_74760_g("wizardry_tales_transform_restore_width"),
                    data.func_74760_g("wizardry_tales_transform_restore_height"));
            if (!(target instanceof EntityPlayer) || finalPlayerPass) {
                data.func_82580_o(TRANSFORM_RESTORE_PENDING);
                data.func_82580_o("wizardry_tales_transform_restore_width");
                data.func_82580_o("wizardry_tales_transform_restore_height");
            }
        }
    }

    /**
     * On expiry all three keys for the field are removed. Otherwise every deflectable entity
     * inside the subject's box, grown by the radius, is pushed outward.
     */
    private static void tickField(EntityLivingBase subject, NBTTagCompound d, long time, boolean shield) {
        String untilKey = shield ? SHIELD_UNTIL : REFLECT_UNTIL;
        if (!d.func_74764_b(untilKey)) return;
        if (time >= d.func_74763_f(untilKey)) { d.func_82580_o(untilKey); d.func_82580_o(shield ? SHIELD_RADIUS : REFLECT_RADIUS); d.func_82580_o(shield ? SHIELD_FX : REFLECT_FX); return; }
        int radius = Math.max(1, d.func_74762_e(shield ? SHIELD_RADIUS : REFLECT_RADIUS));
        // The field outline is drawn every 6 ticks and deflection particles every 4 ticks, but
        // only when effects were enabled at cast time.
        if (d.func_74767_n(shield ? SHIELD_FX : REFLECT_FX) && time % 6L == 0L) renderField(subject, radius, shield);
        AxisAlignedBB box = subject.func_174813_aQ().func_186662_g(radius);
        for (Entity e : subject.field_70170_p.func_72872_a(Entity.class, box)) {
            if (e == subject || !isDeflectable(e, shield)) continue;
            // The direction runs from the subject to the entity, normalized. When their positions
            // coincide the result is near zero, so the push goes straight up instead.
            Vec3d away = e.func_174791_d().func_178788_d(subject.func_174791_d()).func_72432_b();
            if (away.func_189985_c() < 0.001D) away = new Vec3d(0, 1, 0);
            // The push keeps the entity's own speed but never drops below 0.6. Velocity (0.3, 0,
            // 0.4) has speed 0.5 and is raised to 0.6, and a 0.15 upward lift is added. The
            // velocity-changed flag makes the new motion reach clients.
            double speed = Math.max(0.6D, Math.sqrt(e.field_70159_w * e.field_70159_w + e.field_70181_x * e.field_70181_x + e.field_70179_y * e.field_70179_y));
            e.field_70159_w = away.field_72450_a * speed;
            e.field_70181_x = away.field_72448_b * speed + 0.15D;
            e.field_70179_y = away.field_72449_c * speed;
            e.field_70133_I = true;
            if (d.func_74767_n(shield ? SHIELD_FX : REFLECT_FX) && time % 4L == 0L) sendFieldParticles(subject, e.field_70165_t, e.field_70163_u + e.field_70131_O / 2D, e.field_70161_v, shield);
        }
    }

    /**
     * Reflect affects only projectiles; shield also affects primed TNT and falling blocks. The &&
     * binds before the ||.
     */
    private static boolean isDeflectable(Entity entity, boolean shield) {
        return entity instanceof IProjectile || shield && (entity instanceof EntityTNTPrimed || entity instanceof EntityFallingBlock);
    }

    private static void sendFieldParticles(EntityLivingBase subject, double x, double y, double z, boolean shield) {
        if (!(subject.field_70170_p instanceof WorldServer)) return;
        if (shield) spawnAmber((WorldServer) subject.field_70170_p, x, y, z);
        else ((WorldServer) subject.field_70170_p).func_180505_a(EnumParticleTypes.SPELL_WITCH, true, x, y, z, 2, 0.12D, 0.12D, 0.12D, 0.02D);
    }

    /**
     * Shield draws a sphere of six rings from the top pole (theta 0) to the bottom pole (theta
     * pi), each with radius r*sin(theta). Reflect draws a flat 12-point ring at mid-body height.
     */
    private static void renderField(EntityLivingBase subject, int radius, boolean shield) {
        if (!(subject.field_70170_p instanceof WorldServer)) return; WorldServer world = (WorldServer) subject.field_70170_p; double cy = subject.field_70163_u + subject.field_70131_O * 0.5D;
        if (shield) {
            int latitudes = 5;
            int longitudeCount = 20;
            for (int y = 0; y <= latitudes; y++) {
                double theta = Math.PI * y / latitudes;
                double ringRadius = radius * Math.sin(theta);
                double height = radius * Math.cos(theta);
                // The number of points scales with ring size but never goes below 6. At theta =
                // pi/5, 20 * 0.588 rounds to 12, and at the equator it is 20. At the poles the 6
                // points collapse onto a single spot.
                int points = Math.max(6, (int) Math.round(longitudeCount * Math.sin(theta)));
                for (int p = 0; p < points; p++) {
                    double phi = Math.PI * 2D * p / points;
                    spawnAmber(world, subject.field_70165_t + Math.cos(phi) * ringRadius, cy + height,
                            subject.field_70161_v + Math.sin(phi) * ringRadius);
                }
            }
        } else {
            for (int i = 0; i < 12; i++) {
                double angle = Math.PI * 2D * i / 12D;
                world.func_180505_a(EnumParticleTypes.SPELL_WITCH, true,
                        subject.field_70165_t + Math.cos(angle) * radius, cy, subject.field_70161_v + Math.sin(angle) * radius,
                        1, 0, 0.015D, 0, 0.01D);
            }
        }
    }

    private static void spawnAmber(WorldServer world, double x, double y, double z) {
        // Dust particle with normalized RGB for an amber tint.
        world.func_180505_a(EnumParticleTypes.REDSTONE, true, x, y, z,
                1, 0.945D, 0.643D, 0D, 1D);
    }

    /**
     * Only the first cast saves and clears the held items; recasting while disarmed just moves the
     * expiry. If both hands are empty it returns before setting an expiry, so nothing is left to
     * restore.
     */
    private static void disarm(EntityLivingBase target, int duration) {
        NBTTagCompound d = target.getEntityData();
        if (!d.func_74764_b(DISARM_ITEMS)) {
            NBTTagList saved = new NBTTagList();
            for (EntityEquipmentSlot slot : new EntityEquipmentSlot[]{EntityEquipmentSlot.MAINHAND, EntityEquipmentSlot.OFFHAND}) {
                ItemStack stack = target.func_184582_a(slot);
                if (stack.func_190926_b()) continue;
                // The slot index is read back in restoreDisarm through
                // EntityEquipmentSlot.values(), so the two must line up for the hand slots.
                NBTTagCompound s = new NBTTagCompound(); s.func_74768_a("slot", slot.func_188454_b()); s.func_74782_a("stack", stack.func_77955_b(new NBTTagCompound()));
                saved.func_74742_a(s); target.func_184201_a(slot, ItemStack.field_190927_a);
            }
            if (saved.func_74745_c() == 0) return; d.func_74782_a(DISARM_ITEMS, saved);
        }
        d.func_74772_a(DISARM_UNTIL, target.field_70170_p.func_82737_E() + duration * 20L);
    }

    /**
     * An empty slot gets its item back. Otherwise a player's inventory receives it, and if that
     * fails, or the entity is not a player, it drops as an item 0.25 blocks up.
     */
    private static void restoreDisarm(EntityLivingBase target, NBTTagCompound d) {
        NBTTagList saved = d.func_150295_c(DISARM_ITEMS, 10);
        for (int i = 0; i < saved.func_74745_c(); i++) {
            NBTTagCompound s = saved.func_150305_b(i);
            EntityEquipmentSlot slot = EntityEquipmentSlot.values()[s.func_74762_e("slot")];
            ItemStack stack = new ItemStack(s.func_74775_l("stack"));
            if (target.func_184582_a(slot).func_190926_b()) target.func_184201_a(slot, stack);
            else if (!(target instanceof EntityPlayer) || !((EntityPlayer) target).field_71071_by.func_70441_a(stack)) target.func_70099_a(stack, 0.25F);
        }
        d.func_82580_o(DISARM_ITEMS); d.func_82580_o(DISARM_UNTIL);
    }

    /**
     * The spawner's own delay is saved only on the first cast; recasting only extends the expiry.
     * Pausing works by writing the spawner to NBT, setting Delay to Short.MAX_VALUE (32767 ticks,
     * about 27 minutes) and reading it back.
     */
    private static void disarmSpawner(World world, BlockPos pos, int duration) {
        TileEntity tile = world.func_175625_s(pos); if (!(tile instanceof TileEntityMobSpawner)) return;
        TileEntityMobSpawner spawner = (TileEntityMobSpawner) tile; NBTTagCompound d = tile.getTileData();
        if (!d.func_74764_b(SPAWNER_DELAY)) { NBTTagCompound save = spawner.func_189515_b(new NBTTagCompound()); d.func_74768_a(SPAWNER_DELAY, save.func_74765_d("Delay")); }
        d.func_74772_a(SPAWNER_UNTIL, world.func_82737_E() + duration * 20L); NBTTagCompound save = spawner.func_189515_b(new NBTTagCompound()); save.func_74777_a("Delay", Short.MAX_VALUE); spawner.func_145839_a(save); tile.func_70296_d();
    }

    /**
     * Server-only world tick. Expired cages are removed only where the block is still one of the
     * two types the cage placed, so anything that replaced them is left alone.
     */
    public static void tickWorld(World world) {
        if (world.field_72995_K) return;
        synchronized (CAGES) {
            List<TimedCage> cages = CAGES.get(world);
            if (cages != null) {
                Iterator<TimedCage> it = cages.iterator();
                while (it.hasNext()) {
                    TimedCage cage = it.next(); if (world.func_82737_E() < cage.expires) continue;
                    for (BlockPos pos : cage.positions) { Block block = world.func_180495_p(pos).func_177230_c(); if (block == Blocks.field_150411_aY || block == Blocks.field_150417_aV) world.func_175698_g(pos); }
                    it.remove();
                }
                // Drops empty lists so that worlds with no cages leave no entries behind.
                if (cages.isEmpty()) CAGES.remove(world);
            }
        }
        // Iterates over a copy of the loaded tile entities, so changes to the world's list during
        // the loop cannot break iteration. Every loaded spawner is checked each tick.
        for (TileEntity tile : new ArrayList<>(world.field_147482_g)) {
            if (!(tile instanceof TileEntityMobSpawner)) continue; NBTTagCompound d = tile.getTileData();
            if (d.func_74764_b(SPAWNER_UNTIL) && world.func_82737_E() >= d.func_74763_f(SPAWNER_UNTIL)) {
                // Puts back the saved delay, with a floor of 20 ticks; a saved 0 becomes 20. It
                // then clears both keys.
                NBTTagCompound save = tile.func_189515_b(new NBTTagCompound()); save.func_74777_a("Delay", (short) Math.max(20, d.func_74762_e(SPAWNER_DELAY))); tile.func_145839_a(save); d.func_82580_o(SPAWNER_UNTIL); d.func_82580_o(SPAWNER_DELAY); tile.func_70296_d();
            }
        }
    }

    /**
     * extent = max(1, size - 1), so sizes 1 and 2 both make a 3x3 box and size 4 makes 7x7. There
     * are four layers: layer 0 is only a ring of solid blocks, layers 1 and 2 have solid corner
     * posts with bars between them, and layer 3 is a full solid roof.
     */
    private static void cageEntity(World world, Entity entity, int size, int duration) {
        BlockPos center = entity.func_180425_c(); int extent = Math.max(1, size - 1); BlockPos origin = new BlockPos(center.func_177958_n() - extent, center.func_177956_o(), center.func_177952_p() - extent); List<BlockPos> placed = new ArrayList<>(); int w = extent * 2;
        for (int y = 0; y <= 3; y++) for (int x = 0; x <= w; x++) for (int z = 0; z <= w; z++) {
            boolean edge = x == 0 || x == w || z == 0 || z == w;
            if (y == 0 && !edge || y > 0 && y < 3 && !edge) continue;
            // Only replaceable positions are filled. Only blocks that were actually placed are
            // tracked, so expiry never removes terrain that was already there.
            BlockPos p = origin.func_177982_a(x, y, z); if (!world.func_180495_p(p).func_185904_a().func_76222_j()) continue;
            Block block = y == 3 || y == 0 ? Blocks.field_150417_aV : edge && (x == 0 || x == w) && (z == 0 || z == w) ? Blocks.field_150417_aV : Blocks.field_150411_aY;
            if (world.func_180501_a(p, block.func_176223_P(), 3)) placed.add(p.func_185334_h());
        }
        trackTemporaryBlocks(world, placed, duration);
    }

    /**
     * inward is the opposite of the caster's horizontal facing, so the wall stands on the hit
     * block's caster-facing side, perpendicular to that direction. The wall is (2*size+1) square,
     * with a solid frame around bars; size 2 gives a 5x5 frame around 3x3 bars. A hit on the top
     * face starts the wall one block above; any other hit centres it vertically on the hit block.
     */
    private static void barricadeBlock(World world, EntityLivingBase caster, BlockPos hit, RayTraceResult ray, int size, int duration) {
        EnumFacing inward = EnumFacing.func_176733_a(caster == null ? 0 : caster.field_70177_z).func_176734_d(); BlockPos start = hit.func_177972_a(inward); boolean plusX = inward.func_176740_k() == EnumFacing.Axis.Z; int span = size; int height = size * 2 + 1; int bottom = ray != null && ray.field_178784_b == EnumFacing.UP ? hit.func_177956_o() + 1 : hit.func_177956_o() - size; List<BlockPos> placed = new ArrayList<>();
        for (int y = 0; y < height; y++) for (int offset = -span; offset <= span; offset++) {
            boolean edge = y == 0 || y == height - 1 || offset == -span || offset == span; BlockPos p = plusX ? new BlockPos(start.func_177958_n() + offset, bottom + y, start.func_177952_p()) : new BlockPos(start.func_177958_n(), bottom + y, start.func_177952_p() + offset);
            if (!world.func_180495_p(p).func_185904_a().func_76222_j()) continue; Block block = edge ? Blocks.field_150417_aV : Blocks.field_150411_aY;
            if (world.func_180501_a(p, block.func_176223_P(), 3)) placed.add(p.func_185334_h());
        }
        trackTemporaryBlocks(world, placed, duration);
    }

    /**
     * Only non-empty placements are recorded. Expiry is now plus duration * 20 ticks.
     */
    private static void trackTemporaryBlocks(World world, List<BlockPos> placed, int duration) { if (!placed.isEmpty()) synchronized (CAGES) { CAGES.computeIfAbsent(world, k -> new ArrayList<>()).add(new TimedCage(placed, world.func_82737_E() + duration * 20L)); } }

    /**
     * Runs as the server stops, before its worlds are saved. The tracking lives only in memory, so
     * every barricade and cage block still standing is removed now rather than saved for good.
     */
    public static void releaseTemporaryBlocks() {
        synchronized (CAGES) {
            for (Map.Entry<World, List<TimedCage>> e : CAGES.entrySet()) for (TimedCage cage : e.getValue())
                for (BlockPos pos : cage.positions) { Block block = e.getKey().func_180495_p(pos).func_177230_c(); if (block == Blocks.field_150411_aY || block == Blocks.field_150417_aV) e.getKey().func_175698_g(pos); }
            CAGES.clear();
        }
    }

    /**
     * One group of placed positions and the absolute world tick at which tickWorld removes them.
     */
    private static final class TimedCage { final List<BlockPos> positions; final long expires; TimedCage(List<BlockPos> positions, long expires) { this.positions = positions; this.expires = expires; } }

    private static void transform(EntityLivingBase caster, Entity target, SpellParams spell, int cost, int duration) {
        Entity focus = target instanceof EntityLivingBase ? target : caster; if (!(focus instanceof EntityLivingBase)) return;
        // The mob name comes from the "next" keyword; without one the cast ends silently.
        String mob = spell.keys == null ? "" : spell.keys.get("next"); if (mob == null || mob.isEmpty()) return;
        EntityEntry entry = resolveEntityEntry(mob);
        // Unknown names and non-living entity types are reported to the caster, and nothing is
        // charged.
        if (entry == null || !EntityLivingBase.class.isAssignableFrom(entry.getEntityClass())) { if (caster != null) caster.func_145747_a(new TextComponentString("Unknown mob: " + mob)); return; }
        // A sample of the form is constructed but never spawned. It only supplies max health, eye
        // height and flight checks, and any construction failure quietly aborts the cast.
        EntityLivingBase subject = (EntityLivingBase) focus; EntityLivingBase model; try { Entity sample = entry.newInstance(focus.field_70170_p); if (!(sample instanceof EntityLivingBase)) return; model = (EntityLivingBase) sample; } catch (Exception ex) { return; }
        // Payment comes after every validation, so a failed lookup or construction costs nothing.
        if (!pay(spell, cost * 2D)) return; NBTTagCompound data = subject.getEntityData();
        // Recasting while transformed first reverts the current form, so the state saved below is
        // the entity's own state rather than the previous form's.
        if (data.func_74764_b(TRANSFORM_UNTIL)) clearTransform(subject, data);
        // Clears any pending size restore so enforceTransformDimensions does not shrink the new
        // form back.
        data.func_82580_o(TRANSFORM_RESTORE_PENDING);
        data.func_82580_o("wizardry_tales_transform_restore_width");
        data.func_82580_o("wizardry_tales_transform_restore_height");
        // Save the pre-transform state so it can be restored when the form ends.
        NBTTagCompound previous = new NBTTagCompound();
        previous.func_74757_a("NoGravity", subject.func_189652_ae());
        previous.func_74776_a("Width", subject.field_70130_N);
        previous.func_74776_a("Height", subject.field_70131_O);
        // Stored in the restore compound but holding the form's eye height;
        // enforceTransformDimensions reads it to keep players at that height.
        previous.func_74776_a("FormEyeHeight", model.func_70047_e());
        IAttributeInstance savedMaxHealth = subject.func_110148_a(SharedMonsterAttributes.field_111267_a);
        IAttributeInstance targetMaxHealth = model.func_110148_a(SharedMonsterAttributes.field_111267_a);
        // Only max health is swapped. HealthOnly marks the saved data so
        // migrateLegacyTransformState leaves it alone.
        if (savedMaxHealth != null && targetMaxHealth != null) {
            previous.func_74782_a("Attributes", saveTransformAttribute(savedMaxHealth));
            previous.func_74757_a("HealthOnly", true);
        }
        if (subject instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) subject;
            previous.func_74776_a("EyeHeight", player.eyeHeight);
            previous.func_74757_a("PlayerAllowFlying", player.field_71075_bZ.field_75101_c);
            previous.func_74757_a("PlayerIsFlying", player.field_71075_bZ.field_75100_b);
            previous.func_74776_a("PlayerFlySpeed", player.field_71075_bZ.func_75093_a());
        }
        data.func_74782_a(TRANSFORM_STATE, previous);
        ResourceLocation id = entry.getRegistryName();
        boolean flying = isFlyingForm(model, id);
        if (savedMaxHealth != null && targetMaxHealth != null) {
            // Copies the form's base value and every modifier into the subject's own attribute
            // after clearing its existing modifiers.
            savedMaxHealth.func_142049_d();
            savedMaxHealth.func_111128_a(targetMaxHealth.func_111125_b());
            for (AttributeModifier modifier : targetMaxHealth.func_111122_c()) {
                savedMaxHealth.func_111121_a(new AttributeModifier(modifier.func_111167_a(), modifier.func_111166_b(),
                        modifier.func_111164_d(), modifier.func_111169_c()).func_111168_a(modifier.func_111165_e()));
            }
            // Health is only clamped down to the new maximum and never raised: 20 health going
            // into a form with maximum 8 becomes 8.
            subject.func_70606_j(Math.min(subject.func_110143_aJ(), subject.func_110138_aP()));
        }
        subject.func_189654_d(flying);
        if (subject instanceof EntityPlayer) ((EntityPlayer) subject).eyeHeight = model.func_70047_e();
        if (flying && subject instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) subject;
            player.field_71075_bZ.field_75101_c = true;
            player.field_71075_bZ.field_75100_b = true;
            player.func_71016_p();
        }
        // The form's expiry uses Solver.asTicks, while fields and disarms multiply seconds by 20
        // directly.
        long stamp = subject.field_70170_p.func_82737_E() + Solver.asTicks(duration);
        data.func_74772_a(TRANSFORM_UNTIL, stamp);
        data.func_74757_a(TRANSFORM_FLYING, flying);
        data.func_74782_a(TRANSFORM_STATE, previous);
        // Tells clients in the dimension the form's registry name, its length in ticks and the
        // original size.
        PacketMagic.network.sendToDimension(new PacketTransform(subject.func_145782_y(), entry.getRegistryName().toString(),
                Solver.asTicks(duration), previous.func_74760_g("Width"), previous.func_74760_g("Height")), subject.field_71093_bK);
    }

    /**
     * Builds a one-entry list in the format restoreTransformAttributes reads. Added is always
     * false, so a restore uses the saved base value and modifiers.
     */
    private static NBTTagList saveTransformAttribute(IAttributeInstance instance) {
        NBTTagList list = new NBTTagList();
        NBTTagCompound root = new NBTTagCompound();
        root.func_74778_a("Name", instance.func_111123_a().func_111108_a());
        root.func_74780_a("Base", instance.func_111125_b());
        root.func_74757_a("Added", false);
        NBTTagList modifiers = new NBTTagList();
        for (AttributeModifier modifier : instance.func_111122_c()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("Id", modifier.func_111167_a().toString());
            tag.func_74778_a("Name", modifier.func_111166_b());
            tag.func_74780_a("Amount", modifier.func_111164_d());
            tag.func_74768_a("Operation", modifier.func_111169_c());
            tag.func_74757_a("Saved", modifier.func_111165_e());
            modifiers.func_74742_a(tag);
        }
        root.func_74782_a("Modifiers", modifiers);
        list.func_74742_a(root);
        return list;
    }

    /**
     * A form counts as flying if the sample has no gravity, if any class in its hierarchy has the
     * simple name "EntityFlying", if its registry path is one of a fixed set, or if the path
     * contains "dragon".
     */
    private static boolean isFlyingForm(EntityLivingBase model, ResourceLocation id) {
        if (model.func_189652_ae()) return true;
        for (Class<?> cursor = model.getClass(); cursor != null; cursor = cursor.getSuperclass()) {
            if ("EntityFlying".equals(cursor.getSimpleName())) return true;
        }
        if (id == null) return false;
        String path = id.func_110623_a().toLowerCase(Locale.ROOT);
        return "bat".equals(path) || "wither".equals(path) || "ghast".equals(path)
                || "blaze".equals(path) || "vex".equals(path) || path.contains("dragon");
    }

    /**
     * A query with a colon is looked up exactly. A query without one tries the lowercased
     * minecraft namespace first, for example "Zombie" becomes minecraft:zombie, and then falls
     * back to a case-insensitive path match across every namespace in registry order. Strings that
     * cannot form a resource location give null.
     */
    private static EntityEntry resolveEntityEntry(String query) {
        ResourceLocation location;
        try {
            location = query.indexOf(':') >= 0 ? new ResourceLocation(query) :
                    new ResourceLocation("minecraft", query.toLowerCase());
        } catch (RuntimeException invalid) { return null; }
        EntityEntry entry = ForgeRegistries.ENTITIES.getValue(location);
        if (entry != null || query.indexOf(':') >= 0) return entry;
        for (ResourceLocation key : ForgeRegistries.ENTITIES.getKeys()) {
            if (key.func_110623_a().equalsIgnoreCase(query)) return ForgeRegistries.ENTITIES.getValue(key);
        }
        return null;
    }

    private static void locate(EntityLivingBase caster, SpellParams spell) {
        if (!(caster instanceof EntityPlayer) || spell.keys == null) return;
        String kind = spell.keys.get("next"), query = spell.keys.get("next2");
        if (kind == null) kind = "";
        if (query == null) query = "";
        // An unrecognised first word is treated as a player name, so "locate Steve" becomes kind
        // "player" with query "Steve".
        if (!"player".equalsIgnoreCase(kind) && !"mob".equalsIgnoreCase(kind) && !"biome".equalsIgnoreCase(kind)) { query = kind; kind = "player"; }
        // When cast through an area circle only spell.target is checked, costing 10 mana for a
        // player or 5 for a mob. That path always returns here, even when nothing matches.
        if (spell.focal instanceof EntityCircleAreaOnceCast && ("player".equalsIgnoreCase(kind) || "mob".equalsIgnoreCase(kind))) {
            Entity found = spell.target;
            if ("player".equalsIgnoreCase(kind) && found instanceof EntityPlayer && found != caster && (query.isEmpty() || found.func_70005_c_().equalsIgnoreCase(query))) { if (pay(spell, 10)) sendLocatedEntity(caster, found); }
            else if ("mob".equalsIgnoreCase(kind) && found instanceof EntityLivingBase && !(found instanceof EntityPlayer) && matchesMob(found, query) && pay(spell, 5)) sendLocatedEntity(caster, found);
            return;
        }
        if (kind.equalsIgnoreCase("player")) {
            if (query.isEmpty()) { caster.func_145747_a(new TextComponentString("Use 'locate player <name>' or pair 'locate player' with shape area.")); return; }
            // Mana is spent before the server's player list is searched by exact name, so a player
            // who is offline still costs 50.
            if (!pay(spell, 50) || caster.field_70170_p.func_73046_m() == null) return;
            EntityPlayer found = caster.field_70170_p.func_73046_m().func_184103_al().func_152612_a(query);
            if (found == null) { caster.func_145747_a(new TextComponentString("Player is not online.")); return; }
            sendLocatedEntity(caster, found);
            return;
        }
        if (kind.equalsIgnoreCase("mob")) {
            if (query.isEmpty()) { caster.func_145747_a(new TextComponentString("Use 'locate mob <name>' or pair 'locate mob' with shape area.")); return; }
            if (!pay(spell, 30)) return;
            // Searches a box at least 16 blocks around the caster and keeps the mob with the
            // smallest squared distance.
            Entity best = null; double bestDistance = Double.MAX_VALUE; double radius = Math.max(16, spell.range.num()); AxisAlignedBB area = caster.func_174813_aQ().func_186662_g(radius);
            for (Entity entity : caster.field_70170_p.func_72872_a(Entity.class, area)) {
                if (!(entity instanceof EntityLivingBase) || entity instanceof EntityPlayer || !matchesMob(entity, query)) continue; double d = entity.func_70068_e(caster); if (d < bestDistance) { bestDistance = d; best = entity; }
            }
            if (best == null) caster.func_145747_a(new TextComponentString("No nearby mob named " + query + " was found."));
            else sendLocatedEntity(caster, best);
            return;
        }
        if (kind.equalsIgnoreCase("biome")) {
            if (query.isEmpty()) { caster.func_145747_a(new TextComponentString("Specify a biome name to locate.")); return; }
            if (!pay(spell, 40)) return;
            List<Biome> matches = new ArrayList<>();
            // A biome matches by registry path or by display name, with underscores in the query
            // turned into spaces, so "ice_plains" matches the display name "Ice Plains".
            for (ResourceLocation key : Biome.field_185377_q.func_148742_b()) { Biome biome = Biome.field_185377_q.func_82594_a(key); if (biome != null && (key.func_110623_a().equalsIgnoreCase(query) || biome.func_185359_l().equalsIgnoreCase(query.replace('_', ' ')))) matches.add(biome); }
            BlockPos origin = caster.func_180425_c();
            // The search radius is max(64, range * 16) blocks, so range 10 searches 160 blocks. No
            // matching biome skips the search and reports failure.
            BlockPos result = matches.isEmpty() ? null : caster.field_70170_p.func_72959_q().func_180630_a(origin.func_177958_n(), origin.func_177952_p(), Math.max(64, (int) (spell.range.num() * 16)), matches, caster.field_70170_p.field_73012_v);
            if (result == null) caster.func_145747_a(new TextComponentString("Could not find biome " + query + " nearby."));
            else caster.func_145747_a(new TextComponentString("Located biome " + query + " near " + result.func_177958_n() + ", " + result.func_177956_o() + ", " + result.func_177952_p() + " in dimension " + caster.field_71093_bK + "."));
        }
    }

    /**
     * An empty query matches any mob. Otherwise the query is compared, ignoring case, with the
     * registry path, the class's simple name with "Entity" removed (EntityZombie becomes Zombie)
     * and the display name.
     */
    private static boolean matchesMob(Entity entity, String query) {
        if (query == null || query.isEmpty()) return true;
        ResourceLocation id = EntityList.func_191301_a(entity); String registered = id == null ? "" : id.func_110623_a();
        String className = entity.getClass().getSimpleName().replace("Entity", "");
        return registered.equalsIgnoreCase(query) || className.equalsIgnoreCase(query) || entity.func_70005_c_().equalsIgnoreCase(query);
    }

    /**
     * The int casts truncate toward zero, so x = -3.7 is reported as -3.
     */
    private static void sendLocatedEntity(EntityLivingBase caster, Entity found) {
        caster.func_145747_a(new TextComponentString("Located " + found.func_70005_c_() + " at " + (int) found.field_70165_t + ", " + (int) found.field_70163_u + ", " + (int) found.field_70161_v + " in dimension " + found.field_71093_bK + "."));
    }

}
