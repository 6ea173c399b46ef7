/*
 * Draws the tracked time above the hotbar once the game finishes its hotbar pass, applying the
 * user's offset, scale and color from TimeTracker inside a pushed pose matrix.
 */
package net.selnonia.simpletimer.mixin;

import net.selnonia.simpletimer.TimeTracker;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class MixinGui {

    @Inject(method = "renderHotbarAndDecorations", at = @At("TAIL"))
    private void onRenderHotbar(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();

        // No timer while the HUD is hidden, the debug screen is up, or any screen is open.
        if (mc.options.hideGui || mc.getDebugOverlay().showDebugScreen() || mc.screen != null) {
            return;
        }

        int screenWidth = guiGraphics.guiWidth();
        int screenHeight = guiGraphics.guiHeight();

        String text = TimeTracker.getFormattedTime();

        // Default anchor: horizontally centered, above the hotbar
        int baseX = (screenWidth / 2);
        int baseY = screenHeight - 75;

        guiGraphics.pose().pushMatrix();

        // Offsets are applied before scaling, so they move the anchor in unscaled GUI pixels.
        guiGraphics.pose().translate(baseX + TimeTracker.userXOffset, baseY + TimeTracker.userYOffset);
        float s = TimeTracker.userScale;
        guiGraphics.pose().scale(s, s);
        int textWidth = mc.font.width(text);
        // Starting at minus half the width centers the text on the anchor, and this holds at any
        // scale.
        int drawX = -textWidth / 2;

        // OR-ing in 0xFF000000 forces full alpha, so a stored RGB-only color still draws opaque.
        guiGraphics.drawString(mc.font, text, drawX, 0, 0xFF000000 | TimeTracker.userColor, true);

        // Popping keeps the translate and scale from shifting later HUD drawing.
        guiGraphics.pose().popMatrix();
    }
}
