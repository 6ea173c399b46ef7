// Stand-in for Minecraft's GuiGraphics: prints each draw, its positions taken through the pose.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphics {

    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %s %s %08X%n", at(x1, y1), at(x2, y2), color);
    }

    /**
     * Prints each draw instead of drawing it, and reports the pose's x scale, m00, as the text's
     * size.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" %s scale %s %08X%s%n", text, at(x, y), pose.m00(), color, shadow ? " shadow" : "");
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.text(), x, y, color);
    }

    private String at(int x, int y) {
        Vector2f point = pose.transformPosition(x, y, new Vector2f());
        return Math.round(point.x) + "," + Math.round(point.y);
    }
}
