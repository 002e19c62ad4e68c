// Stand-in host (not part of the mod): plays Minecraft's part in a console.
package host;

import java.awt.*;
import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import javax.imageio.ImageIO;
import com.mojang.authlib.GameProfile;
import electroblob.wizardry.item.IManaStoringItem;
import net.minecraft.block.Block;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.*;
import net.minecraft.entity.player.*;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.*;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.*;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import org.lwjgl.input.Keyboard;
import static net.minecraftforge.fml.common.gameevent.TickEvent.Phase.*;

public final class Host implements IWorldEventListener {
    private static boolean loaded;
    private final PrintStream out;
    private final StringBuilder printed = new StringBuilder();
    private final Map<String, Integer> particles = new TreeMap<String, Integer>();
    private MinecraftServer server;
    private WorldServer world;
    private EntityPlayerMP player;
    private Minecraft mc;
    private GuiScreen shownGui;
    private int mouseX, mouseY;

    private Host(PrintStream out) { this.out = out; }

    public static void main(String[] args) throws Exception {
        Host host = start(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) host.run(line);
        Loader.serverStopping(); // the input ended: the server stops, before its worlds would be saved
    }

    // a fresh server, flat world, player Steve and client; the mod itself loads once per JVM; prints nothing
    public static Host start() { return start(null); }

    // as start(), printing to out as well (null: only kept for run())
    public static synchronized Host start(PrintStream out) {
        Host host = new Host(out);
        try { host.boot(); } catch (Exception e) { throw new RuntimeException(e); }
        return host;
    }

    public WorldServer getWorld() { return world; }
    public EntityPlayerMP getPlayer() { return player; }
    public Minecraft getMinecraft() { return mc; }
    public MinecraftServer getServer() { return server; }

    // handles each line as typed by the player and returns what was printed for them
    public String run(String... lines) {
        printed.setLength(0);
        for (String line : lines) line(line);
        return printed.toString();
    }

    private void boot() throws Exception {
        MinecraftServer.chatSink = (p, text) -> say("[chat " + p.func_70005_c_() + "] " + text);
        if (!loaded) {
            System.setProperty("java.awt.headless", "true");
            new Minecraft();
            Loader.load("fenverio");
            loaded = true;
        }
        mc = Minecraft.func_71410_x();
        server = new MinecraftServer(0L);
        world = server.func_71218_a(0);
        // Only a 49 by 49 area around the origin exists: bedrock at y 0, dirt up to 62 and grass
        // at 63. A real server generates chunks as they are needed.
        for (int x = -24; x <= 24; x++) for (int z = -24; z <= 24; z++) for (int y = 0; y < 64; y++)
            world.func_180501_a(new BlockPos(x, y, z), (y == 0 ? Blocks.field_150357_h : y < 63 ? Blocks.field_150346_d : Blocks.field_150349_c).func_176223_P(), 2);
        world.func_72954_a(this);
        Loader.serverStarting(server);
        player = newPlayer("Steve", 0.5, 64, 0.5);
        mc.field_71441_e = new WorldClient(world);
        mc.field_71439_g = new EntityPlayerSP(mc, mc.field_71441_e, player.func_146103_bH());
        // The client player shares Steve's inventory and capabilities objects. In Minecraft, the
        // client keeps its own copies, synced by packets.
        mc.field_71439_g.field_71071_by = player.field_71071_by;
        mc.field_71439_g.field_71075_bZ = player.field_71075_bZ;
        mc.field_71462_r = null;
        SimpleNetworkWrapper.clientPlayer = player;
        mirror();
        login(player);
    }

    private EntityPlayerMP newPlayer(String name, double x, double y, double z) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
        EntityPlayerMP p = new EntityPlayerMP(server, world, profile, new PlayerInteractionManager(world));
        p.func_70012_b(x, y, z, 0, 0);
        p.func_71033_a(GameType.SURVIVAL);
        return p;
    }

    private void login(EntityPlayerMP p) {
        server.func_184103_al().func_72377_c(p);
        post(new PlayerEvent.PlayerLoggedInEvent(p));
    }

    private void say(String s) {
        printed.append(s).append('\n');
        if (out != null) out.println(s);
    }

    private void line(String line) {
        if (line.trim().isEmpty()) return;
        say("> " + line);
        particles.clear();
        try {
            if (line.startsWith("/")) command(line.substring(1)); else chat(line);
        } catch (Throwable t) {
            if (t instanceof InvocationTargetException) t = t.getCause();
            if (t instanceof IllegalArgumentException) say("error: " + t.getMessage());
            else if (t instanceof ArrayIndexOutOfBoundsException) say("error: missing arguments");
            else { say("error: " + t); t.printStackTrace(); }
        }
        mirror();
        guiCheck();
        if (!particles.isEmpty()) {
            StringBuilder sb = new StringBuilder("particles:");
            for (Map.Entry<String, Integer> e : particles.entrySet()) sb.append(sb.length() > 10 ? ", " : " ").append(e.getKey()).append('=').append(e.getValue());
            say(sb.toString());
        }
    }

    private void chat(String text) {
        ClientChatEvent ce = new ClientChatEvent(text);
        if (post(ce) || ce.getMessage().isEmpty()) return;
        String msg = ce.getMessage(), who = "<" + player.func_70005_c_() + "> ";
        if (!post(new ServerChatEvent(player, msg, new TextComponentString(who + msg)))) say(who + msg);
    }

    private void command(String text) throws Exception {
        String[] a = text.trim().split(" +");
        Entity e;
        switch (a[0]) {
            case "setblock": {
                Block b = known(Block.func_149684_b(a[4]), a[4]);
                IBlockState s = b.func_176223_P();
                if (a.length > 5) s = s.func_177226_a((PropertyInteger) b.func_176194_O().func_185920_a("age"), Integer.valueOf(a[5]));
                world.func_175656_a(new BlockPos(i(a[1]), i(a[2]), i(a[3])), s);
                break;
            }
            case "summon": {
                double x = d(a[2]), y = d(a[3]), z = d(a[4]);
                // Unlike vanilla /summon, which takes NBT after the position, here a sixth word
                // sets the custom name, and "player" logs in a new player, Alex unless named.
                if ("player".equals(a[1])) { login(newPlayer(a.length > 5 ? a[5] : "Alex", x, y, z)); break; }
                e = known(EntityList.func_188429_b(new ResourceLocation(a[1]), world), a[1]);
                e.func_70012_b(x, y, z, 0, 0);
                if (a.length > 5) e.func_96094_a(a[5]);
                world.func_72838_d(e);
                break;
            }
            case "tp":
                // Only a /tp without yaw dismounts here, so a rider can be turned in place.
                // Vanilla /tp dismounts every time.
                if (a.length < 5) player.func_184210_p();
                player.func_70012_b(d(a[1]), d(a[2]), d(a[3]), a.length > 4 ? (float) d(a[4]) : player.field_70177_z, a.length > 5 ? (float) d(a[5]) : player.field_70125_A);
                break;
            case "give": {
                // Unlike vanilla /give, the item replaces whatever is in the main hand instead of
                // going into the inventory, and a mana-storing item starts full.
                ItemStack stack = new ItemStack(known(Item.func_111206_d(a[1]), a[1]));
                if (stack.func_77973_b() instanceof IManaStoringItem) {
                    IManaStoringItem wand = (IManaStoringItem) stack.func_77973_b();
                    wand.setMana(stack, wand.getManaCapacity(stack));
                }
                player.func_184611_a(EnumHand.MAIN_HAND, stack);
                say("holding " + a[1]);
                break;
            }
            case "gamemode":
                player.func_71033_a(GameType.valueOf(a[1].toUpperCase(Locale.ROOT)));
                say("game mode " + a[1]);
                break;
            case "effect":
                player.func_70690_d(new PotionEffect(known(Potion.func_180142_b(a[1]), a[1]), i(a[2]) * 20, a.length > 3 ? i(a[3]) : 0));
                say("effect " + a[1] + " for " + a[2] + "s");
                break;
            case "kill":
                // Targets the entity looked at, not the sender as vanilla's bare /kill does.
                if ((e = aimed()) != null) { say("kill " + name(e)); e.func_174812_G(); }
                break;
            case "replaceitem": {
                // For an entity the slot word is ignored and the stack always goes to the main
                // hand. For a block, only the digits of the slot name are used.
                int n = "block".equals(a[1]) ? 6 : 2;
                ItemStack s = new ItemStack(known(Item.func_111206_d(a[n]), a[n]), a.length > n + 1 ? i(a[n + 1]) : 1);
                if (n == 6) {
                    TileEntity te = world.func_175625_s(new BlockPos(i(a[2]), i(a[3]), i(a[4])));
                    known(te instanceof IInventory ? (IInventory) te : null, "container").func_70299_a(i(a[5].replaceAll("\\D", "")), s);
                } else if ((e = aimed()) instanceof EntityLivingBase) ((EntityLivingBase) e).func_184611_a(EnumHand.MAIN_HAND, s);
                else break;
                say("replaced with " + s.func_190916_E() + " " + a[n]);
                break;
            }
            case "data":
                if (a.length > 3) {
                    TileEntity te = known(world.func_175625_s(new BlockPos(i(a[1]), i(a[2]), i(a[3]))), "tile entity");
                    say("data block: " + te.func_189515_b(new NBTTagCompound()));
                    break;
                }
                e = target();
                if (e == null) e = player;
                say("data " + name(e) + ": " + e.func_189511_e(new NBTTagCompound()));
                break;
            case "wait":
                for (int t = a.length > 1 ? i(a[1]) : 1; t > 0; t--) tick();
                break;
            case "use":
                // Always takes the right-click-in-air path. No block is clicked, so an item's
                // use-on-block code never runs, even when looking at a block.
                say("use: " + player.field_71134_c.func_187250_a(player, world, player.func_184614_ca(), EnumHand.MAIN_HAND));
                break;
            case "interact":
                if ((e = aimed()) != null) say("interact " + name(e) + ": " + e.func_184230_a(player, EnumHand.MAIN_HAND));
                break;
            case "attack":
                if ((e = aimed()) != null) { say("attack " + name(e)); player.func_71059_n(e); }
                break;
            case "input":
                player.field_191988_bg = (float) d(a[1]);
                player.field_70702_br = (float) d(a[2]);
                break;
            case "explode":
                world.func_72876_a(null, d(a[1]), d(a[2]), d(a[3]), (float) d(a[4]), true);
                break;
            case "complete": {
                String in = text.substring(Math.min(text.length(), 9));
                if (in.startsWith("/")) in = in.substring(1);
                say("choices: " + String.join(", ", server.func_71187_D().func_180524_a(player, in, null)));
                break;
            }
            case "press": {
                int code = Keyboard.getKeyIndex(a[1].toUpperCase(Locale.ROOT));
                // With no screen open, only the binding's press count rises. Unlike a real key
                // press, the key never reads as held down.
                if (mc.field_71462_r != null) gui("func_73869_a", a[1].length() == 1 ? Character.toLowerCase(a[1].charAt(0)) : code == Keyboard.KEY_SPACE ? ' ' : '\0', code);
                else { KeyBinding.func_74507_a(code); post(new InputEvent.KeyInputEvent()); }
                break;
            }
            case "type":
                if (mc.field_71462_r == null) say("no gui open");
                else for (char c : text.substring(5).toCharArray()) gui("func_73869_a", c, c == ' ' ? Keyboard.KEY_SPACE : Keyboard.getKeyIndex(String.valueOf(Character.toUpperCase(c))));
                break;
            case "click":
                mouseX = i(a[1]); mouseY = i(a[2]);
                gui("func_73864_a", mouseX, mouseY, 0);
                break;
            case "drag":
                mouseX = i(a[1]); mouseY = i(a[2]);
                // The time since the click is fixed at 100 ms instead of measured.
                gui("func_146273_a", mouseX, mouseY, 0, 100L);
                break;
            case "release":
                gui("func_146286_b", mouseX, mouseY, 0);
                break;
            case "screenshot": {
                Graphics2D g = mc.screen.createGraphics();
                g.setColor(new Color(0x6B8FC7));
                g.fillRect(0, 0, mc.screen.getWidth(), mc.screen.getHeight());
                g.dispose();
                if (mc.field_71462_r != null) mc.field_71462_r.func_73863_a(mouseX, mouseY, 0.0F);
                ImageIO.write(mc.screen, "png", new File(a[1]));
                say("screenshot " + a[1]);
                break;
            }
            default:
                server.func_71187_D().func_71556_a(player, text);
        }
    }

    // calls a (protected) input method of the open GUI
    private void gui(String name, Object... args) throws Exception {
        GuiScreen g = mc.field_71462_r;
        if (g == null) { say("no gui open"); return; }
        for (Class<?> c = g.getClass(); c != null; c = c.getSuperclass()) for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) { m.setAccessible(true); m.invoke(g, args); return; }
        }
    }

    // one game tick: world, entities and players with their tick events, then the client
    private void tick() {
        // Both player tick events fire after the whole world has updated, not around each player's
        // own update as in Forge.
        post(new TickEvent.WorldTickEvent(Side.SERVER, START, world));
        world.func_72835_b();
        world.func_72939_s();
        for (EntityPlayer p : new ArrayList<EntityPlayer>(world.field_73010_i)) {
            post(new TickEvent.PlayerTickEvent(START, p));
            post(new TickEvent.PlayerTickEvent(END, p));
        }
        post(new TickEvent.WorldTickEvent(Side.SERVER, END, world));
        mirror();
        post(new TickEvent.ClientTickEvent(START));
        if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
        post(new TickEvent.ClientTickEvent(END));
        guiCheck();
    }

    // the client's player follows Steve
    private void mirror() {
        EntityPlayerSP sp = mc.field_71439_g;
        sp.func_145769_d(player.func_145782_y());
        sp.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
        sp.func_70016_h(player.field_70159_w, player.field_70181_x, player.field_70179_y);
        sp.field_191988_bg = player.field_191988_bg;
        sp.field_70702_br = player.field_70702_br;
        sp.func_193076_bZ().clear();
        sp.func_193076_bZ().putAll(player.func_193076_bZ());
    }

    private void guiCheck() {
        GuiScreen g = mc.field_71462_r;
        if (g == shownGui) return;
        if (shownGui != null) say("gui close " + shownGui.getClass().getSimpleName());
        if (g != null) say("gui open " + g.getClass().getSimpleName());
        shownGui = g;
    }

    private Entity aimed() {
        Entity e = target();
        if (e == null) say("no entity looked at");
        return e;
    }

    // the nearest entity whose box the player's look ray crosses within 16 blocks
    private Entity target() {
        // Unlike Minecraft's pick, which stops at the first block and uses the player's short
        // reach, this ray passes through blocks and reaches 16 blocks. An entity whose box holds
        // the eye counts at distance 0.
        Vec3d eye = player.func_174824_e(1.0F), look = player.func_70676_i(1.0F);
        Vec3d end = eye.func_72441_c(look.field_72450_a * 16, look.field_72448_b * 16, look.field_72449_c * 16);
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : world.field_72996_f) {
            if (e == player || e == player.func_184187_bx()) continue;
            AxisAlignedBB box = e.func_174813_aQ();
            RayTraceResult hit = box.func_72327_a(eye, end);
            double dist = box.func_72318_a(eye) ? 0 : hit == null ? -1 : eye.func_72438_d(hit.field_72307_f);
            if (dist >= 0 && dist < bestDist) { best = e; bestDist = dist; }
        }
        return best;
    }

    private static String name(Entity e) {
        if (e instanceof EntityPlayer) return "player " + e.func_70005_c_() + " #" + e.func_145782_y();
        ResourceLocation key = EntityList.func_191301_a(e);
        return "entity " + (key == null ? e.getClass().getSimpleName() : key.toString()) + " #" + e.func_145782_y();
    }

    private static String at(Entity e) { return " at " + num(e.field_70165_t) + " " + num(e.field_70163_u) + " " + num(e.field_70161_v); }
    private static String num(double v) { return String.format(Locale.ROOT, "%.2f", v).replaceAll("\\.?0+$", ""); }

    private static <T> T known(T thing, String name) {
        if (thing == null) throw new IllegalArgumentException("unknown " + name);
        return thing;
    }

    private static boolean post(Event e) { return MinecraftForge.EVENT_BUS.post(e); }
    private static int i(String s) { return Integer.parseInt(s); }
    private static double d(String s) { return Double.parseDouble(s); }

    // IWorldEventListener: what the player sees change
    public void func_184376_a(World w, BlockPos pos, IBlockState old, IBlockState now, int flags) {
        if (old != now) say("block " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p() + ": " + old + " -> " + now);
    }
    public void func_72703_a(Entity e) { say("+ " + name(e) + at(e)); }
    public void func_72709_b(Entity e) { say("- " + name(e) + at(e)); }
    public void func_180442_a(int id, boolean ignoreRange, double x, double y, double z, double xs, double ys, double zs, int... params) {
        String kind = EnumParticleTypes.func_179342_a(id).name();
        Integer n = particles.get(kind);
        particles.put(kind, n == null ? 1 : n + 1);
    }
}
