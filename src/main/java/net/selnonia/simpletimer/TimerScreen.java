/*
 * A settings screen whose sliders write straight into TimeTracker's colour channels, scale and
 * offsets, saving after every change. Its buttons open the drag screen or run TimeTracker's copy,
 * paste and reset actions. Copy, paste and reset then re-run init() so the widgets are rebuilt
 * from the new values. render() draws the widgets and then a live preview of the label at the same
 * anchor the drag screen uses, beside a swatch of the current colour.
 */
package net.selnonia.simpletimer;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3x2f;

public class TimerScreen extends Screen {

    public TimerScreen() {
        super(Component.literal("Timer Settings"));
    }

    @Override
    protected void init() {
        // Needed because the buttons call init() again; without it the widgets would pile up in
        // duplicate.
        this.clearWidgets();

        // --- Top Section: Visuals ---
        int centerX = this.width / 2;
        int startY = this.height / 5;

        int r = (TimeTracker.userColor >> 16) & 0xFF;
        int g = (TimeTracker.userColor >> 8) & 0xFF;
        int b = TimeTracker.userColor & 0xFF;

        // -1 tells updateColor to keep that channel's current value.
        this.addRenderableWidget(new SettingSlider(centerX - 100, startY, 200, 20, "Red", r, 0, 255, val -> updateColor(val, -1, -1)));
        this.addRenderableWidget(new SettingSlider(centerX - 100, startY + 24, 200, 20, "Green", g, 0, 255, val -> updateColor(-1, val, -1)));
        this.addRenderableWidget(new SettingSlider(centerX - 100, startY + 48, 200, 20, "Blue", b, 0, 255, val -> updateColor(-1, -1, val)));

        // --- Middle Section: Sliders for Position/Size ---
        int posStartY = startY + 80;

        // Scale Slider
        this.addRenderableWidget(new SettingSlider(centerX - 100, posStartY, 200, 20, "Size", (int)(TimeTracker.userScale * 10), 5, 30, val -> {
            // The slider works in tenths, so 5..30 maps to 0.5..3.0; the starting value truncates,
            // so a scale of 1.25 starts at 12.
            TimeTracker.userScale = val / 10.0F;
            TimeTracker.save();
        }));

        // X Offset Slider (-960 to 960)
        this.addRenderableWidget(new SettingSlider(centerX - 100, posStartY + 24, 200, 20, "Position X", TimeTracker.userXOffset, -960, 960, val -> {
            // The slider range only clamps where the slider starts; an offset beyond ±960 set by
            // dragging stays as it is until this slider is moved.
            TimeTracker.userXOffset = val;
            TimeTracker.save();
        }));

        // Y Offset Slider (-540 to 540)
        this.addRenderableWidget(new SettingSlider(centerX - 100, posStartY + 48, 200, 20, "Position Y", TimeTracker.userYOffset, -540, 540, val -> {
            TimeTracker.userYOffset = val;
            TimeTracker.save();
        }));

        // "Drag" Button to open the free-move interface
        this.addRenderableWidget(Button.builder(Component.literal("Set Position (Drag)"),
                        btn -> Minecraft.getInstance().setScreen(new DragPositionScreen()))
                .bounds(centerX - 100, posStartY + 74, 200, 20)
                .build());

        // --- Clipboard Section ---
        int clipboardY = this.height - 55;
        this.addRenderableWidget(Button.builder(Component.literal("Copy Settings"), btn -> {
            TimeTracker.copySettings();
            // Rebuilding also turns on the Paste button, whose active state is read only in
            // init().
            this.init(); // Refresh to enable Paste
        }).bounds(centerX - 105, clipboardY, 100, 20).build());

        Button pasteBtn = Button.builder(Component.literal("Paste Settings"), btn -> {
            TimeTracker.pasteSettings();
            this.init(); // Refresh sliders
        }).bounds(centerX + 5, clipboardY, 100, 20).build();
        // Stays disabled until a copy has been made.
        pasteBtn.active = TimeTracker.hasClipboardData();
        this.addRenderableWidget(pasteBtn);

        int bottomY = this.height - 30;
        this.addRenderableWidget(Button.builder(Component.literal("Reset Defaults"), btn -> {
            TimeTracker.resetSettings();
            this.init();
        }).bounds(centerX - 105, bottomY, 100, 20).build());

        // Nothing extra is saved here, because every slider change has already called save().
        this.addRenderableWidget(Button.builder(Component.literal("Close & Save"), btn -> this.onClose())
                .bounds(centerX + 5, bottomY, 100, 20).build());
    }

    /**
     * Rebuilds an opaque colour from three channels, keeping each one passed as -1. For example,
     * 0xFFFFAA00 with newG=0 becomes 0xFFFF0000.
     */
    private void updateColor(int newR, int newG, int newB) {
        int color = TimeTracker.userColor;
        int r = (newR == -1) ? (color >> 16) & 0xFF : newR;
        int g = (newG == -1) ? (color >> 8) & 0xFF : newG;
        int b = (newB == -1) ? color & 0xFF : newB;
        TimeTracker.userColor = 0xFF000000 | (r << 16) | (g << 8) | b;
        TimeTracker.save();
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 10, 0xFFFFFFFF);
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // --- PREVIEW RENDER ---
        String timeText = TimeTracker.getFormattedTime();
        int textW = Minecraft.getInstance().font.width(timeText);

        // Calculate a "Preview Base" just like the Drag Screen does
        int baseX = this.width / 2;
        // Uses the same anchor as DragPositionScreen.init(), so the preview shows where the drag
        // screen places the label.
        int baseY = this.height - 75; // Approximated slightly above hotbar

        // Apply User Offsets
        int posX = baseX + TimeTracker.userXOffset;
        int posY = baseY + TimeTracker.userYOffset;

        // Translate, Scale, Render
        Matrix3x2f original = new Matrix3x2f(guiGraphics.pose());
        guiGraphics.pose().translate(posX, posY);
        guiGraphics.pose().scale(TimeTracker.userScale, TimeTracker.userScale);

        // The gold box is drawn in the scaled space, so it stays around the text at any size.
        guiGraphics.fill(-textW / 2 - 4, -3, textW / 2 + 4, 9, 0x55FFAA00);
        guiGraphics.drawString(Minecraft.getInstance().font, timeText, -textW / 2, 0, TimeTracker.userColor, true);

        // Restoring the pose keeps the colour swatch below free of the label's translate and
        // scale.
        guiGraphics.pose().set(original);

        // Color preview box
        int centerX = this.width / 2;
        int startY = this.height / 5;
        // A white rectangle with the colour drawn inside it one pixel smaller, leaving a border,
        // to the right of the RGB sliders.
        guiGraphics.fill(centerX + 105, startY, centerX + 135, startY + 64, 0xFFFFFFFF);
        guiGraphics.fill(centerX + 106, startY + 1, centerX + 134, startY + 63, 0xFF000000 | TimeTracker.userColor);
    }

    /**
     * Maps the base slider's value in 0..1 onto the integer range min..max and passes the result
     * to a callback.
     */
    static class SettingSlider extends AbstractSliderButton {
        private final String label;
        private final int min;
        private final int max;
        private final Consumer<Integer> onApply;

        public SettingSlider(int x, int y, int width, int height, String label, int currentVal, int min, int max, Consumer<Integer> onApply) {
            // The starting value 0 is replaced below once min and max are known.
            super(x, y, width, height, Component.empty(), 0);
            this.label = label;
            this.min = min;
            this.max = max;
            this.onApply = onApply;
            // Safety for values outside range if config changed
            if (currentVal < min) currentVal = min;
            if (currentVal > max) currentVal = max;

            // Needs max greater than min. Example: Position X at 0 with range -960..960 gives 960
            // / 1920 = 0.5, the slider's midpoint.
            this.value = (double)(currentVal - min) / (max - min);
            this.updateMessage();
        }

        @Override
        protected void updateMessage() {
            // The cast truncates toward zero; "Size" is shown in tenths, so 15 reads "Size: 1.5x".
            int val = (int)(min + value * (max - min));
            if (label.equals("Size")) {
                this.setMessage(Component.literal(label + ": " + (val / 10.0f) + "x"));
            } else {
                this.setMessage(Component.literal(label + ": " + val));
            }
        }

        @Override
        protected void applyValue() {
            int val = (int)(min + value * (max - min));
            // Each callback saves, so every value applied here is written to disk straight away.
            onApply.accept(val);
        }
    }
}
