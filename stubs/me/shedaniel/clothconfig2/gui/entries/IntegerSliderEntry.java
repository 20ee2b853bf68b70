package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

import java.util.function.BooleanSupplier;

/** Stand-in for Cloth Config's integer slider entry: its value stays within min..max. */
public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {

    private final int min;
    private final int max;

    public IntegerSliderEntry(class_2561 fieldName, int value, int min, int max, BooleanSupplier requirement) {
        super(fieldName, value, requirement);
        this.min = min;
        this.max = max;
    }

    @Override
    public void setValue(Integer value) {
        // Out-of-range values throw in this stub, while Cloth Config's slider entry clamps them to
        // min..max.
        if (value < min || value > max) {
            throw new IllegalArgumentException(getFieldName() + " takes " + min + " to " + max);
        }
        super.setValue(value);
    }
}
