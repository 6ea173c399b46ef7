package net.selnonia.simpletimer;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ClientEvents {

    public static void register(FMLJavaModLoadingContext context) {
        // --- Key: H opens the settings screen ---
        RegisterKeyMappingsEvent.getBus(context.getModBusGroup()).addListener(event -> event.register(KeyInit.OPEN_SETTINGS_KEY));

        // --- Each client tick: count play time, open the screen on H ---
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> {
            TimeTracker.tick();
            // Drains every press queued since the last tick so none carry over; each one sets a
            // fresh TimerScreen.
            while (KeyInit.OPEN_SETTINGS_KEY.consumeClick()) {
                Minecraft.getInstance().setScreen(new TimerScreen());
            }
        });

        // --- Joining and leaving a world or server ---
        ClientPlayerNetworkEvent.LoggingIn.BUS.addListener(event -> TimeTracker.loadWorldData());
        ClientPlayerNetworkEvent.LoggingOut.BUS.addListener(event -> {
            // Save runs before reset so the stored file gets this session's values.
            TimeTracker.save();
            TimeTracker.reset();
        });
    }
}
