// Stand-in for Minecraft: a literal text (no args) or a key read in the mods' assets/<id>/lang/en_us.json.
package net.minecraft.network.chat;

import java.io.*;
import java.util.*;

import com.google.gson.Gson;

import net.fabricmc.loader.api.FabricLoader;

public record Component(String text, List<Object> args) {
    private static final Map<Object, Object> ENGLISH = new HashMap<>();

    static {
        // Only the mods' en_us.json files load, so Minecraft's own keys stay untranslated here,
        // unlike in the game.
        for (String id : FabricLoader.getInstance().getModIds()) {
            InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + id + "/lang/en_us.json");
            if (in != null) ENGLISH.putAll(new Gson().fromJson(new InputStreamReader(in), Map.class));
        }
    }

    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key, Object... args) { return new Component(key, Arrays.asList(args)); }

    public String getString() {
        if (args == null) return text;
        return String.format((String) ENGLISH.getOrDefault(text, text), args.stream().map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
    }
}
