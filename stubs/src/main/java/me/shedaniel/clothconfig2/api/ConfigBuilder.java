// Stand-in for Cloth Config: the builder is also the screen it builds, with numbered categories and entries.
package me.shedaniel.clothconfig2.api;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder extends Screen {
    private final Map<Component, ConfigCategory> categories = new LinkedHashMap<>();
    private Component title;
    private Runnable savingRunnable;
    private Screen parent;

    public static ConfigBuilder create() { return new ConfigBuilder(); }
    public ConfigBuilder setTitle(Component title) { this.title = title; return this; }
    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) { this.savingRunnable = savingRunnable; return this; }
    /**
     * The argument is ignored in this stub; in Cloth Config it decides whether the screen's
     * entries can be edited.
     */
    public ConfigBuilder setEditable(boolean editable) { return this; }
    public ConfigBuilder setParentScreen(Screen parent) { this.parent = parent; return this; }
    public ConfigCategory getOrCreateCategory(Component title) { return categories.computeIfAbsent(title, ConfigCategory::new); }
    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }
    public Screen build() { return this; }

    /** An entry by the numbers shown, from 1. */
    public FieldBuilder<?> entry(int category, int entry) { return List.copyOf(categories.values()).get(category - 1).entries.get(entry - 1); }

    private Stream<FieldBuilder<?>> entries() { return categories.values().stream().flatMap(category -> category.entries.stream()); }

    /** Refused while an entry shows an error. */
    public boolean save() {
        toString();
        if (entries().anyMatch(entry -> entry.getError().isPresent())) return false;
        entries().forEach(FieldBuilder::save);
        savingRunnable.run();
        Minecraft.getInstance().setScreen(parent);
        return true;
    }

    /** A frame; those before it asked each entry for its error. */
    public String toString() {
        entries().forEach(FieldBuilder::getError);
        String out = "== " + title.getString();
        int i = 0;
        for (ConfigCategory category : categories.values()) {
            out += "\n " + ++i + ". " + category.title.getString();
            for (int j = 0; j < category.entries.size(); ) out += "\n    " + ++j + ". " + category.entries.get(j - 1);
        }
        return out;
    }

    public record ConfigCategory(Component title, List<FieldBuilder<?>> entries) {
        ConfigCategory(Component title) { this(title, new ArrayList<>()); }
        public ConfigCategory addEntry(FieldBuilder<?> entry) { entries.add(entry); return this; }
    }

    public static class ConfigEntryBuilder {
        public FieldBuilder<Boolean> startBooleanToggle(Component name, boolean value) { return new FieldBuilder<>(name, value); }
        public FieldBuilder<String> startStrField(Component name, String value) { return new FieldBuilder<>(name, value); }
        /**
         * min and max are ignored here, so any integer can be set; Cloth Config's slider keeps its
         * value between them.
         */
        public FieldBuilder<Integer> startIntSlider(Component name, int value, int min, int max) { return new FieldBuilder<>(name, value); }
        public FieldBuilder<Integer> startIntField(Component name, int value) { return new FieldBuilder<>(name, value); }
    }
}
