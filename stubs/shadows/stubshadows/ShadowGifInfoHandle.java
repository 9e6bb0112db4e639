// Stand-in for the native decoder of android-gif-drawable (its libpl_droidsonroids_gif, which can't load in the
// Robolectric host): a shadow of pl.droidsonroids.gif.GifInfoHandle, named in src/test/resources/robolectric.properties.
// It loads no library, and opening a file answers as the library does for a file it can't decode (GifIOException,
// NOT_GIF_FILE), so the app's own fallback runs.
package stubshadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import pl.droidsonroids.gif.GifError;
import pl.droidsonroids.gif.GifIOException;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFile(String filePath) throws GifIOException {
        // Fails for every path, even a readable GIF that the real native open would accept.
        throw ReflectionHelpers.<GifIOException>callStaticMethod(GifIOException.class, "fromCode",
                ClassParameter.from(int.class, GifError.NOT_GIF_FILE.getErrorCode()));
    }
}
