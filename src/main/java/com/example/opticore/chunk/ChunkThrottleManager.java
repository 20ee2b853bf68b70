package com.example.opticore.chunk;

/**
 * Counts chunk compilations between two frames; MixinLevelRenderer reads the count at the head of
 * each frame and then resets it.
 */
public class ChunkThrottleManager {

    public static int compilationsThisFrame;

    public static void resetFrameCounter() {
        compilationsThisFrame = 0;
    }
}
