package page.codeberg.evamods.evarp;

import net.fabricmc.loader.impl.launch.knot.KnotClient;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Starts the game as the start does; JUnit then loads the tests in its class loader. */
public class BootGame implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            KnotClient.boot().loadClass("net.minecraft.client.main.Main").getMethod("start").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
