/*
 * Validates entries on the config screen. Each per-bar supplier first records its entry's current
 * value under the bar's index in a static map shared by all suppliers of that kind, then judges
 * the whole map rather than the single value. clear() empties all three maps and must run before a
 * screen is built and when it saves, or values from an earlier screen would still count.
 */
package page.codeberg.evamods.evarp.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class ErrorProvider {
    static void clear() {
        SliderErrorSupplier.USED_INDICES.clear();
        DisableErrorSupplier.ACTIVE.clear();
        DuplicateErrorSupplier.NAMES.clear();
    }

    /**
     * Example: with quantity 3, bars 0, 1 and 2 reporting slider values 0, 1, 1 give the distinct
     * set {0, 1} of size 2, below 3, so an overlap error is shown. Bars that have not reported yet
     * also leave the set below quantity.
     */
    record SliderErrorSupplier(int index) implements Function<Integer, Optional<Component>> {
        static final Map<Integer, Integer> USED_INDICES = new HashMap<>();

        @Override
        public Optional<Component> apply(Integer integer) {
            USED_INDICES.put(index, integer);
            if (new HashSet<>(USED_INDICES.values()).size() < EvaRPConfig.quantity()) {
                return Optional.of(Component.translatable("error.evarp.slider.overlap", integer));
            }
            return Optional.empty();
        }
    }

    static class WeightErrorSupplier implements Function<Integer, Optional<Component>> {
        @Override
        public Optional<Component> apply(Integer integer) {
            // Only negative weights are rejected; zero passes.
            if (integer < 0) return Optional.of(Component.translatable("error.evarp.weight.negative"));
            return Optional.empty();
        }
    }

    /**
     * Errors once the number of disabled bars reaches the bar count; for example, with 2 bars both
     * set false the count is 2, which is at least 2.
     */
    record DisableErrorSupplier(int index) implements Function<Boolean, Optional<Component>> {
        static final Map<Integer, Boolean> ACTIVE = new HashMap<>();

        @Override
        public Optional<Component> apply(Boolean bool) {
            ACTIVE.put(index, bool);
            int count = 0;
            for (Boolean active : ACTIVE.values()) {
                if (!active) count++;
            }
            if (count >= EvaRPConfig.quantity()) return Optional.of(Component.translatable("error.evarp.weight.disable"));
            return Optional.empty();
        }
    }

    record DuplicateErrorSupplier(int index) implements Function<String, Optional<Component>> {
        static final Map<Integer, String> NAMES = new HashMap<>();

        @Override
        public Optional<Component> apply(String string) {
            NAMES.put(index, string);
            // Names "A", "B", "A" give 2 distinct values against 3 entries, so every name field
            // reports a duplicate.
            if (new HashSet<>(NAMES.values()).size() < NAMES.size()) {
                return Optional.of(Component.translatable("error.evarp.weight.duplicate"));
            }
            return Optional.empty();
        }
    }
}
