// Stand-in for Minecraft's DebugScreenOverlay: whether the debug screen (F3) is on.
package net.minecraft.client.gui.components;

public class DebugScreenOverlay {

    public boolean show;

    public boolean showDebugScreen() {
        return show;
    }
}
