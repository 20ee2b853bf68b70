package com.example.opticore.config;

/**
 * How much closer culling reaches while a shader pack is active: AUTO derives the percentage from
 * the machine, MANUAL uses the stored manualShaderCullPercentage.
 */
public enum CullMode {
    AUTO,
    MANUAL;

    /**
     * Fewer CPU threads leave less headroom for shaders, so they get a higher percentage: 200 /
     * threads, capped at 100. Eight threads give 25, the manual slider's default.
     */
    public static int computeAutoPercentage() {
        return Math.min(100, 200 / Runtime.getRuntime().availableProcessors());
    }
}
