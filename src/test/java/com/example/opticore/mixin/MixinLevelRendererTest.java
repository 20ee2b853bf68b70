/*
 * Feeds the level-render hook statistics text such as "p: 60, u: 3" through
 * ExampleHost.renderFrame, then checks the flags, counters and published frustum it leaves. The
 * flags are static and carry across frames and tests, so each test first sets the ones it depends
 * on.
 */
package com.example.opticore.mixin;

import com.example.opticore.chunk.ChunkThrottleManager;
import com.example.opticore.compat.OpticoreCompat;
import com.example.opticore.util.CullingTracker;

import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4604;

import org.junit.jupiter.api.Test;

import static com.example.opticore.config.FastAccessConfig.*;
import static example.ExampleHost.renderFrame;
import static org.junit.jupiter.api.Assertions.*;

/** The head-of-render hook, run as the host runs the handler that opticore.mixins.json lists. */
class MixinLevelRendererTest {

    private static void frame(String stats) throws Exception {
        renderFrame(stats, new class_4184(new class_243(1.5, 64, -7)));
    }

    @Test
    void frameReadsAndResetsCountersAndPublishesTheFrustum() throws Exception {
        ENABLE_LOAD_STABILIZER = true;
        isStutterRisk = false;
        ChunkThrottleManager.compilationsThisFrame = 3;
        CullingTracker.entitiesCulled = 5;
        CullingTracker.blockEntitiesCulled = 2;
        class_4604 previous = OpticoreCompat.currentFrustum;

        // Three compilations were counted before this frame, so chunkLoadingBusy turns on and the
        // counters drop to zero.
        frame("p: 60, u: 3");
        assertTrue(chunkLoadingBusy);
        assertTrue(isStutterRisk);
        assertEquals(0, ChunkThrottleManager.compilationsThisFrame);
        assertEquals(0, CullingTracker.entitiesCulled);
        assertEquals(0, CullingTracker.blockEntitiesCulled);
        class_4604 frustum = OpticoreCompat.currentFrustum;
        assertNotSame(previous, frustum);
        assertArrayEquals(new double[] {1.5, 64, -7}, new double[] {frustum.x, frustum.y, frustum.z});

        // Same text, but nothing was counted since the reset, so the busy flag follows the
        // counter, not the text.
        frame("p: 60, u: 3");
        assertFalse(chunkLoadingBusy);
    }

    @Test
    void stutterRiskHasHysteresisAndUnreadableTextCountsAsNoLoad() throws Exception {
        ENABLE_LOAD_STABILIZER = true;
        isStutterRisk = false;
        frame("p: 30, u: 20");
        assertFalse(isStutterRisk);
        // The flag rises at "p: 3, u: 51", holds at "u: 20" and falls only at "u: 2".
        frame("p: 3, u: 51");
        assertTrue(isStutterRisk);
        frame("p: 5, u: 20");
        assertTrue(isStutterRisk);
        frame("p: 5, u: 2");
        assertFalse(isStutterRisk);

        isStutterRisk = true;
        // A "p" that is not a number counts as no load and clears the flag.
        frame("p: many, u: 1");
        assertFalse(isStutterRisk);
    }

    @Test
    void stabilizerOffForcesTheFlagOff() throws Exception {
        ENABLE_LOAD_STABILIZER = false;
        isStutterRisk = true;
        frame("p: 60, u: 60");
        assertFalse(isStutterRisk);
    }
}
