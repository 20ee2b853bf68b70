package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's entry builder: starts one builder per kind of entry. */
public class ConfigEntryBuilder {

    public IntSliderBuilder startIntSlider(class_2561 fieldName, int value, int min, int max) {
        return new IntSliderBuilder(requirement -> new IntegerSliderEntry(fieldName, value, min, max, requirement));
    }

    public FieldBuilder<Boolean, BooleanListEntry> startBooleanToggle(class_2561 fieldName, boolean value) {
        return new FieldBuilder<>(requirement -> new BooleanListEntry(fieldName, value, requirement));
    }

    /**
     * The type argument is ignored here; Cloth Config uses it to list the enum's constants.
     */
    public <T extends Enum<T>> FieldBuilder<T, EnumListEntry<T>> startEnumSelector(class_2561 fieldName, Class<T> type, T value) {
        return new FieldBuilder<>(requirement -> new EnumListEntry<>(fieldName, value, requirement));
    }

    public SubCategoryBuilder startSubCategory(class_2561 fieldName) {
        return new SubCategoryBuilder(fieldName);
    }
}
