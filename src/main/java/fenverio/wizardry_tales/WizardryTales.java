/*
 * The mod's entry point. Its lifecycle registers the network messages, the GUI handler, the proxy's
 * client hooks and /chanting, and clears the barricades still standing as the server stops; its
 * event handlers register the entities, keep the chant words' tick hooks running on the server
 * and send each player's Chanting Codex at login.
 */
package fenverio.wizardry_tales;

import fenverio.wizardry_tales.chanting.ChantAdvancedPower;
import fenverio.wizardry_tales.chanting.ChantingCodex;
import fenverio.wizardry_tales.data.PacketMagic;
import fenverio.wizardry_tales.data.commands.CommandChanting;
import fenverio.wizardry_tales.entity.construct.sigils.EntitySpellCreator;
import fenverio.wizardry_tales.entity.construct.sigils.chanting.EntityCircleAreaOnceCast;
import fenverio.wizardry_tales.entity.mount.EntityFlyingCarpet;
import fenverio.wizardry_tales.entity.mount.EntityWitchBroom;
import fenverio.wizardry_tales.events.ExplosionRepairManager;
import fenverio.wizardry_tales.gui.TalesGuiHandler;
import fenverio.wizardry_tales.proxy.CommonProxy;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityEntry;

/**
 * The dependency string requires ebwizardry to be present and loaded before this mod; ChantWorker
 * charges mana through that mod's mana-storing wand interface.
 */
@Mod(modid = WizardryTales.MODID, name = "Wizardry Tales", version = "1.0", dependencies = "required-after:ebwizardry")
@Mod.EventBusSubscriber(modid = WizardryTales.MODID)
public class WizardryTales {
    /**
     * MODID prefixes every entity name built in entry and is spelled out again as a literal for
     * the network channel and the config, so changing it here alone leaves those two on the old
     * id.
     */
    public static final String MODID = "wizardry_tales";

    @Mod.Instance(MODID)
    public static WizardryTales instance;

    /**
     * Forge fills proxy with ClientProxy on the client and CommonProxy on a dedicated server, so
     * the proxy.init call in init runs the side's own hooks.
     */
    @SidedProxy(clientSide = "fenverio.wizardry_tales.proxy.ClientProxy", serverSide = "fenverio.wizardry_tales.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // The channel's messages are registered in init, before any server starts, so the channel
        // can carry ChantingCodex.sync at a player's first login.
        PacketMagic.register();
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new TalesGuiHandler());
        proxy.init();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandChanting());
    }

    @Mod.EventHandler
    public void serverStopping(FMLServerStoppingEvent event) {
        ChantAdvancedPower.releaseTemporaryBlocks();
    }

    @SubscribeEvent
    public static void registerEntities(RegistryEvent.Register<EntityEntry> event) {
        event.getRegistry().register(entry(EntityWitchBroom.class, "witch_broom"));
        event.getRegistry().register(entry(EntityFlyingCarpet.class, "flying_carpet"));
        event.getRegistry().register(entry(EntitySpellCreator.class, "spell_creator"));
        event.getRegistry().register(entry(EntityCircleAreaOnceCast.class, "circle_area_once_cast"));
    }

    /**
     * For the name "witch_broom" this builds the translation name "wizardry_tales.witch_broom" and
     * the registry name "wizardry_tales:witch_broom".
     */
    private static EntityEntry entry(Class<? extends Entity> type, String name) {
        return new EntityEntry(type, MODID + "." + name).setRegistryName(MODID, name);
    }

    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        // LivingUpdateEvent fires for every living entity on both sides, so tickEntity runs first
        // and the size check then runs with the flag false.
        ChantAdvancedPower.tickEntity(event.getEntityLiving());
        ChantAdvancedPower.enforceTransformDimensions(event.getEntityLiving(), false);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires at START and at END; the phase test makes players get one extra
        // size check per tick, with the flag true, after the pass above.
        if (event.phase == TickEvent.Phase.END) ChantAdvancedPower.enforceTransformDimensions(event.player, true);
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        // WorldTickEvent fires at both phases for every loaded world, and field_72995_K is the
        // client-world flag, so each server world ticks the chant words and repairs once per tick.
        if (event.phase != TickEvent.Phase.END || event.world.field_72995_K) return;
        ChantAdvancedPower.tickWorld(event.world);
        ExplosionRepairManager.tickWorld(event.world);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The cast is needed because sync sends its packet to an EntityPlayerMP.
        if (event.player instanceof EntityPlayerMP) ChantingCodex.sync((EntityPlayerMP) event.player);
    }
}
