/*
 * Resolves a font name to a Typeface: null or empty names give null, "Default" in any case gives
 * the system sans-serif face, otherwise a CustomFonts lookup is tried first.
 */
package pl.selvario.echeckme.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;

import org.apache.commons.lang3.StringUtils;

public final class FontManager {
    private static final String DEFAULT_FONT = "Default";

    private FontManager() {
    }

    public static Typeface getTypefaceByFontName(Context context, String fontName) {
        if (StringUtils.isEmpty(fontName)) {
            return null;
        }
        if (StringUtils.equalsIgnoreCase(fontName, DEFAULT_FONT)) {
            return Typeface.SANS_SERIF;
        }
        Typeface typeface = new CustomFonts().getCustomFont(context, fontName);
        // Typeface.create with NORMAL style is reached only when getCustomFont returns null.
        return typeface != null ? typeface : Typeface.create(fontName, Typeface.NORMAL);
    }
}
