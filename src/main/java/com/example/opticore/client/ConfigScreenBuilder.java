/*
 * Builds a Cloth Config screen that edits the shared ConfigManager.CONFIG model. Each setting gets
 * a slider, toggle or enum selector seeded from its current value, grouped into four categories
 * plus one collapsible shader sub-category. Every entry is kept in a local variable so the saving
 * runnable can read it back, copy each value into the model, then call ConfigManager.save() and
 * FastAccessConfig.updateCache(). The manual shader percentage is written back only when the mode
 * selector reads MANUAL.
 */
package com.example.opticore.client;

import com.example.opticore.config.ConfigManager;
import com.example.opticore.config.CullMode;
import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.config.OpticoreConfigModel;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigScreenBuilder {

    /**
     * Builds new entries on every call, so each time the screen opens it shows the model's values
     * at that moment. The parent is the screen the builder is given as its parent, and the built
     * screen is returned without being displayed.
     */
    public static class_437 createConfigScreen(class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("Opticore Settings"));

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        // The same object as ConfigManager.CONFIG, not a copy: the entries show its current values,
        // and the saving runnable writes into it in place.
        OpticoreConfigModel config = ConfigManager.CONFIG;

        // === Entity Culling ===
        ConfigCategory entityCategory = builder.getOrCreateCategory(class_2561.method_43470("Entity Culling"));

        // The current config value is the slider's starting position; setDefaultValue only
        // supplies what a reset restores. Read as squared block distances, the 256..16384 range
        // spans 16 to 128 blocks (16*16, 128*128), and the default 4096 is 64 blocks.
        IntegerSliderEntry passiveMobDistanceEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Passive Mob Distance Sq"),
                        config.passiveMobDistanceSq, 256, 16384)
                .setDefaultValue(4096)
                .build();
        entityCategory.addEntry(passiveMobDistanceEntry);

        IntegerSliderEntry hostileMobDistanceEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Hostile Mob Distance Sq"),
                        config.hostileMobDistanceSq, 256, 16384)
                .setDefaultValue(4096)
                .build();
        entityCategory.addEntry(hostileMobDistanceEntry);

        // Armor stands get a lower floor than the mobs: 64 is 8 blocks squared, and the default
        // 1024 is 32 blocks squared.
        IntegerSliderEntry armorStandDistanceEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Armor Stand Distance Sq"),
                        config.armorStandDistanceSq, 64, 16384)
                .setDefaultValue(1024)
                .setTooltip(class_2561.method_43470("High Impact - Keep Low"))
                .build();
        entityCategory.addEntry(armorStandDistanceEntry);

        // Uses the same 64..16384 range and 1024 default as armor stands.
        IntegerSliderEntry droppedItemDistanceEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Dropped Item Distance Sq"),
                        config.droppedItemDistanceSq, 64, 16384)
                .setDefaultValue(1024)
                .build();
        entityCategory.addEntry(droppedItemDistanceEntry);

        // Uses the same 256..16384 range and 4096 default as the mob sliders.
        IntegerSliderEntry miscEntityDistanceEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Misc Entity Distance Sq"),
                        config.miscEntityDistanceSq, 256, 16384)
                .setDefaultValue(4096)
                .build();
        entityCategory.addEntry(miscEntityDistanceEntry);

        // --- Item Frame LOD ---
        IntegerSliderEntry itemFrame2DDistanceEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Item Frame 2D LOD Distance"),
                        config.itemFrame2DDistance, 0, 64)
                .setDefaultValue(12)
                .setTooltip(class_2561.method_43470(
                        "Beyond this distance (in blocks) item frames render as a flat 2D sprite " +
                        "instead of a full 3D model. 0 = always 2D."))
                .build();
        entityCategory.addEntry(itemFrame2DDistanceEntry);

        // === Block Entity Culling ===
        ConfigCategory blockCategory = builder.getOrCreateCategory(class_2561.method_43470("Block Entity Culling"));

        // All three block entity sliders share the 256..16384 squared range with a 4096 default.
        IntegerSliderEntry storageDistanceEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Storage Distance Sq"),
                        config.storageDistanceSq, 256, 16384)
                .setDefaultValue(4096)
                .build();
        blockCategory.addEntry(storageDistanceEntry);

        IntegerSliderEntry decorativeDistanceEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Decorative Distance Sq"),
                        config.decorativeDistanceSq, 256, 16384)
                .setDefaultValue(4096)
                .build();
        blockCategory.addEntry(decorativeDistanceEntry);

        IntegerSliderEntry machineDistanceEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Machine Distance Sq"),
                        config.machineDistanceSq, 256, 16384)
                .setDefaultValue(4096)
                .build();
        blockCategory.addEntry(machineDistanceEntry);

        // === Advanced / Experimental ===
        ConfigCategory experimentalCategory = builder.getOrCreateCategory(class_2561.method_43470("Advanced / Experimental"));

        // Each toggle here starts from the model's stored flag; true is only the value a reset
        // restores.
        BooleanListEntry aggressiveParticleCullingEntry = entryBuilder.startBooleanToggle(
                        class_2561.method_43470("Aggressive Particle Culling"),
                        config.aggressiveParticleCulling)
                .setDefaultValue(true)
                .build();
        experimentalCategory.addEntry(aggressiveParticleCullingEntry);

        BooleanListEntry disableDistantAnimationsEntry = entryBuilder.startBooleanToggle(
                        class_2561.method_43470("Disable Distant Animations"),
                        config.disableDistantAnimations)
                .setDefaultValue(true)
                .build();
        experimentalCategory.addEntry(disableDistantAnimationsEntry);

        BooleanListEntry disableDistantShadowsEntry = entryBuilder.startBooleanToggle(
                        class_2561.method_43470("Disable Distant Shadows"),
                        config.disableDistantShadows)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Skips rendering entity shadows beyond 16 blocks."))
                .build();
        experimentalCategory.addEntry(disableDistantShadowsEntry);

        // This is the only toggle in this category whose reset value is false.
        BooleanListEntry debugModeEntry = entryBuilder.startBooleanToggle(
                        class_2561.method_43470("Enable Debug Overlay"),
                        config.debugMode)
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43470("Shows real-time culling stats in the top-left corner of the screen."))
                .build();
        experimentalCategory.addEntry(debugModeEntry);

        // This flag is saved independently of the cull mode and percentage in the sub-category
        // below.
        BooleanListEntry aggressiveShaderCullingEntry = entryBuilder.startBooleanToggle(
                        class_2561.method_43470("Shader-Force Culling (Intel UHD)"),
                        config.aggressiveShaderCulling)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470(
                        "When a shader pack is active, cull 25% closer to keep FPS above 60 on integrated graphics."))
                .build();
        experimentalCategory.addEntry(aggressiveShaderCullingEntry);

        // --- Shader Cull Mode Sub-Category ---
        SubCategoryBuilder shaderSubCategory = entryBuilder.startSubCategory(
                class_2561.method_43470("Shader Culling Adjustments"))
                .setExpanded(false);

        // A null stored mode falls back to AUTO so the selector always has a value, and saving
        // then stores AUTO in place of the null. Example: with MANUAL and a stored 40, the slider
        // opens at 40; with AUTO it opens at CullMode.computeAutoPercentage(), and the stored 40
        // stays untouched.
        CullMode activeMode = config.shaderCullMode != null
                ? config.shaderCullMode : CullMode.AUTO;
        // In AUTO mode the slider starts at the computed percentage, not the stored manual one.
        int displayPercentage = (activeMode == CullMode.AUTO)
                ? CullMode.computeAutoPercentage()
                : config.manualShaderCullPercentage;

        // AUTO/MANUAL toggle
        EnumListEntry<CullMode> shaderCullModeEntry = entryBuilder.startEnumSelector(
                        class_2561.method_43470("Shader Cull Mode"),
                        CullMode.class, activeMode)
                .setDefaultValue(CullMode.AUTO)
                .setTooltip(class_2561.method_43470(
                        "AUTO scales by CPU thread count. MANUAL lets you set a fixed %."))
                .build();
        // The percentage slider's requirement lambda reads this selector's live value, so changing
        // the mode on screen unlocks or locks the slider before anything is saved.
        shaderSubCategory.add(shaderCullModeEntry);

        // Manual percentage slider (locked in AUTO mode)
        IntegerSliderEntry manualShaderCullPercentageEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Manual Shader Cull %"),
                        displayPercentage, 0, 100)
                .setDefaultValue(25)
                .setTooltip(class_2561.method_43470(
                        "% reduction in cull distances when shaders are active. Locked in AUTO mode."))
                .setRequirement(() -> shaderCullModeEntry.getValue() == CullMode.MANUAL)
                .build();
        // The slider stays locked unless the selector currently reads MANUAL.
        shaderSubCategory.add(manualShaderCullPercentageEntry);

        // The sub-category is built only after both of its entries are added, and it is then
        // attached to the experimental category.
        experimentalCategory.addEntry(shaderSubCategory.build());

        BooleanListEntry enableLoadStabilizerEntry = entryBuilder.startBooleanToggle(
                        class_2561.method_43470("Load Stabilizer"),
                        config.enableLoadStabilizer)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Eliminates stutter during initial world load by deep-culling until chunks are built."))
                .build();
        experimentalCategory.addEntry(enableLoadStabilizerEntry);

        // === Chunk Throttling ===
        ConfigCategory chunkCategory = builder.getOrCreateCategory(class_2561.method_43470("Chunk Throttling"));

        // The three chunk sliders share a range of 1..64, so zero updates can't be chosen. Their
        // reset values fall from 10 when resting, to 4 when sprinting, to 1 with elytra.
        IntegerSliderEntry chunkUpdatesRestingEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Resting Updates"),
                        config.chunkUpdatesResting, 1, 64)
                .setDefaultValue(10)
                .build();
        chunkCategory.addEntry(chunkUpdatesRestingEntry);

        IntegerSliderEntry chunkUpdatesSprintingEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Sprinting Updates"),
                        config.chunkUpdatesSprinting, 1, 64)
                .setDefaultValue(4)
                .build();
        chunkCategory.addEntry(chunkUpdatesSprintingEntry);

        IntegerSliderEntry chunkUpdatesElytraEntry = entryBuilder.startIntSlider(
                        class_2561.method_43470("Elytra Updates"),
                        config.chunkUpdatesElytra, 1, 64)
                .setDefaultValue(1)
                .build();
        chunkCategory.addEntry(chunkUpdatesElytraEntry);

        // Saving logic
        builder.setSavingRunnable(() -> {
            // The runnable reads values from the entry objects captured by this lambda, not from
            // the model. Every assignment happens before the save and cache calls at the end.
            config.passiveMobDistanceSq = passiveMobDistanceEntry.getValue();
            config.hostileMobDistanceSq = hostileMobDistanceEntry.getValue();
            config.armorStandDistanceSq = armorStandDistanceEntry.getValue();
            config.droppedItemDistanceSq = droppedItemDistanceEntry.getValue();
            config.miscEntityDistanceSq = miscEntityDistanceEntry.getValue();
            config.storageDistanceSq = storageDistanceEntry.getValue();
            config.decorativeDistanceSq = decorativeDistanceEntry.getValue();
            config.machineDistanceSq = machineDistanceEntry.getValue();
            config.aggressiveParticleCulling = aggressiveParticleCullingEntry.getValue();
            config.disableDistantAnimations = disableDistantAnimationsEntry.getValue();
            config.disableDistantShadows = disableDistantShadowsEntry.getValue();
            config.debugMode = debugModeEntry.getValue();
            config.aggressiveShaderCulling = aggressiveShaderCullingEntry.getValue();
            // Writes the selector's value directly, so a null mode loaded from the model becomes
            // AUTO here.
            config.shaderCullMode = shaderCullModeEntry.getValue();
            // In AUTO the slider holds the computed percentage, so the stored manual one is kept.
            if (shaderCullModeEntry.getValue() == CullMode.MANUAL) {
                config.manualShaderCullPercentage = manualShaderCullPercentageEntry.getValue();
            }
            config.enableLoadStabilizer = enableLoadStabilizerEntry.getValue();

            config.chunkUpdatesResting = chunkUpdatesRestingEntry.getValue();
            config.chunkUpdatesSprinting = chunkUpdatesSprintingEntry.getValue();
            config.chunkUpdatesElytra = chunkUpdatesElytraEntry.getValue();

            config.itemFrame2DDistance = itemFrame2DDistanceEntry.getValue();

            // Called only after every field above has been assigned, so both the save and the
            // cache refresh see the complete set of new values.
            ConfigManager.save();
            FastAccessConfig.updateCache();
        });

        // The returned screen holds the saving runnable, which runs only when the user saves.
        return builder.build();
    }
}
