/*
 * The client side of the proxy. It binds the Chanting Codex key, turns chat lines that start with
 * the chant keyword into chants, starts the phasing and entangled views, shows sense markers as
 * particles while they last, and draws transformed and disguised entities as their stand-in entity.
 */
package fenverio.wizardry_tales.proxy;

import fenverio.wizardry_tales.chanting.ChantKeyword;
import fenverio.wizardry_tales.chanting.ChantPower;
import fenverio.wizardry_tales.chanting.ChantingCodex;
import fenverio.wizardry_tales.client.EntangledVisualHandler;
import fenverio.wizardry_tales.client.PhasingViewHandler;
import fenverio.wizardry_tales.data.PacketMagic;
import fenverio.wizardry_tales.data.packets.PacketChant;
import fenverio.wizardry_tales.data.packets.PacketDisguise;
import fenverio.wizardry_tales.data.packets.PacketSyncChantingCodex;
import fenverio.wizardry_tales.data.packets.PacketTransform;
import fenverio.wizardry_tales.gui.GuiChantingCodex;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.lwjgl.input.Keyboard;

public class ClientProxy extends CommonProxy {
    /**
     * Client ticks between two marker particles.
     */
    private static final int MARKER_INTERVAL = 5;

    /**
     * The codex key defaults to K.
     */
    private final KeyBinding codexKey = new KeyBinding("key.wizardry_tales.codex", Keyboard.KEY_K, "key.categories.wizardry_tales");
    private final EntangledVisualHandler entangledView = new EntangledVisualHandler();
    /**
     * Per entity id, the entity drawn in its place: a transformation's form or a disguise.
     */
    private final Map<Integer, Entity> standIns = new HashMap<Integer, Entity>();
    /**
     * These hold only the most recent marker set, which each new call replaces.
     */
    private List<BlockPos> markers = new ArrayList<BlockPos>();
    private int markerDimension;
    /**
     * Client ticks left before the markers stop showing.
     */
    private int markerTicks;

    @Override
    public void init() {
        ClientRegistry.registerKeyBinding(codexKey);
        MinecraftForge.EVENT_BUS.register(this);
        // This starts the phasing view. The entangled view is driven from onClientTick instead.
        PhasingViewHandler.registerTickHandler();
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // isPressed counts each press once, so holding the key does not reopen the screen.
        if (codexKey.func_151468_f() && mc.field_71439_g != null) mc.func_147108_a(new GuiChantingCodex(mc.field_71439_g));
    }

    @SubscribeEvent
    public void onChat(ClientChatEvent event) {
        if (!ChantKeyword.startsChant(event.getMessage())) return;
        // Cancelling stops the line from being sent as a normal chat message; only the chant
        // packet goes out.
        event.setCanceled(true);
        // The words are rejoined with single spaces, and the server's handler splits them again on
        // whitespace.
        PacketMagic.network.sendToServer(new PacketChant(String.join(" ", ChantKeyword.chantWords(event.getMessage()))));
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The entangled view ticks in both phases, even while no markers are active.
        entangledView.onClientTick(event);
        Minecraft mc = Minecraft.func_71410_x();
        if (event.phase != TickEvent.Phase.END || markerTicks <= 0) return;
        // The countdown runs even when no world is loaded or the player is in another dimension,
        // so markers do not wait for the player to return.
        markerTicks--;
        // With 20 ticks the counter goes from 19 to 0, and particles appear at 15, 10, 5 and 0:
        // four bursts.
        if (mc.field_71441_e == null || mc.field_71439_g == null || mc.field_71439_g.field_71093_bK != markerDimension || markerTicks % MARKER_INTERVAL != 0) return;
        for (BlockPos pos : markers) {
            mc.field_71441_e.func_175688_a(EnumParticleTypes.END_ROD, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, 0D, 0D, 0D);
        }
    }

    @SubscribeEvent
    public void onRenderLiving(RenderLivingEvent.Pre<EntityLivingBase> event) {
        Entity standIn = standIns.get(event.getEntity().func_145782_y());
        if (standIn == null) return;
        EntityLivingBase entity = event.getEntity();
        standIn.func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, entity.field_70125_A);
        Minecraft.func_71410_x().func_175598_ae().func_188391_a(standIn, event.getX(), event.getY(), event.getZ(), entity.field_70177_z, event.getPartialRenderTick(), false);
        event.setCanceled(true);
    }

    @Override
    public void handleSenseMarkers(List<BlockPos> positions, int dimension, int durationTicks) {
        // The positions are copied, so later changes to the caller's list do not change what is
        // shown.
        markers = new ArrayList<BlockPos>(positions);
        markerDimension = dimension;
        markerTicks = durationTicks;
    }

    @Override
    public void handleTransform(PacketTransform message) {
        Minecraft mc = Minecraft.func_71410_x();
        if (message.getForm().isEmpty()) {
            standIns.remove(message.getEntityId());
            Entity entity = mc.field_71441_e == null ? null : mc.field_71441_e.func_73045_a(message.getEntityId());
            if (entity != null) ChantPower.setEntityDimensions(entity, message.getWidth(), message.getHeight());
            return;
        }
        EntityEntry entry = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(message.getForm()));
        if (entry != null && mc.field_71441_e != null) standIns.put(message.getEntityId(), entry.newInstance(mc.field_71441_e));
    }

    @Override
    public void handleDisguise(PacketDisguise message) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return;
        // UUID.fromString throws IllegalArgumentException when the packet's id is not a valid UUID
        // string.
        GameProfile profile = new GameProfile(UUID.fromString(message.getUuid()), message.getName());
        if (!message.getTextureValue().isEmpty()) {
            // The skin property is added only when a texture value is present. It is added signed
            // when a signature comes with it and unsigned otherwise.
            profile.getProperties().put("textures", message.getTextureSignature().isEmpty() ? new Property("textures", message.getTextureValue())
                    : new Property("textures", message.getTextureValue(), message.getTextureSignature()));
        }
        standIns.put(message.getEntityId(), new EntityOtherPlayerMP(mc.field_71441_e, profile));
    }

    @Override
    public void handleChantingCodex(PacketSyncChantingCodex message) {
        ChantingCodex.applyClientState(message);
    }
}
