/*
 * Gives Mod Menu a Cloth Config screen for the mod. The screen is rebuilt each time it opens, with
 * an options category holding the toggle, one category for each saved weight bar and a final one
 * for the pending new bar. Each entry writes straight back to its WeightBar object through a save
 * consumer, and after saving, configSaver sorts, prunes and renumbers the list. The error maps are
 * cleared first so that only this screen's entries are checked against each other.
 */
package page.codeberg.evamods.evarp.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.minecraft.network.chat.Component;

import page.codeberg.evamods.evarp.util.WeightBar;

public class EvaRPConfigScreen implements ModMenuApi {
    private static ConfigBuilder builder() {
        ErrorProvider.clear();
        ConfigBuilder builder = ConfigBuilder.create()
                .setTitle(Component.translatable("config.evarp.title"))
                .setSavingRunnable(EvaRPConfig::configSaver)
                .setEditable(true);

        builder.getOrCreateCategory(Component.translatable("config.evarp.category.options"))
                .addEntry(builder.entryBuilder()
                        .startBooleanToggle(Component.translatable("config.evarp.option.toggle"), EvaRPConfig.isToggle())
                        .setSaveConsumer(EvaRPConfig::setToggle)
                        .setDefaultValue(true)
                        .build());

        for (WeightBar wb : EvaRPConfig.getWeightsList()) {
            addCategory(builder, wb);
        }

        addCategory(builder, EvaRPConfig.newBar());

        return builder;
    }

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Building inside the lambda makes each opening show the current list.
        return parent -> builder().setParentScreen(parent).build();
    }

    private static void addCategory(ConfigBuilder builder, WeightBar wb) {
        // The pending bar, still named "New", gets the translated default title; any other bar is
        // titled by its name. Categories are looked up by title, so bars with equal names share
        // one category.
        Component category = wb.getName().equals("New") ?
                Component.translatable("config.evarp.weightlist.default") : Component.literal(wb.getName());

        builder.getOrCreateCategory(category)
                .addEntry(builder.entryBuilder()
                        .startStrField(Component.translatable("config.evarp.weightlist.name"), wb.getName())
                        .setSaveConsumer(wb::setName)
                        .setErrorSupplier(new ErrorProvider.DuplicateErrorSupplier(wb.index()))
                        .setTooltip(Component.translatable("config.evarp.weightlist.tooltip.name"))
                        .build())
                .addEntry(builder.entryBuilder()
                        .startIntSlider(Component.translatable("config.evarp.weightlist.index"), wb.index(), 0, EvaRPConfig.quantity())
                        .setSaveConsumer(wb::setIndex)
                        .setErrorSupplier(new ErrorProvider.SliderErrorSupplier(wb.index()))
                        .build())
                .addEntry(builder.entryBuilder()
                        .startBooleanToggle(Component.translatable("config.evarp.weightlist.active"), wb.isActive())
                        .setSaveConsumer(wb::setActive)
                        .setErrorSupplier(new ErrorProvider.DisableErrorSupplier(wb.index()))
                        .setDefaultValue(true)
                        .build());

        // The number of weight fields comes from the current bar's weights, not from this bar's.
        for (int i = 0; i < EvaRPConfig.getWeights().length; i++) {
            // The loop variable is copied so the save lambda captures an effectively final value.
            int j = i;
            builder.getOrCreateCategory(category)
                    .addEntry(builder.entryBuilder()
                            .startIntField(Component.translatable("config.evarp.option.weights", j + 1), wb.getWeight(j))
                            .setSaveConsumer(val -> wb.setWeight(j, val))
                            .setDefaultValue(1)
                            .setErrorSupplier(new ErrorProvider.WeightErrorSupplier())
                            .build()
                    );
        }
    }
}
