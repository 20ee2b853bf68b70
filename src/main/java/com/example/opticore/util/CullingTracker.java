package com.example.opticore.util;

/**
 * Per-frame culling counters, zeroed at the head of every frame by MixinLevelRenderer.
 */
public class CullingTracker {

    public static int entitiesCulled;
    public static int blockEntitiesCulled;

    public static void reset() {
        entitiesCulled = 0;
        blockEntitiesCulled = 0;
    }
}
