package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import net.minecraft.class_2561;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Cloth Config's sub-category builder; it draws nothing, so expanded is not kept. */
public class SubCategoryBuilder {

    private final class_2561 fieldName;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    public SubCategoryBuilder(class_2561 fieldName) {
        this.fieldName = fieldName;
    }

    public SubCategoryBuilder setExpanded(boolean expanded) {
        return this;
    }

    /**
     * In Cloth Config this builder is a List, whose add returns a boolean.
     */
    public void add(AbstractConfigListEntry<?> entry) {
        entries.add(entry);
    }

    public SubCategoryListEntry build() {
        return new SubCategoryListEntry(fieldName, entries);
    }
}
