package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * Stand-in for Cloth Config's entry builders. The stand-in draws nothing, so the default value
 * (the reset button) and the tooltip are taken and not kept.
 */
public class FieldBuilder<T, E extends AbstractConfigListEntry<T>> {

    private final Function<BooleanSupplier, E> factory;
    private BooleanSupplier requirement = () -> true;

    public FieldBuilder(Function<BooleanSupplier, E> factory) {
        this.factory = factory;
    }

    public FieldBuilder<T, E> setDefaultValue(T defaultValue) {
        return this;
    }

    public FieldBuilder<T, E> setTooltip(class_2561 tooltip) {
        return this;
    }

    public FieldBuilder<T, E> setRequirement(BooleanSupplier requirement) {
        this.requirement = requirement;
        return this;
    }

    public E build() {
        return factory.apply(requirement);
    }
}
