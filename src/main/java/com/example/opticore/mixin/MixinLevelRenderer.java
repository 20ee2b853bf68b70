/*
 * Injects at the start of class_761.method_22710 with priority 1500 and require = 0, so a missing
 * target does not fail loading. Each call first derives the chunk-busy flag from the compilations
 * counted so far and then resets that counter. It updates the stutter-risk flag from stats text
 * parsed out of method_3289. It resets CullingTracker and publishes a fresh class_4604 in
 * OpticoreCompat.currentFrustum.
 */
package com.example.opticore.mixin;

import com.example.opticore.chunk.ChunkThrottleManager;
import com.example.opticore.compat.OpticoreCompat;
import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.util.CullingTracker;
import com.mojang.blaze3d.buffers.GpuBufferSlice;

import net.minecraft.class_4184;
import net.minecraft.class_4604;
import net.minecraft.class_761;
import net.minecraft.class_9779;
import net.minecraft.class_9922;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_761.class, priority = 1500)
public abstract class MixinLevelRenderer {

    @Shadow
    public abstract String method_3289();

    /**
     * Combined hook at HEAD of the level render method:
     * 1. Resets per-frame chunk compilation budget (ChunkThrottleManager)
     * 2. Resets per-frame culling counters (CullingTracker)
     * 3. Builds the frustum from camera/matrices and stores it for mid-frame AABB calls
     */
    @Inject(
        method = "method_22710",
        at = @At("HEAD"),
        require = 0
    )
    private void performanceAddon$resetChunkBudget(
            class_9922 allocator,
            class_9779 tickCounter,
            boolean renderBlockOutline,
            class_4184 camera,
            Matrix4f positionMatrix,
            Matrix4f projectionMatrix,
            Matrix4f extraMatrix,
            GpuBufferSlice bufferSlice,
            Vector4f colorModulator,
            boolean extraFlag,
            CallbackInfo ci) {

        // 1. Flag chunk loading as busy if compilations happened since the last reset
        FastAccessConfig.chunkLoadingBusy = ChunkThrottleManager.compilationsThisFrame > 0;

        // 1.5 Load Stabilizer - Risk Detection
        if (FastAccessConfig.ENABLE_LOAD_STABILIZER) {
            // Both counts start at 0, so a missing field or a failed parse counts as no load.
            int pending = 0;
            int upload = 0;
            // Any exception ends parsing and keeps whatever was already parsed. If the pending
            // number fails to parse, upload is never read and stays 0.
            try {
                String stats = this.method_3289();
                // Parses up to the next comma, or to the end of the text if there is none.
                // Example: in "p: 12, u: 3", pending reads "12" and upload reads "3".
                int pIdx = stats.indexOf("p: ");
                if (pIdx != -1) {
                    int pEnd = stats.indexOf(',', pIdx);
                    if (pEnd == -1) pEnd = stats.length();
                    pending = Integer.parseInt(stats.substring(pIdx + 3, pEnd).trim());
                }
                int uIdx = stats.indexOf("u: ");
                if (uIdx != -1) {
                    int uEnd = stats.indexOf(',', uIdx);
                    if (uEnd == -1) uEnd = stats.length();
                    upload = Integer.parseInt(stats.substring(uIdx + 3, uEnd).trim());
                }
            } catch (Exception ignored) {}

            // Hysteresis: the risk is set when either count is above 50 and cleared only when both
            // are below 10. Between those limits the flag keeps its previous value, so pending 30
            // with upload 5 changes nothing.
            if (pending > 50 || upload > 50) {
                FastAccessConfig.isStutterRisk = true;
            } else if (pending < 10 && upload < 10) {
                FastAccessConfig.isStutterRisk = false;
            }
        } else {
            FastAccessConfig.isStutterRisk = false;
        }

        // Must run after chunkLoadingBusy is computed above, which read compilationsThisFrame
        // before this reset.
        ChunkThrottleManager.resetFrameCounter();

        // 2. Reset frame statistics
        CullingTracker.reset();

        // 3. Build and store frustum for this frame — mid-frame AABB calls use it
        class_4604 frustum = new class_4604(positionMatrix, projectionMatrix);
        // The frustum is configured here, before it is stored, so it is never published without
        // the camera values passed to method_23088.
        frustum.method_23088(camera.method_71156().field_1352, camera.method_71156().field_1351, camera.method_71156().field_1350);
        // Replaced on every call, so readers later in the same frame get this call's frustum.
        OpticoreCompat.currentFrustum = frustum;
    }
}
