/*
 * Keeps the timer's shared static state: a tick count, the label's colour, scale and offsets, and
 * an in-memory clipboard for those settings. tick() advances the count, and getFormattedTime()
 * turns it into text at 20 ticks per second. loadWorldData() first resets to defaults and then
 * reads one colon-separated record, either from a text file in the singleplayer world folder or
 * from a per-server entry in a properties file. save() writes the same record back to whichever
 * place applies. In multiplayer, loadWorldData() must run before save(), because it sets the
 * server key that save() checks.
 */
package net.selnonia.simpletimer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.storage.LevelResource;

public class TimeTracker {
    // --- TIMER DATA ---
    public static long currentWorldTicks = 0;
    /**
     * An ARGB value with alpha FF; both screens use it as the label's text colour.
     */
    public static int userColor = 0xFFFFAA00; // Default Gold
    /**
     * Multiplier applied to the drawing pose; the settings slider limits it to 0.5–3.0 in steps of
     * 0.1.
     */
    public static float userScale = 1.0F;
    /**
     * Pixel offsets from the anchor, which the screens place at the horizontal centre and 75
     * pixels above the bottom.
     */
    public static int userXOffset = 0;
    public static int userYOffset = 0;

    // Memory clipboard for settings (Color, Scale, Position)
    private static boolean hasClipboard = false;
    private static int clipColor;
    private static float clipScale;
    private static int clipX;
    private static int clipY;

    // --- SERVER LOGIC ---
    private static String serverIP = "menu";
    private static final String MP_FILENAME = "simpletimer_servers.properties";
    /**
     * One Properties object holds the entries for every server, each stored under the key "data_"
     * plus the cleaned server address.
     */
    private static final Properties mpDataStore = new Properties();

    /**
     * Adds one per call, but only while a player exists and the game is not paused.
     */
    public static void tick() {
        if (Minecraft.getInstance().player != null && !Minecraft.getInstance().isPaused()) {
            currentWorldTicks++;
        }
    }

    // --- CLIPBOARD ACTIONS ---
    public static void copySettings() {
        clipColor = userColor;
        clipScale = userScale;
        clipX = userXOffset;
        clipY = userYOffset;
        hasClipboard = true;
    }

    public static void pasteSettings() {
        // Does nothing until copySettings() has been called at least once.
        if (!hasClipboard) return;

        userColor = clipColor;
        userScale = clipScale;
        userXOffset = clipX;
        userYOffset = clipY;
        save();
    }

    public static boolean hasClipboardData() {
        return hasClipboard;
    }

    public static void resetSettings() {
        userColor = 0xFFFFAA00;
        userScale = 1.0F;
        userXOffset = 0;
        userYOffset = 0;
        save();
    }

    // --- WORLD / SAVE LOGIC ---
    public static void reset() {
        // Clears only the count and the server key; colour, scale and offsets keep their values.
        currentWorldTicks = 0;
        serverIP = "menu";
    }

    public static void loadWorldData() {
        currentWorldTicks = 0;
        // Reset defaults before loading to prevent bleeding
        userScale = 1.0F;
        userXOffset = 0;
        userYOffset = 0;
        userColor = 0xFFFFAA00;

        Minecraft mc = Minecraft.getInstance();

        // The singleplayer check runs first; if neither branch matches, nothing is read and the
        // defaults set above remain.
        if (mc.getSingleplayerServer() != null) {
            // SINGLEPLAYER: Stored in the World Folder
            java.nio.file.Path worldPath = mc.getSingleplayerServer().getWorldPath(LevelResource.ROOT).resolve("simpletimer_data.txt");
            if (Files.exists(worldPath)) {
                try {
                    String content = Files.readString(worldPath);
                    // If parsing fails partway, the fields not yet reached keep the defaults set
                    // above.
                    parseDataString(content);
                } catch (Exception e) { e.printStackTrace(); }
            }
        }
        else if (mc.getCurrentServer() != null) {
            // MULTIPLAYER: Stored in the server properties file
            loadMpData();
            // Any character other than a letter, digit, dot or dash becomes an underscore, so
            // "mc.host:25565" gives the key "data_mc.host_25565".
            serverIP = mc.getCurrentServer().ip.replaceAll("[^a-zA-Z0-9.-]", "_");

            String data = mpDataStore.getProperty("data_" + serverIP, "");
            if (!data.isEmpty()) {
                parseDataString(data);
            }
        }
    }

    public static void save() {
        Minecraft mc = Minecraft.getInstance();

        // Format: TIME:COLOR:SCALE:X:Y
        String data = currentWorldTicks + ":" + userColor + ":" + userScale + ":" + userXOffset + ":" + userYOffset;

        if (mc.getSingleplayerServer() != null) {
            try {
                java.nio.file.Path worldPath = mc.getSingleplayerServer().getWorldPath(LevelResource.ROOT).resolve("simpletimer_data.txt");
                Files.writeString(worldPath, data);
            } catch (IOException e) { e.printStackTrace(); }
        }
        else if (mc.getCurrentServer() != null && !serverIP.equals("menu")) {
            mpDataStore.setProperty("data_" + serverIP, data);
            // Rewrites the whole properties file, including the entries for other servers.
            saveMpData();
        }
    }

    private static void parseDataString(String content) {
        try {
            // An exception stops parsing at the field that caused it: earlier fields keep their
            // new values and later ones keep their old ones. Empty text fails at the very first
            // field and changes nothing.
            String[] parts = content.trim().split(":");
            // 0: Time
            currentWorldTicks = Long.parseLong(parts[0]);
            // 1: Color
            if (parts.length > 1) userColor = 0xFF000000 | Integer.parseInt(parts[1]);
            // 2: Scale
            if (parts.length > 2) userScale = Float.parseFloat(parts[2]);
            // 3: XOffset
            if (parts.length > 3) userXOffset = Integer.parseInt(parts[3]);
            // 4: YOffset
            if (parts.length > 4) userYOffset = Integer.parseInt(parts[4]);
        } catch (Exception e) {}
    }

    private static void loadMpData() {
        try {
            // A relative path, so it resolves against the process's working directory.
            java.nio.file.Path path = Paths.get(MP_FILENAME);
            if (Files.exists(path)) {
                try (java.io.InputStream input = Files.newInputStream(path)) { mpDataStore.load(input); }
            }
        } catch (IOException e) {}
    }

    private static void saveMpData() {
        try {
            java.nio.file.Path path = Paths.get(MP_FILENAME);
            try (java.io.OutputStream output = Files.newOutputStream(path)) { mpDataStore.store(output, "SimpleTimer Server Data"); }
        } catch (IOException e) {}
    }

    public static String getFormattedTime() {
        // Example: 75000 ticks are 3750 seconds, which gives h=1, m=2, s=30 and the text
        // "01:02:30"; under an hour the hours part is left out.
        long totalSeconds = currentWorldTicks / 20;
        long h = totalSeconds / 3600;
        long m = (totalSeconds % 3600) / 60;
        long s = totalSeconds % 60;
        if (h == 0) return String.format("%02d:%02d", m, s);
        return String.format("%02d:%02d:%02d", h, m, s);
    }
}
