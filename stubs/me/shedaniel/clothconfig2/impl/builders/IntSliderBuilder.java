package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;

import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** Stand-in for Cloth Config's integer slider builder. */
public class IntSliderBuilder extends FieldBuilder<Integer, IntegerSliderEntry> {

    public IntSliderBuilder(Function<BooleanSupplier, IntegerSliderEntry> factory) {
        super(factory);
    }
}
