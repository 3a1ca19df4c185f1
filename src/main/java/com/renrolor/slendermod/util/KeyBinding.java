/*
 * Holds the mod's two key mappings as shared static constants, both grouped under one category key
 * and active only in the in-game conflict context.
 */
package com.renrolor.slendermod.util;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class KeyBinding {
    public static final String KEY_CATEGORY_SLENDERMOD = "key.category.slendermod.slender-revisited";
    public static final String KEY_TURN_FLASHLIGHT = "key.slendermod.flashlight";
    public static final String KEY_TURN_CAMERA = "key.slendermod.camera";
    /**
     * KEYSYM binds by keyboard key; the defaults are G for the flashlight and the equals key for
     * the camera, and the player can rebind either.
     */
    public static final KeyMapping FLASHLIGHT_KEY = new KeyMapping(KEY_TURN_FLASHLIGHT, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, KEY_CATEGORY_SLENDERMOD);
    public static final KeyMapping CAMERA_KEY = new KeyMapping(KEY_TURN_CAMERA, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_EQUAL, KEY_CATEGORY_SLENDERMOD);
}
