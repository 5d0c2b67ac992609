// Stand-in for evascrolltweaks.
package page.codeberg.evamods.evascrolltweaks.util;

public enum ScrollDirection {
    Up, Down
}
