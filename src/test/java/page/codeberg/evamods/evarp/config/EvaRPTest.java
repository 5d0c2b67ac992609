/*
 * Drives the mod through the stub game that BootGame starts, sharing one client, player, hotbar
 * and config across all tests. Most tests begin with reset, which rebuilds the weight bars, saves
 * them, refills the hotbar and brings the mod's active state in line with the toggle. They then
 * act as a player would, by pressing a key and ending a tick, scrolling, using an item on a block
 * or editing the config screen, and check the saved bars, the selected slot and the slot the
 * server was told of.
 */
package page.codeberg.evamods.evarp.config;

import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;
import static page.codeberg.evamods.evascrolltweaks.util.ScrollDirection.*;

import java.nio.file.Files;
import java.util.*;

import com.google.gson.Gson;
import com.terraformersmc.modmenu.ModMenu;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Test;

import page.codeberg.evamods.evarp.util.*;
import page.codeberg.evamods.evascrolltweaks.events.PlayScrollCallback;
import page.codeberg.evamods.evascrolltweaks.util.ScrollDirection;

class EvaRPTest {
    static final Minecraft MC = Minecraft.getInstance();
    static final Inventory HOTBAR = MC.player.getInventory();
    /**
     * Null unless the mod's client entrypoint registered a key under this name while the game
     * started.
     */
    static final KeyMapping RANDOM = KeyBindingHelper.KEYS.get("key.evarp.random");

    /** Saves a bar a letter (lower case: inactive), draws what the queue kept, fills the hotbar. */
    static void reset(boolean toggle, String bars, int... weights) {
        EvaRPConfig.getWeightsList().clear();
        // Each character makes one bar, so "Ab" gives an active bar A and an inactive bar B;
        // weights fill slots from 0 and the rest stay 1, so reset(true, "A", 1, 1, 1, 1, 0) gives
        // A a weight of 0 on slot 4 only.
        for (char name : bars.toCharArray()) {
            WeightBar bar = new WeightBar(String.valueOf(name).toUpperCase());
            bar.setActive(Character.isUpperCase(name));
            for (int i = 0; i < weights.length; i++) bar.setWeight(i, weights[i]);
            EvaRPConfig.getWeightsList().add(bar);
        }
        EvaRPConfig.setToggle(toggle);
        EvaRPConfig.configSaver();
        for (int i = 0; i < 50; i++) EvaRPConfig.next();
        // Slots 0 and 1 get stone blocks, slot 2 a stick and slots 3 to 8 plain items, so only
        // slots 0 and 1 hold blocks unless a test adds one.
        for (int i = 0; i < 9; i++) HOTBAR.setItem(i, new ItemStack(i < 2 ? new BlockItem("stone") : new Item(i < 3 ? "stick" : "air")));
        // Pressed once only when the mod's active state is not what toggle asks for, since a test
        // may have left the mod off.
        if (KeybindHelper.isActive() != toggle) press(RANDOM);
    }

    static List<String> names() {
        return EvaRPConfig.getWeightsList().stream().map(WeightBar::getName).toList();
    }

    static void press(KeyMapping key) {
        // Down then up counts one click in the stub key before the end-of-tick event runs, so the
        // mod sees a click but no held key on that tick.
        key.setDown(true);
        key.setDown(false);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(MC);
    }

    static boolean scroll(ScrollDirection direction) {
        // The scroll test reads true as the mod taking the scroll and false as leaving it to the
        // game, which Main's scroll command then uses to move the slot.
        return PlayScrollCallback.SCROLL_EVENT_V2.invoker().onScroll(MC.mouseHandler, null, direction);
    }

    /** The slots that uses from slot 0 switch to, each told to the server. */
    static Set<Integer> slotsAfter(Runnable use) {
        Set<Integer> slots = new HashSet<>();
        // Forty uses from slot 0 collect the slots a random choice lands on; a slot reached twice
        // counts once in the set.
        for (int i = 0; i < 40; i++) {
            HOTBAR.setSelectedSlot(0);
            use.run();
            slots.add(HOTBAR.getSelectedSlot());
            // The stub's useItemOn tells the server the slot before the mixin's hook runs, so this
            // only holds if a switch made in the hook also updates carriedIndex.
            assertEquals(HOTBAR.getSelectedSlot(), MC.gameMode.carriedIndex);
        }
        return slots;
    }

    @Test
    void load() throws Exception {
        var file = FabricLoader.getInstance().getConfigDir().resolve("evarp.json");
        // Deleting the file first makes init take its no-file branch, which must write the file
        // anew.
        Files.delete(file);
        JsonConfigHelper.init();
        assertTrue(Files.exists(file));
    }

    @Test
    void placementSwitchesOnlyToBlocksOfWeightAboveZero() {
        // Weight 0 sits on slot 4, where sand is then put, so the only blocks of positive weight
        // are the stones in slots 0 and 1.
        reset(true, "A", 1, 1, 1, 1, 0);
        HOTBAR.setItem(4, new ItemStack(new BlockItem("sand")));
        assertEquals(Set.of(0, 1), slotsAfter(() -> MC.gameMode.useItemOn(MC.player, MAIN_HAND, new BlockHitResult())));
        // From a zero-weight block (slot 4) or a non-block (slot 2), selectBlock is expected to
        // return false.
        for (int slot : new int[] {4, 2}) {
            HOTBAR.setSelectedSlot(slot);
            assertFalse(ItemSelector.selectBlock(MC.player, MAIN_HAND));
        }
        HOTBAR.setSelectedSlot(0);
        // With the off hand, false is expected even from the stone in slot 0.
        assertFalse(ItemSelector.selectBlock(MC.player, OFF_HAND));
        // Once the key turns the mod off, the main hand gets false as well.
        press(RANDOM);
        assertFalse(ItemSelector.selectBlock(MC.player, MAIN_HAND));
    }

    @Test
    void selectSlotDrawsAnyItem() {
        reset(true, "A");
        // With every weight 1, forty draws must reach more than the two stone slots, so selectSlot
        // is not limited to blocks.
        assertTrue(slotsAfter(() -> ItemSelector.selectSlot(MC.player, MC.gameMode, MAIN_HAND)).size() > 2);
    }

    @Test
    void keyTogglesOrIsHeld() {
        reset(true, "A");
        assertTrue(KeybindHelper.isActive());
        press(RANDOM);
        assertFalse(KeybindHelper.isActive());
        // With toggle off, active follows whether the key is held, with no tick needed.
        EvaRPConfig.setToggle(false);
        RANDOM.setDown(true);
        assertTrue(KeybindHelper.isActive());
        RANDOM.setDown(false);
        assertFalse(KeybindHelper.isActive());
        // setDown(true) counted a click in the stub key; consuming it keeps that click from
        // reaching a later test's tick.
        RANDOM.consumeClick();
    }

    @Test
    void screenOpensByKeyAndFromModMenu() throws Exception {
        press(KeyBindingHelper.KEYS.get("key.evarp.menu"));
        // The menu key is expected to open the screen during the tick that press runs; the stub
        // screen's text starts with its title line.
        assertTrue(MC.screen.toString().startsWith("== EvaRP config"));
        assertNotNull(ModMenu.getConfigScreen("evarp", null));
    }

    @Test
    void screenSavesUnlessAnEntryShowsAnError() throws Exception {
        // A duplicate name, two bars at one position, a negative weight, every bar off; then good ones.
        for (String edits : List.of("2 1 B", "3 2 0", "2 4 -1", "2 3 false", "1 1 false 4 1 C 4 4 0")) {
            reset(true, "Ab");
            ConfigBuilder screen = (ConfigBuilder) ModMenu.getConfigScreen("evarp", null);
            String[] words = edits.split(" ");
            // Words go in threes: category, entry, both counted from 1 as the screen shows them,
            // then the text to set; "2 1 B" sets the first entry of the second category to B.
            for (int i = 0; i < words.length; i += 3) screen.entry(Integer.parseInt(words[i]), Integer.parseInt(words[i + 1])).set(words[i + 2]);
            // Only the last case, which names a new bar C, may save; a refused save runs no save
            // consumers, so the next reset starts from the same bars.
            assertEquals(edits.contains(" C "), screen.save(), edits);
        }
        // These checks see only the last, saved edits: toggle set to false and C added third with
        // weight 0 on slot 0.
        assertFalse(EvaRPConfig.isToggle());
        assertEquals(List.of("A", "B", "C"), names());
        assertEquals(0, EvaRPConfig.getWeightsList().get(2).getWeight(0));
    }

    @Test
    void saverOrdersByPositionDropsNamelessBarsAndNamesTheNewBar() {
        reset(true, "CA");
        // C, first in the list, moves to position 2, a nameless bar goes to position 1 and the bar
        // from newBar gets position 5.
        EvaRPConfig.getWeightsList().getFirst().setIndex(2);
        EvaRPConfig.getWeightsList().add(new WeightBar(""));
        EvaRPConfig.getWeightsList().getLast().setIndex(1);
        EvaRPConfig.newBar().setIndex(5);
        EvaRPConfig.configSaver();
        // A second save must leave the result of the first unchanged.
        EvaRPConfig.configSaver();
        assertEquals(List.of("A", "C", "Unnamed #5"), names());
        assertEquals(List.of(0, 1, 2), EvaRPConfig.getWeightsList().stream().map(WeightBar::index).toList());
        // With no bars, or only the inactive b, saving is expected to add a bar named Unnamed #0.
        reset(true, "");
        assertEquals(List.of("Unnamed #0"), names());
        reset(true, "b");
        assertEquals(List.of("B", "Unnamed #0"), names());
    }

    @Test
    void savedConfigIsReadBackUnlessItsListStartsWithNull() {
        // reset's save is expected to write toggle false and bars A and B, B weighing 2 on slot 0;
        // the in-memory values are then changed so init must restore them from the file.
        reset(false, "AB", 2);
        EvaRPConfig.setToggle(true);
        EvaRPConfig.getWeightsList().clear();
        JsonConfigHelper.init();
        assertFalse(EvaRPConfig.isToggle());
        assertEquals(List.of("A", "B"), names());
        assertEquals(2, EvaRPConfig.getWeightsList().get(1).getWeight(0));
        // A list starting with null must leave the bars just loaded in place.
        EvaRPConfig.getInstance().updateConfigs(new Gson().fromJson("{'weightsList': [null]}", EvaRPConfig.class));
        assertEquals(List.of("A", "B"), names());
    }

    @Test
    void scrollCyclesActiveBarsWhileActive() {
        // Bars A, inactive b and C: scrolling steps over the active ones only, naming the new bar
        // in the action bar, so up gives C, up again A and down C.
        reset(true, "AbC");
        assertTrue(scroll(Up));
        assertEquals("Weight bar: C", MC.player.actionBar.getString());
        scroll(Up);
        assertEquals("A", EvaRPConfig.name());
        scroll(Down);
        assertEquals("C", EvaRPConfig.name());
        press(RANDOM);
        // With the mod off, scroll returns false and leaves the wheel to the game.
        assertFalse(scroll(Up));
    }
}
