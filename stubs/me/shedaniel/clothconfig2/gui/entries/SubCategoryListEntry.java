package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

import java.util.List;

/** Stand-in for Cloth Config's sub-category: its value is its own list of entries. */
public class SubCategoryListEntry extends AbstractConfigListEntry<List<AbstractConfigListEntry<?>>> {

    public SubCategoryListEntry(class_2561 fieldName, List<AbstractConfigListEntry<?>> entries) {
        super(fieldName, entries, () -> true);
    }
}
