/*
 * In Cloth Config this is an interface and build() returns a plain Screen; here build() returns
 * ConfigScreen.
 */
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.ConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_437;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Cloth Config's screen builder. The stand-in opens no window, so the parent screen
 * and the title are taken and not kept.
 */
public class ConfigBuilder {

    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(class_2561 title) {
        return categories.computeIfAbsent(title.toString(), key -> new ConfigCategory(title));
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigScreen build() {
        return new ConfigScreen(categories.values(), savingRunnable);
    }
}
