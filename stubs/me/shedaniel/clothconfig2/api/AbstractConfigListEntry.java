package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

import java.util.function.BooleanSupplier;

/**
 * Stand-in for Cloth Config's entry: holds a labelled value that the user may change while the
 * entry's requirement holds.
 */
public abstract class AbstractConfigListEntry<T> {

    private final class_2561 fieldName;
    private final BooleanSupplier requirement;
    private T value;

    protected AbstractConfigListEntry(class_2561 fieldName, T value, BooleanSupplier requirement) {
        this.fieldName = fieldName;
        this.value = value;
        this.requirement = requirement;
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    public T getValue() {
        return value;
    }

    public boolean isEditable() {
        return requirement.getAsBoolean();
    }

    public void setValue(T value) {
        if (!isEditable()) {
            throw new IllegalStateException(fieldName + " is locked");
        }
        this.value = value;
    }
}
