/*
 * Declares a key-mapping category in the simpletimer namespace and one keyboard mapping in it,
 * named by the settings translation key and set to the H key by default.
 */
package net.selnonia.simpletimer;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class KeyInit {

    public static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath("simpletimer", "simpletimer"));

    public static final KeyMapping OPEN_SETTINGS_KEY = new KeyMapping(
            "key.simpletimer.settings",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            CATEGORY
    );
}
