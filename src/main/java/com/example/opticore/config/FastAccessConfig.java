package com.example.opticore.config;

/**
 * Plain static fields that the render thread reads every frame without going through CONFIG, and
 * the runtime flags that MixinLevelRenderer sets.
 */
public class FastAccessConfig {

    public static boolean ENABLE_LOAD_STABILIZER = true;

    /** True when chunk compilations were counted since the previous frame. */
    public static boolean chunkLoadingBusy;

    /** Set and cleared by the Load Stabilizer from the renderer's chunk statistics. */
    public static boolean isStutterRisk;

    /** Called at start and after each save, so a changed setting takes effect at the next frame. */
    public static void updateCache() {
        ENABLE_LOAD_STABILIZER = ConfigManager.CONFIG.enableLoadStabilizer;
    }
}
