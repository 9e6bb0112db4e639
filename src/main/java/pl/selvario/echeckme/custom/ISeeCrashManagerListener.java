/*
 * Sets up a HockeyApp crash listener that uploads crash reports automatically and attaches a
 * memory summary from SystemUtils.getHeapStatus.
 */
package pl.selvario.echeckme.custom;

import net.hockeyapp.android.CrashManagerListener;

import pl.selvario.echeckme.utils.SystemUtils;

public class ISeeCrashManagerListener extends CrashManagerListener {

    @Override
    public String getDescription() {
        // Allocated memory is reported as the second value minus the third.
        float[] values = SystemUtils.getHeapStatus();
        return "total available memory: " +
                values[0] + " MB, heap size: " +
                values[1] + " MB, " +
                "allocated memory: " +
                (values[1] - values[2]) + " MB" + "\n";
    }

    @Override
    public boolean shouldAutoUploadCrashes() {
        return true;
    }
}
