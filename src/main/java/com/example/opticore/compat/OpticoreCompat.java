package com.example.opticore.compat;

import net.minecraft.class_4604;

/**
 * State shared with code that runs during the frame, outside the level renderer's own calls.
 */
public class OpticoreCompat {

    /** This frame's frustum, published by MixinLevelRenderer at the head of the level render. */
    public static class_4604 currentFrustum;
}
