/*
 * Runs the built mod jar end to end by feeding the stub client typed commands, as a player would.
 * The jar is loaded once before all tests while System.out is captured. Each test then sends
 * commands through play, which empties the capture first and returns only what those commands
 * printed. Checks read three things: the printed draw lines, the data file the mod writes in a
 * temporary world folder, and TimeTracker's static fields. After each test the player leaves, so
 * the next one starts outside any world.
 */
package net.selnonia.simpletimer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Plays the built mod jar in the stand-in client of stubs/, as a player would (the working folder is target/)
class SimpleTimerTest {

    /**
     * All tests share this buffer, because System.out is redirected to it once and stays that way.
     */
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Keeps the loader's printout, since the first call to play clears the buffer.
     */
    private static String loaded;

    /**
     * JUnit gives each test a fresh empty folder, which the tests join as a single-player world.
     */
    @TempDir
    Path world;

    @BeforeAll
    static void load() throws Exception {
        // Server times are kept in this file in the working folder, which is not temporary, so a
        // file left by an earlier run would feed old server data into the tests.
        Files.deleteIfExists(Path.of("simpletimer_servers.properties"));
        // Autoflush is on, so every println reaches the buffer before play reads it.
        System.setOut(new PrintStream(out, true));
        Main.load(Path.of("simpletimer.jar"));
        loaded = out.toString();
    }

    @AfterEach
    void leave() throws Exception {
        // Leaving posts LoggingOut, which saves and resets the tracker, and it clears the player,
        // world and screen, so no state carries into the next test.
        play("leave");
    }

    private static String play(String... commands) throws Exception {
        out.reset();
        for (String command : commands) Main.run(command);
        return out.toString();
    }

    private String saved() throws Exception {
        // Throws NoSuchFileException if the mod has not written the file yet.
        return Files.readString(world.resolve("simpletimer_data.txt"));
    }

    // --- Jobs ---

    @Test
    void loadRegistersTheKeyAndTheMixin() throws Exception {
        assertTrue(loaded.contains("keys [key.simpletimer.settings], mixins 1"), loaded);
        assertTrue(play("world " + world, "render").contains("text \"00:00\""));
        // Pressing h only adds a click; the next tick consumes it and opens the screen.
        assertTrue(play("key h", "tick 1").contains("screen: TimerScreen"));
    }

    @Test
    void playTimeShowsMinutesThenHours() throws Exception {
        // At 20 ticks a second, 71980 ticks is 3599 s, shown as 59:59. Twenty more ticks make 3600
        // s, and the display switches to hours: 01:00:00.
        assertTrue(play("world " + world, "tick 71980", "render").contains("\"59:59\""));
        assertTrue(play("tick 20", "render").contains("\"01:00:00\""));
    }

    @Test
    void hudDrawsTheTimeWhereTheSettingsPutIt() throws Exception {
        // The fields are ticks:color:scale:x:y. Here the color is 255, which is 0x000000FF, yet
        // the test expects it drawn as FF0000FF, with full alpha.
        Files.writeString(world.resolve("simpletimer_data.txt"), "20:255:2.0:10:-5");
        assertEquals("text \"00:01\" 220,190 scale 2.0 FF0000FF shadow\n", play("world " + world, "render"));
    }

    @Test
    void settingsScreenSavesEachChangeAndCloses() throws Exception {
        play("world " + world, "key h", "tick 1");
        // Each press lands on a slider, and the stub slider takes its value from the click's x,
        // clamped to its ends.
        String shown = play("press 144 60", "press 336 140", "press 144 188", "render");
        assertTrue(shown.contains("widget \"Red: 0\"") && shown.contains("widget \"Size: 3.0x\"") && shown.contains("widget \"Position Y: -540\""), shown);
        assertTrue(shown.contains("fill 346,55 374,117 FF00AA00"), shown);
        // Each change is written at once, with no leave. The stored color -16733696 is the signed
        // int of 0xFF00AA00, and the one tick counted is the one that opened the screen.
        assertEquals("1:-16733696:3.0:0:-540", saved());
        assertTrue(play("press 295 250").contains("screen: none"));
    }

    @Test
    void copyPasteAndResetSettings() throws Exception {
        Path other = world.resolve("other");
        play("world " + world, "key h", "tick 1");
        // Paste stays inactive until something has been copied.
        assertTrue(play("render").contains("\"Paste Settings\" 245,215 100x20 inactive"));
        // The copy is made in one world and pasted in another, so the copied settings outlive
        // leaving a world.
        play("press 144 60", "press 185 232", "leave", "world " + other, "key h", "tick 1");
        assertFalse(play("render").contains("inactive"));
        play("press 295 232");
        assertEquals("1:-16733696:1.0:0:0", Files.readString(other.resolve("simpletimer_data.txt")));
        play("press 144 188", "press 185 250");
        // Reset restores the default color -22016, which is 0xFFFFAA00, and the default size and
        // position, while the tick count stays at 1.
        assertEquals("1:-22016:1.0:0:0", Files.readString(other.resolve("simpletimer_data.txt")));
    }

    @Test
    void dragScreenMovesTheLabelAndKeepsTheGameRunning() throws Exception {
        assertTrue(play("world " + world, "key h", "tick 1", "press 240 212").contains("screen: DragPositionScreen"));
        // The 20 ticks still count while this screen is open. The drag moves the pointer from
        // 240,197 to 260,187, which is +20, -10.
        String shown = play("tick 20", "press 240 197", "drag 260 187", "render");
        assertTrue(shown.contains("fill 241,182 279,195 55FFAA00\ntext \"00:01\" 245,185"), shown);
        assertTrue(play("release 260 187", "press 240 250").contains("screen: none"));
        // 1 + 20 = 21 ticks, and the offsets 20,-10 match the drag.
        assertEquals("21:-22016:1.0:20:-10", saved());
    }

    @Test
    void singlePlayerTimeIsKeptInTheWorldFolder() throws Exception {
        play("world " + world, "tick 40", "leave");
        // 40 ticks at 20 a second load back as 00:02.
        assertEquals("40:-22016:1.0:0:0", saved());
        assertTrue(play("world " + world, "render").contains("\"00:02\""));
    }

    @Test
    void eachServerKeepsItsOwnTime() throws Exception {
        // The test expects each key to be data_ plus the address, with a colon turned into an
        // underscore.
        play("server play.example.net:25565", "tick 20", "leave", "server other.example.net", "tick 60", "leave");
        Properties servers = new Properties();
        servers.load(Files.newInputStream(Path.of("simpletimer_servers.properties")));
        assertEquals("20:-22016:1.0:0:0", servers.getProperty("data_play.example.net_25565"));
        assertEquals("60:-22016:1.0:0:0", servers.getProperty("data_other.example.net"));
        play("server play.example.net:25565");
        // Rejoining the same address loads its 20 ticks back into the tracker.
        assertEquals(20, TimeTracker.currentWorldTicks);
    }

    // --- Rules the jobs rest on ---

    @Test
    void timeCountsOnlyWithAPlayerAndWhileNotPaused() throws Exception {
        play("tick 5");
        // Without a player, ticks add nothing.
        assertEquals(0, TimeTracker.currentWorldTicks);
        play("world " + world, "key h", "tick 5");
        // The first tick counts and then opens TimerScreen, which pauses single-player play, so
        // the next four ticks add nothing.
        assertEquals(1, TimeTracker.currentWorldTicks);
        play("leave", "server paused.example.net", "key h", "tick 5");
        // On a server there is no single-player server, so the stub's isPaused is false and all
        // five ticks count.
        assertEquals(5, TimeTracker.currentWorldTicks);
    }

    @Test
    void hudIsHiddenUnderF1F3OrAScreen() throws Exception {
        assertEquals("", play("world " + world, "f1", "render"));
        // Turning F1 back off while F3 is on still hides the HUD.
        assertEquals("", play("f1", "f3", "render"));
        play("f3", "key h", "tick 1");
        // With a screen open, only the screen draws, so its title is the first line printed.
        assertTrue(play("render").startsWith("text \"Timer Settings\""));
    }

    @Test
    void brokenDataFileKeepsTheDefaultsForWhatItLacks() throws Exception {
        // "big" is not a number, so the test expects ticks and color to load while scale and both
        // offsets keep their defaults, even though the x field holds 5.
        Files.writeString(world.resolve("simpletimer_data.txt"), "100:255:big:5:6");
        play("world " + world);
        assertEquals(100, TimeTracker.currentWorldTicks);
        assertEquals(0xFF0000FF, TimeTracker.userColor);
        assertEquals(1.0F, TimeTracker.userScale);
        assertEquals(0, TimeTracker.userXOffset);
        play("leave");
        Files.writeString(world.resolve("simpletimer_data.txt"), "broken");
        play("world " + world);
        assertEquals(0, TimeTracker.currentWorldTicks);
        assertEquals(0xFFFFAA00, TimeTracker.userColor);
    }

    @Test
    void slidersStopAtTheEndsOfTheirRange() throws Exception {
        Files.writeString(world.resolve("simpletimer_data.txt"), "0:0:9.0:2000:-2000");
        String shown = play("world " + world, "key h", "tick 1", "render");
        // Values outside the sliders' ranges are shown clamped: 9.0 as 3.0, 2000 as 960, -2000 as
        // -540.
        assertTrue(shown.contains("\"Size: 3.0x\"") && shown.contains("\"Position X: 960\"") && shown.contains("\"Position Y: -540\""), shown);
    }

    @Test
    void dragOffTheLabelMovesNothingAndRightClickResets() throws Exception {
        play("world " + world, "key h", "tick 1", "press 240 212", "press 240 197", "drag 260 187", "release 260 187");
        // This drag starts at 10,10, away from the label, so the offsets set by the earlier drag
        // stay.
        play("press 10 10", "drag 60 60", "release 60 60");
        assertEquals(20, TimeTracker.userXOffset);
        assertEquals(-10, TimeTracker.userYOffset);
        // The trailing 1 makes this a right click, which resets both offsets to 0.
        play("press 10 10 1");
        assertEquals("1:-22016:1.0:0:0", saved());
    }
}
