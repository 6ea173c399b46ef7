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
        if (Minecraft.m_91087_().f_91066_.f_92062_ || Minecraft.m_91087_().m_293199_().m_294516_()) return;
        String text = TimeTracker.getFormattedTime();
        int baseX = screenWidth / 2;
        int baseY = screenHeight - 75;

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(baseX + TimeTracker.userXOffset, baseY + TimeTracker.userYOffset, 0);
        float s = TimeTracker.userScale;
        guiGraphics.m_280168_().m_85841_(s, s, 1f);

        int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(text);
        int drawX = -textWidth / 2;
        int drawY = 0;

        guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, text, drawX, drawY, TimeTracker.userColor, true);
        guiGraphics.m_280168_().m_85849_();
    };
}
