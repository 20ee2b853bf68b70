package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

import java.util.function.BooleanSupplier;

/** Stand-in for Cloth Config's on/off toggle entry. */
public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {

    /**
     * Unlike Cloth Config's entry, this stub takes no save consumer, so saving never writes its
     * value back.
     */
    public BooleanListEntry(class_2561 fieldName, boolean value, BooleanSupplier requirement) {
        super(fieldName, value, requirement);
    }
}
