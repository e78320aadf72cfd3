// Stand-in for Forge 36, not the real loader.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    CONFIGDIR;

    /** The game dir is the working directory unless the system property gameDir names another. */
    public Path get() {
        try {
            return Files.createDirectories(Paths.get(System.getProperty("gameDir", "."), "config"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
