package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

import java.util.function.BooleanSupplier;

/** Stand-in for Cloth Config's enum selector entry. */
public class EnumListEntry<T extends Enum<T>> extends AbstractConfigListEntry<T> {

    /**
     * Unlike Cloth Config's entry, this stub takes no save consumer, so saving never writes its
     * value back.
     */
    public EnumListEntry(class_2561 fieldName, T value, BooleanSupplier requirement) {
        super(fieldName, value, requirement);
    }
}
