// Stand-in for Fabric Loader: the mods are read from every fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import java.io.*;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;

import com.google.gson.*;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, JsonObject> mods = new LinkedHashMap<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    mods.put(mod.get("id").getAsString(), mod);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() { return INSTANCE; }
    public boolean isModLoaded(String id) { return mods.containsKey(id); }
    public Set<String> getModIds() { return mods.keySet(); }
    /**
     * Fixed to run/config here; Fabric Loader uses the config folder of the game directory.
     */
    public Path getConfigDir() { return Path.of("run", "config").toAbsolutePath(); }

    public List<String> getMixinConfigs() {
        return mods.values().stream().filter(mod -> mod.has("mixins")).flatMap(mod -> mod.getAsJsonArray("mixins").asList().stream()).map(JsonElement::getAsString).toList();
    }

    /** Each mod's entrypoint of that key, by mod id, made in the game's class loader. */
    public <T> Map<String, T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        Map<String, T> entrypoints = new LinkedHashMap<>();
        for (String id : mods.keySet()) {
            JsonObject all = mods.get(id).getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) continue;
            for (JsonElement name : all.getAsJsonArray(key)) {
                // A mod naming several entrypoints for a key keeps only its last one here; Fabric
                // Loader returns all of them in a list.
                entrypoints.put(id, type.cast(Class.forName(name.getAsString(), true, Thread.currentThread().getContextClassLoader()).getConstructor().newInstance()));
            }
        }
        return entrypoints;
    }
}
