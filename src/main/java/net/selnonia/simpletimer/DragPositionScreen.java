/*
 * Lets the player move the timer label with the mouse. The anchor comes from the screen size in
 * init(), and the label is drawn at that anchor plus the offsets held in TimeTracker. A left press
 * inside the label's hit box starts a drag. Each drag event then adds its mouse delta straight to
 * those shared offsets, and releasing the left button ends the drag. A right-click anywhere puts
 * the offsets back to zero and saves them. Moves made by dragging only change memory until the
 * Done button calls TimeTracker.save() and closes the screen.
 */
package net.selnonia.simpletimer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3x2f;

public class DragPositionScreen extends Screen {
    /**
     * Set only by a left press that lands on the label and cleared by any left release;
     * mouseDragged ignores movement unless it is set.
     */
    private boolean isDragging = false;

    // Anchor point of the label
    // We calculate this dynamically in init() so it adapts if the window changes size
    private int baseX;
    private int baseY;

    public DragPositionScreen() {
        super(Component.literal("Drag Timer Position"));
    }

    @Override
    protected void init() {
        // Anchor is horizontally centered, slightly above the bottom of the screen
        this.baseX = this.width / 2;
        this.baseY = this.height - 75;

        this.addRenderableWidget(Button.builder(Component.literal("Done"), btn -> {
            // Saving before closing is what keeps the dragged offsets, since mouseDragged changes
            // only the values in memory.
            TimeTracker.save();
            this.onClose();
        }).bounds(this.width / 2 - 50, this.height - 25, 100, 20).build());
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Dim background slightly but keep the world visible
        guiGraphics.fill(0, 0, this.width, this.height, 0xAA000000);

        guiGraphics.drawCenteredString(this.font, "Drag the timer to reposition it", this.width / 2, 10, 0xFFFFFFFF);
        guiGraphics.drawCenteredString(this.font, "Right-click to reset position", this.width / 2, 22, 0xFFAAAAAA);

        // Widgets, here the Done button, are drawn before the preview, so the label shows on top
        // of them.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // --- Timer label preview ---
        String timeText = TimeTracker.getFormattedTime();
        float scale = TimeTracker.userScale;
        int textW = Minecraft.getInstance().font.width(timeText);

        // Calculate current position
        int posX = baseX + TimeTracker.userXOffset;
        int posY = baseY + TimeTracker.userYOffset;

        // A copy of the pose is kept so it can be restored after the translate and scale below;
        // otherwise later drawing would be shifted and scaled too.
        Matrix3x2f original = new Matrix3x2f(guiGraphics.pose());
        guiGraphics.pose().translate(posX, posY);
        guiGraphics.pose().scale(scale, scale);

        // Highlight Hitbox if hovering or dragging
        if (isDragging || isOverLabel(mouseX, mouseY)) {
            // Highlight background
            int w = textW / 2 + 4;
            int h = 10; // Height of text + padding
            // These coordinates are in the label's scaled space, so the highlight grows with
            // userScale around the text's centre.
            guiGraphics.fill(-w, -3, w, h, 0x55FFAA00); // Transparent gold highlighter
        }

        // Draw the text
        guiGraphics.drawString(Minecraft.getInstance().font, timeText, -textW / 2, 0, TimeTracker.userColor, true);

        // Puts back the pose saved above.
        guiGraphics.pose().set(original);
    }

    // --- Interaction Logic ---

    private boolean isOverLabel(int mouseX, int mouseY) {
        String timeText = TimeTracker.getFormattedTime();
        int textW = Minecraft.getInstance().font.width(timeText);

        // Calculate scaled hitbox
        float scale = TimeTracker.userScale;
        int posX = baseX + TimeTracker.userXOffset;
        int posY = baseY + TimeTracker.userYOffset;

        float minX = posX - ((textW / 2f) + 4) * scale;
        float maxX = posX + ((textW / 2f) + 4) * scale;
        float minY = posY - 7 * scale;
        float maxY = posY + 7 * scale;

        return mouseX >= minX && mouseX <= maxX && mouseY >= minY && mouseY <= maxY;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean isDoubleClick) {
        if (event.button() == 0) { // Left Click
            // Event coordinates are doubles and are cast to int to match the int hit-test
            // parameters.
            if (isOverLabel((int) event.x(), (int) event.y())) {
                isDragging = true;
                return true;
            }
        } else if (event.button() == 1) { // Right Click - Reset Offset
            // The reset needs no hit test, so a right-click anywhere on the screen applies it.
            TimeTracker.userXOffset = 0;
            TimeTracker.userYOffset = 0;
            TimeTracker.save();
            return true;
        }
        // Clicks not handled above reach the base screen, which is how the Done button receives
        // them.
        return super.mouseClicked(event, isDoubleClick);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (event.button() == 0) {
            isDragging = false;
        }
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // Without isDragging, any left drag, even one that started on the Done button, would move
        // the label.
        if (isDragging && event.button() == 0) {
            // Update offsets directly in TimeTracker
            TimeTracker.userXOffset += (int) dragX;
            TimeTracker.userYOffset += (int) dragY;
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false leaves the game running, so the isPaused() check in TimeTracker.tick()
        // does not stop the count while this screen is open.
        return false;
    }
}
