/*
 * Keeps the config singleton in step with a pretty-printed JSON file named after the mod id in the
 * Fabric config folder. init copies the file's values into the singleton through updateConfigs,
 * or, when no file exists yet, writes the current settings out. writeToConfig serializes the
 * singleton and creates the folder first. I/O failures are only logged, so on a failed read the
 * in-memory settings stay as they were.
 */
package page.codeberg.evamods.evarp.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.loader.api.FabricLoader;

import page.codeberg.evamods.evarp.EvaRPClient;

/**
 * Only the singleton's toggle and weightsList go to the file; static fields are left out.
 */
public class JsonConfigHelper {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve(EvaRPClient.MOD_ID + ".json");

    public static void init() {
        if (Files.notExists(FILE)) {
            writeToConfig();
            return;
        }
        try (Reader reader = Files.newBufferedReader(FILE)) {
            EvaRPConfig.getInstance().updateConfigs(GSON.fromJson(reader, EvaRPConfig.class));
        } catch (IOException e) {
            EvaRPClient.LOGGER.error("Could not read " + FILE, e);
        }
    }

    public static void writeToConfig() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(EvaRPConfig.getInstance()));
        } catch (IOException e) {
            EvaRPClient.LOGGER.error("Could not write " + FILE, e);
        }
    }
}
