package pl.selvario.echeckme;

import java.io.IOException;
import java.util.Date;

/**
 * Stands in for the build-generated BuildConfig: BUILD_TIME is when this class was compiled (the time stamp of its
 * class file).
 */
public final class BuildConfig {
    public static final Date BUILD_TIME = buildTime();

    private BuildConfig() {
    }

    private static Date buildTime() {
        try {
            return new Date(BuildConfig.class.getResource("BuildConfig.class").openConnection().getLastModified());
        } catch (IOException | NullPointerException e) {
            return new Date(0);
        }
    }
}
