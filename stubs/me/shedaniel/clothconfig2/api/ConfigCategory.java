/*
 * In Cloth Config this is an interface; here it is a plain class.
 */
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Cloth Config's category: a titled list of entries. */
public class ConfigCategory {

    private final class_2561 title;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    public ConfigCategory(class_2561 title) {
        this.title = title;
    }

    public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
        entries.add(entry);
        return this;
    }

    public class_2561 getTitle() {
        return title;
    }

    public List<AbstractConfigListEntry<?>> getEntries() {
        return entries;
    }
}
