/*
 * Registers a client-side HUD overlay during Forge's overlay registration event; each frame it
 * draws TimeTracker's formatted time centred 75 pixels above the screen bottom, shifted, scaled
 * and coloured by TimeTracker's user settings.
 */
package net.selnonia.simpletimer;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "simpletimer", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class OverlayRegistry {

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("timer_overlay", TIMER_HUD);
    }

    // Draws the timer centered above the hotbar, unless the GUI is hidden or the debug screen is open
    public static final IGuiOverlay TIMER_HUD = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        if (Minecraft.getInstance().options.hideGui || Minecraft.getInstance().getDebugOverlay().showDebugScreen()) return;
        String text = TimeTracker.getFormattedTime();
        int baseX = screenWidth / 2;
        int baseY = screenHeight - 75;

        guiGraphics.pose().pushMatrix();
        // Translating before scaling keeps the user offsets in unscaled pixels and makes the
        // anchor the scaling origin.
        guiGraphics.pose().translate(baseX + TimeTracker.userXOffset, baseY + TimeTracker.userYOffset);
        float s = TimeTracker.userScale;
        guiGraphics.pose().scale(s, s);

        int textWidth = Minecraft.getInstance().font.width(text);
        // Shifting left by half the width centres the text on the anchor at any scale; width 40
        // gives drawX -20.
        int drawX = -textWidth / 2;
        int drawY = 0;

        guiGraphics.drawString(Minecraft.getInstance().font, text, drawX, drawY, TimeTracker.userColor, true);
        // Popping restores the pose so later overlays are not moved or scaled.
        guiGraphics.pose().popMatrix();
    };
}
