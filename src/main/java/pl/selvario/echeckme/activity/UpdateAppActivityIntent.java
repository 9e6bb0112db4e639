/*
 * Wraps the launch of UpdateAppActivity so the list of available versions and the installed
 * version code travel as extras under the private keys, and the activity reads them back through
 * the static getters.
 */
package pl.selvario.echeckme.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.network.hockey_client.response.AppVersion;

public class UpdateAppActivityIntent extends Intent {

  private static final String KEY_APP_VERSIONS = "KEY_APP_VERSIONS";
  private static final String KEY_VERSION = "KEY_VERSION";

  public UpdateAppActivityIntent(Context context, List<AppVersion> versions, int currentVersionCode) {
    super(context, UpdateAppActivity.class);
    // The list is copied into an ArrayList because putParcelableArrayListExtra accepts only that
    // type.
    putParcelableArrayListExtra(KEY_APP_VERSIONS, new ArrayList<>(versions));
    putExtra(KEY_VERSION, currentVersionCode);
  }

  public static List<AppVersion> getAppVersions(Intent data) {
    return data.getParcelableArrayListExtra(KEY_APP_VERSIONS);
  }

  public static int getVersionCode(Intent data) {
    // Returns -1 when the extra is absent, so callers can tell a missing version code from a real
    // one.
    return data.getIntExtra(KEY_VERSION, -1);
  }

}
