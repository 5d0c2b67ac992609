// Stand-in for Mod Menu: its Configure button opens a mod's screen through the mod's "modmenu" entrypoint.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;

public class ModMenu {
    public static Screen getConfigScreen(String modid, Screen parent) throws ReflectiveOperationException {
        return FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(modid).getModConfigScreenFactory().create(parent);
    }
}
