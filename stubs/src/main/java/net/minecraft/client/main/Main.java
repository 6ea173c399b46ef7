// Stand-in for the Minecraft client with Forge: loads a mod jar, then plays it from commands typed one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {

    private static final Minecraft mc = Minecraft.getInstance();
    private static final List<KeyMapping> keys = new ArrayList<>();
    private static double mouseX;
    private static double mouseY;

    public static void main(String[] args) throws Exception {
        load(Path.of(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(line);
            } catch (RuntimeException e) {
                System.out.println("bad command: " + line + " (" + e + ")");
            }
        }
    }

    // --- Loading: mods.toml, the @Mod class, its key mappings and its mixins ---
    public static void load(Path jarPath) throws Exception {
        try (JarFile jar = new JarFile(jarPath.toFile())) {
            String modId = find("modId\\s*=\\s*\"([^\"]*)\"", read(jar, "META-INF/mods.toml"));
            ClassLoader loader = new URLClassLoader(new URL[] {jarPath.toUri().toURL()}, Main.class.getClassLoader());
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement().getName();
                if (!name.endsWith(".class")) continue;
                Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            }
            RegisterKeyMappingsEvent event = new RegisterKeyMappingsEvent();
            RegisterKeyMappingsEvent.getBus(context.getModBusGroup()).post(event);
            keys.addAll(event.mappings);
            // These mixins are plain objects whose TAIL methods Gui calls by reflection. The Mixin
            // library instead weaves them into the target class's bytecode.
            for (String config : jar.getManifest().getMainAttributes().getValue("MixinConfigs").split(",")) {
                String json = read(jar, config.trim());
                String pkg = find("\"package\"\\s*:\\s*\"([^\"]*)\"", json);
                for (String mixin : find("\"client\"\\s*:\\s*\\[([^\\]]*)\\]", json).split(",")) {
                    String name = mixin.replace("\"", "").trim();
                    if (!name.isEmpty()) mc.gui.mixins.add(Class.forName(pkg + "." + name, true, loader).getConstructor().newInstance());
                }
            }
        }
        System.out.println("loaded " + jarPath.getFileName() + ": keys " + keys.stream().map(k -> k.name).toList() + ", mixins " + mc.gui.mixins.size());
    }

    private static String read(JarFile jar, String entry) throws Exception {
        return new String(jar.getInputStream(jar.getEntry(entry)).readAllBytes());
    }

    private static String find(String regex, String text) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (!matcher.find()) throw new IllegalArgumentException("not found: " + regex);
        return matcher.group(1);
    }

    // --- Commands ---
    public static void run(String line) throws Exception {
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "world" -> join(new IntegratedServer(Files.createDirectories(Path.of(a[1]))), null);
            case "server" -> join(null, new ServerData(a[1]));
            case "leave" -> {
                ClientPlayerNetworkEvent.LoggingOut.BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
                mc.player = null;
                mc.singleplayerServer = null;
                mc.currentServer = null;
                if (mc.screen != null) mc.setScreen(null);
            }
            case "tick" -> {
                // Only the Post event is posted here, whereas Forge's client tick also fires a Pre
                // event before the game's own tick.
                for (int i = Integer.parseInt(a[1]); i > 0; i--) TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
            }
            case "key" -> {
                if (mc.player == null || mc.screen != null) return;
                for (KeyMapping key : keys) if (key.key == Character.toUpperCase(a[1].charAt(0))) key.clickCount++;
            }
            case "f1" -> mc.options.hideGui = !mc.options.hideGui;
            case "f3" -> mc.debugOverlay.show = !mc.debugOverlay.show;
            case "press", "drag", "release" -> mouse(a);
            case "render" -> {
                // The GUI size is fixed at 480 by 270 here, whereas Minecraft's size follows the
                // window and the GUI scale setting.
                GuiGraphics guiGraphics = new GuiGraphics(480, 270);
                if (mc.player != null) mc.gui.renderHotbarAndDecorations(guiGraphics, new DeltaTracker() { });
                if (mc.screen != null) mc.screen.render(guiGraphics, (int) mouseX, (int) mouseY, 0);
            }
            default -> System.out.println("unknown command: " + line);
        }
    }

    private static void join(IntegratedServer world, ServerData server) {
        mc.singleplayerServer = world;
        mc.currentServer = server;
        mc.player = "player";
        ClientPlayerNetworkEvent.LoggingIn.BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    private static void mouse(String[] a) {
        double x = Double.parseDouble(a[1]);
        double y = Double.parseDouble(a[2]);
        MouseButtonEvent event = new MouseButtonEvent(x, y, a.length > 3 ? Integer.parseInt(a[3]) : 0);
        double dragX = x - mouseX;
        double dragY = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (mc.screen == null) return;
        switch (a[0]) {
            case "press" -> mc.screen.mouseClicked(event, false);
            case "drag" -> mc.screen.mouseDragged(event, dragX, dragY);
            default -> mc.screen.mouseReleased(event);
        }
    }
}
