/*
 * Holds one named weight bar: a position index, an active flag and one integer weight per hotbar
 * slot, nine weights of 1 for a new bar. copy gives a separate bar with its own weights array,
 * while getWeights hands out the live array, so writes through it change this bar. Equality and
 * hash cover the name, position, flag and weights, comparing the weights by content.
 */
package page.codeberg.evamods.evarp.util;

import java.util.Arrays;
import java.util.Objects;

/**
 * A weight per hotbar slot for the random draw; index is the bar's position.
 */
public class WeightBar {
    private String name;
    private int index;
    private boolean active = true;
    private int[] weights = new int[9];

    public WeightBar() {
        this("New");
    }

    public WeightBar(String name) {
        this.name = name;
        Arrays.fill(weights, 1);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int index() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * slot must fall inside the weights array, 0 to 8 for a new bar; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getWeight(int slot) {
        return weights[slot];
    }

    public void setWeight(int slot, int weight) {
        weights[slot] = weight;
    }

    public int[] getWeights() {
        return weights;
    }

    public WeightBar copy() {
        WeightBar copy = new WeightBar(name);
        copy.index = index;
        copy.active = active;
        copy.weights = weights.clone();
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WeightBar wb && name.equals(wb.name) && index == wb.index && active == wb.active && Arrays.equals(weights, wb.weights);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, index, active, Arrays.hashCode(weights));
    }
}
