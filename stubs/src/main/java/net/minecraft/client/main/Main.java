// Stand-in for Minecraft's main: starts the client, then reads a command a line and prints what the game shows.
package net.minecraft.client.main;

import java.io.*;

import com.terraformersmc.modmenu.ModMenu;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.BlockHitResult;

import page.codeberg.evamods.evascrolltweaks.events.PlayScrollCallback;
import page.codeberg.evamods.evascrolltweaks.util.ScrollDirection;

public class Main {
    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static final Inventory HOTBAR = CLIENT.player.getInventory();

    /**
     * Unlike Minecraft's main, which parses launch options and opens the game window, this one
     * ignores args and reads commands from standard input.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                run(line.trim().split(" +", 4));
            } catch (Exception e) {
                System.out.println("? " + e);
            }
            System.out.println(CLIENT.screen != null ? CLIENT.screen : "[hotbar] slot " + HOTBAR.getSelectedSlot() + ": " + HOTBAR.getSelectedItem().getItem());
        }
    }

    /** Runs every mod's "client" entrypoint. */
    public static void start() throws ReflectiveOperationException {
        System.out.println("[loader] mods: " + FabricLoader.getInstance().getModIds());
        // Here the game's main runs the client entrypoints; in Fabric, the loader runs them itself
        // while the client starts.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).values().forEach(ClientModInitializer::onInitializeClient);
    }

    private static void run(String[] words) throws ReflectiveOperationException {
        switch (words[0]) {
            case "block", "item" -> HOTBAR.setItem(Integer.parseInt(words[1]), new ItemStack(words[0].equals("item") ? new Item(words[2]) : new BlockItem(words[2])));
            case "select" -> HOTBAR.setSelectedSlot(Integer.parseInt(words[1]));
            case "press", "release" -> KeyBindingHelper.KEYS.get(words[1]).setDown(words[0].equals("press"));
            case "tick" -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
            case "use" -> CLIENT.gameMode.useItemOn(CLIENT.player, InteractionHand.MAIN_HAND, new BlockHitResult());
            case "scroll" -> {
                boolean up = words[1].equals("up");
                if (!PlayScrollCallback.SCROLL_EVENT_V2.invoker().onScroll(CLIENT.mouseHandler, null, up ? ScrollDirection.Up : ScrollDirection.Down)) {
                    HOTBAR.setSelectedSlot((HOTBAR.getSelectedSlot() + (up ? 8 : 1)) % 9);
                }
            }
            case "modmenu" -> CLIENT.setScreen(ModMenu.getConfigScreen(words[1], CLIENT.screen));
            case "set" -> ((ConfigBuilder) CLIENT.screen).entry(Integer.parseInt(words[1]), Integer.parseInt(words[2])).set(words.length > 3 ? words[3] : "");
            case "save" -> System.out.println(((ConfigBuilder) CLIENT.screen).save() ? "[screen] saved" : "[screen] Save is off: an entry shows an error");
            default -> System.out.println("? unknown command");
        }
    }
}
