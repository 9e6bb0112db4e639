// Stands in for com.livefront:bridge (not on Maven Central): the handler that writes a target's
// state into the Bundle the Bridge keeps, and reads it back.
package com.livefront.bridge;

import android.os.Bundle;

public interface SavedStateHandler {

    void saveInstanceState(Object target, Bundle state);

    void restoreInstanceState(Object target, Bundle state);
}
