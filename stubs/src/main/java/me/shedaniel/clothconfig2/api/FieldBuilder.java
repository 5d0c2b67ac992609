// Stand-in for Cloth Config: one builder for every kind of field, which is also the entry it builds.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.*;

import net.minecraft.network.chat.Component;

public class FieldBuilder<T> {
    private final Component name;
    private T value;
    private Consumer<T> saveConsumer = value -> {};
    private Function<T, Optional<Component>> errorSupplier = value -> Optional.empty();

    FieldBuilder(Component name, T value) {
        this.name = name;
        this.value = value;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }
    public FieldBuilder<T> setErrorSupplier(Function<T, Optional<Component>> errorSupplier) { this.errorSupplier = errorSupplier; return this; }
    /**
     * Tooltip and default value are dropped in this stub; Cloth Config shows the tooltip on hover
     * and restores the default on reset.
     */
    public FieldBuilder<T> setTooltip(Component... tooltip) { return this; }
    public FieldBuilder<T> setDefaultValue(T value) { return this; }
    public FieldBuilder<T> build() { return this; }
    @SuppressWarnings("unchecked")
    public void set(String text) { value = (T) (value instanceof Boolean ? Boolean.valueOf(text) : value instanceof Integer ? Integer.valueOf(text) : text); }
    Optional<Component> getError() { return errorSupplier.apply(value); }
    void save() { saveConsumer.accept(value); }
    public String toString() { return name.getString() + ": " + value + getError().map(error -> "  ! " + error.getString()).orElse(""); }
}
