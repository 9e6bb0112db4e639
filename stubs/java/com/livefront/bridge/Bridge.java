// Stands in for com.livefront:bridge (not on Maven Central): keeps each target's saved state in
// memory and puts only a key into the system's Bundle, so large state does not travel through it.
package com.livefront.bridge;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class Bridge {

    private static final String KEY_UUID = "com.livefront.bridge.uuid";

    private static SavedStateHandler handler;
    /**
     * Kept only in memory: after the process dies, restore finds nothing for the saved key,
     * whereas the Bridge library also writes the state to disk.
     */
    private static final Map<String, Bundle> STATES = new HashMap<>();
    private static final Map<Object, String> KEYS = new WeakHashMap<>();

    private Bridge() {
    }

    public static void initialize(Context context, SavedStateHandler savedStateHandler) {
        handler = savedStateHandler;
    }

    public static synchronized void saveInstanceState(Object target, Bundle outState) {
        String key = KEYS.get(target);
        if (key == null) {
            key = UUID.randomUUID().toString();
            KEYS.put(target, key);
        }
        Bundle state = new Bundle();
        handler.saveInstanceState(target, state);
        STATES.put(key, state);
        outState.putString(KEY_UUID, key);
    }

    public static synchronized void restoreInstanceState(Object target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        String key = savedInstanceState.getString(KEY_UUID);
        Bundle state = key == null ? null : STATES.get(key);
        if (state != null) {
            KEYS.put(target, key);
            handler.restoreInstanceState(target, state);
        }
    }

    /** Drops the target's kept state when it is finishing for good (not when it is recreated). */
    public static synchronized void clear(Object target) {
        if (target instanceof android.app.Activity
                && (!((android.app.Activity) target).isFinishing()
                || ((android.app.Activity) target).isChangingConfigurations())) {
            return;
        }
        String key = KEYS.remove(target);
        if (key != null) {
            STATES.remove(key);
        }
    }
}
