// Stand-in for Minecraft's Gui: draws no hotbar of its own; at the end of renderHotbarAndDecorations it runs
// the TAIL injections of the mixins that the loader put on it.
package net.minecraft.client.gui;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.DeltaTracker;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Gui {

    public final List<Object> mixins = new ArrayList<>();

    /**
     * Empty body; only TAIL injections run, reflectively, not woven in as by Mixin.
     */
    public void renderHotbarAndDecorations(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        String name = "renderHotbarAndDecorations";
        for (Object mixin : mixins) {
            for (Method method : mixin.getClass().getDeclaredMethods()) {
                Inject inject = method.getAnnotation(Inject.class);
                if (inject == null || !Arrays.asList(inject.method()).contains(name) || !inject.at()[0].value().equals("TAIL")) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(mixin, guiGraphics, deltaTracker, new CallbackInfo(name, false));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
