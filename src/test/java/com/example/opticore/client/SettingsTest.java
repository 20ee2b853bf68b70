/*
 * Checks start, the settings screen and saving through ExampleHost, against the opticore.json
 * under config in the working directory, where FabricLoader.getConfigDir() points. Every test
 * begins with the file deleted and calls start() itself, because CONFIG and the cached flags are
 * static and would otherwise carry over from the previous test. Each openSettings() builds a new
 * screen from CONFIG, so comparing the values of two screens compares stored state.
 */
package com.example.opticore.client;

import com.example.opticore.config.ConfigManager;
import com.example.opticore.config.CullMode;
import com.example.opticore.config.FastAccessConfig;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ConfigScreen;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static example.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

/** Start, open and save, through the entrypoints that fabric.mod.json names, as the host joins them. */
class SettingsTest {

    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("opticore.json");

    @BeforeEach
    void removeFile() throws Exception {
        Files.deleteIfExists(FILE);
    }

    private static Map<String, Object> values(ConfigScreen screen) {
        Map<String, Object> values = new LinkedHashMap<>();
        entries(screen).forEach((label, entry) -> values.put(label, entry.getValue()));
        return values;
    }

    /** Changes every entry, AUTO to MANUAL first so the percentage unlocks; each stays in range. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> changeAll(ConfigScreen screen) {
        entries(screen).values().forEach(entry -> {
            Object value = entry.getValue();
            // Examples: 4096 becomes 4095, 10 becomes 11, and true becomes false, so
            // enableLoadStabilizer ends up false, as checked after saving.
            Object changed = value instanceof Integer i ? (i < 64 ? i + 1 : i - 1)
                    : value instanceof Boolean b ? !b : CullMode.MANUAL;
            ((AbstractConfigListEntry<Object>) entry).setValue(changed);
        });
        return values(screen);
    }

    @Test
    void startWritesDefaultsOrReadsTheFileAndFillsTheCache() throws Exception {
        start();
        assertTrue(Files.exists(FILE));
        assertEquals(4096, ConfigManager.CONFIG.passiveMobDistanceSq);
        assertTrue(FastAccessConfig.ENABLE_LOAD_STABILIZER);

        // Only two keys are given, so the other fields keep the model's defaults, such as
        // armorStandDistanceSq at 1024.
        Files.writeString(FILE, "{\"enableLoadStabilizer\": false, \"storageDistanceSq\": 300}");
        start();
        assertEquals(300, ConfigManager.CONFIG.storageDistanceSq);
        assertEquals(1024, ConfigManager.CONFIG.armorStandDistanceSq);
        assertFalse(FastAccessConfig.ENABLE_LOAD_STABILIZER);
    }

    @Test
    void unreadableFileGivesDefaultsAndIsKept() throws Exception {
        // No closing brace, and text where a number belongs, so the read fails.
        Files.writeString(FILE, "{\"enableLoadStabilizer\": false, \"storageDistanceSq\": \"far\"");
        start();
        assertEquals(4096, ConfigManager.CONFIG.storageDistanceSq);
        assertTrue(FastAccessConfig.ENABLE_LOAD_STABILIZER);
        assertTrue(Files.readString(FILE).contains("far"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void screenListsItsCategoriesAndLocksThePercentageInAuto() throws Exception {
        start();
        // Stored as 45 while the mode is AUTO, yet the screen shows the computed percentage and
        // refuses edits.
        ConfigManager.CONFIG.manualShaderCullPercentage = 45;
        ConfigScreen screen = openSettings();
        assertEquals(List.of("Entity Culling", "Block Entity Culling", "Advanced / Experimental", "Chunk Throttling"),
                screen.getCategories().stream().map(c -> c.getTitle().toString()).toList());
        Map<String, AbstractConfigListEntry<?>> entries = entries(screen);
        AbstractConfigListEntry<Integer> percentage = (AbstractConfigListEntry<Integer>) entries.get("Manual Shader Cull %");
        assertEquals(CullMode.computeAutoPercentage(), percentage.getValue());
        assertThrows(IllegalStateException.class, () -> percentage.setValue(40));
        // Saving in AUTO leaves the stored 45 alone, as the last check shows.
        screen.saveAll();

        ((AbstractConfigListEntry<CullMode>) entries.get("Shader Cull Mode")).setValue(CullMode.MANUAL);
        percentage.setValue(41);
        assertEquals(41, percentage.getValue());

        ConfigManager.CONFIG.shaderCullMode = CullMode.MANUAL;
        // The unsaved 41 is gone; a new screen in MANUAL shows the stored 45.
        assertEquals(45, entries(openSettings()).get("Manual Shader Cull %").getValue());
    }

    @Test
    void saveCopiesEveryEntryWritesTheFileAndRefreshesTheCache() throws Exception {
        start();
        ConfigScreen screen = openSettings();
        Map<String, Object> changed = changeAll(screen);
        screen.saveAll();
        assertFalse(FastAccessConfig.ENABLE_LOAD_STABILIZER);
        // A new screen reads CONFIG, so equal values show that the save copied every entry.
        assertEquals(changed, values(openSettings()));

        // start() reloads from the file, so the same values show they were written.
        start();
        assertEquals(changed, values(openSettings()));
    }

    @Test
    void leavingWithoutSavingChangesNothing() throws Exception {
        start();
        String file = Files.readString(FILE);
        Map<String, Object> before = values(openSettings());
        // The changes go to a separate screen that is never saved, so CONFIG, the file and the
        // cache stay as they were.
        changeAll(openSettings());
        assertEquals(before, values(openSettings()));
        assertEquals(file, Files.readString(FILE));
        assertTrue(FastAccessConfig.ENABLE_LOAD_STABILIZER);
    }
}
