package me.shedaniel.clothconfig2.gui;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_437;

import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the screen that Cloth Config builds: lists its categories, and runs the saving
 * runnable only when the user saves. Leaving is not calling saveAll().
 */
public class ConfigScreen extends class_437 {

    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ConfigScreen(Collection<ConfigCategory> categories, Runnable savingRunnable) {
        this.categories = List.copyOf(categories);
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    public void saveAll() {
        savingRunnable.run();
    }
}
