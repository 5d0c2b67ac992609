/*
 * Keeps the settings: a lazily created singleton holds the toggle and the list of weight bars,
 * while static fields hold the cursor (current and index) for the selected bar, the pending bar
 * edited on the config screen, and a queue of slot indices. next() draws slots weighted by the
 * current bar, refilling the queue when it runs dry. cycleUp and cycleDown move the cursor and
 * skip inactive bars. configSaver tidies the list after a screen save, then reselects a bar and
 * writes the JSON file.
 */
package page.codeberg.evamods.evarp.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import page.codeberg.evamods.evarp.util.WeightBar;

public class EvaRPConfig {
    private static EvaRPConfig INSTANCE;

    /**
     * A new instance starts with the static default bar as its only entry.
     */
    public EvaRPConfig() {
        weightsList.add(current);
    }

    private boolean toggle = true;
    private List<WeightBar> weightsList = new ArrayList<>();

    private static WeightBar current = new WeightBar("Default");
    private static int index = 0;
    private static WeightBar newBar = new WeightBar();

    private static final List<Integer> RAND = new ArrayList<>();

    public static EvaRPConfig getInstance() {
        if (INSTANCE == null) INSTANCE = new EvaRPConfig();
        return INSTANCE;
    }

    public static WeightBar newBar() {
        return newBar;
    }

    void updateConfigs(EvaRPConfig config) {
        this.toggle = config.toggle;
        // A loaded list whose first entry is null keeps the current list; an empty list makes
        // getFirst throw.
        if (config.weightsList.getFirst() != null) {
            this.weightsList = config.weightsList;
            // The old index is kept, so it must still fit the loaded list.
            current = weightsList.get(index);
        }
    }

    public static boolean isToggle() {
        return getInstance().toggle;
    }

    static void setToggle(boolean toggle) {
        getInstance().toggle = toggle;
    }

    public static int next() {
        if (RAND.isEmpty()) load();
        return RAND.removeFirst();
    }

    // Adds every slot index twice per weight point, shuffles, then keeps the first half.
    private static void load() {
        // Example: weights {2, 1} add 0, 0, 0, 0, 1, 1; after shuffling, lim is 3 and three slots
        // are drawn.
        int[] weights = getWeights();
        for (int i = 0; i < weights.length; i++) {
            for (int j = 0; j < weights[i]; j++) {
                RAND.add(i);
                RAND.add(i);
            }
        }
        Collections.shuffle(RAND);
        int lim = RAND.size() / 2;
        for (int i = 0; i < lim; i++) {
            // Each removal at lim shifts later items down, so repeating it drops the whole back
            // half.
            RAND.remove(lim);
        }
    }

    public static int[] getWeights() {
        // Weights are read from a copy of the current bar.
        return current.copy().getWeights();
    }

    public static int getWeight(int i) {
        return current.getWeight(i);
    }

    /**
     * Wraps past the end back to 0; the loop ends only if at least one bar is active.
     */
    public static void cycleUp() {
        do {
            index++;
            index %= quantity();
            current = getInstance().weightsList.get(index);
        } while (!current.isActive());
    }

    public static void cycleDown() {
        do {
            // From 0 it wraps to the last slot, quantity minus 1.
            index += (index == 0) ? quantity() - 1 : -1;
            current = getInstance().weightsList.get(index);
        } while (!current.isActive());
    }

    static List<WeightBar> getWeightsList() {
        return getInstance().weightsList;
    }

    public static int quantity() {
        return getInstance().weightsList.size();
    }

    public static String name() {
        return current.getName();
    }

    static void configSaver() {
        ErrorProvider.clear();
        List<WeightBar> weightsList = getWeightsList();
        // Setting -1 lets the cycleUp below start at slot 0 and pick the first active bar.
        index = -1;
        // Orders bars by the slot chosen on each bar's slider.
        weightsList.sort(Comparator.comparingInt(WeightBar::index));
        weightsList.removeIf(wb -> wb.equals(new WeightBar()));  // Removes the default listing.
        weightsList.removeIf(w -> w.getName().isEmpty());  // Removes anything without a name
        // The pending bar is kept if it was edited or no active bar is left; if it still has the
        // name "New", it gets a numbered name such as "Unnamed #3".
        if (weightsList.stream().noneMatch(WeightBar::isActive) || !newBar.equals(new WeightBar())) {
            if (newBar.getName().equals("New")) {
                newBar.setName("Unnamed #" + newBar.index());
            }
            weightsList.add(newBar);
            newBar = new WeightBar();
        }

        // Renumbers the bars 0 to n-1 so that indices match list positions after removals and the
        // append.
        for (int i = 0; i < weightsList.size(); i++) {
            weightsList.get(i).setIndex(i);
        }
        getInstance().weightsList = weightsList;
        // Reselects a bar in the new list before writing it to disk.
        cycleUp();
        JsonConfigHelper.writeToConfig();
    }
}
