/*
 * Turns a font label into an Android Typeface read from the app's bundled font assets. It covers
 * twelve standard and six condensed Roboto styles. Each label constant is paired with a static
 * Typeface field that starts null and serves as a per-style cache shared by every caller in the
 * process. getRobotoFont walks the labels in a fixed chain: the first case-insensitive match loads
 * its file on the first request and returns the stored object on later ones. A label that matches
 * none of the eighteen gives null.
 */
package pl.selvario.echeckme.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;

import org.apache.commons.lang3.StringUtils;

/**
 * Has only static members, so the cached Typefaces live as long as the class stays loaded rather
 * than with any screen or Context.
 */
final class RobotoFonts {
    /**
     * Each label string is what callers must pass to select a style; case is ignored, but spacing
     * and word order must match exactly.
     */
    private static final String ROBOTO_REGULAR = "Roboto regular";
    /**
     * Null means not yet loaded; the first lookup for the matching label stores the Typeface here,
     * and every later lookup returns the same object.
     */
    private static Typeface ROBOTO_REGULAR_TYPEFACE = null;
    private static final String ROBOTO_ITALIC = "Roboto italic";
    private static Typeface ROBOTO_ITALIC_TYPEFACE = null;
    private static final String ROBOTO_LIGHT = "Roboto light";
    private static Typeface ROBOTO_LIGHT_TYPEFACE = null;
    private static final String ROBOTO_LIGHT_ITALIC = "Roboto light italic";
    private static Typeface ROBOTO_LIGHT_ITALIC_TYPEFACE = null;
    private static final String ROBOTO_BLACK = "Roboto black";
    private static Typeface ROBOTO_BLACK_TYPEFACE = null;
    private static final String ROBOTO_BLACK_ITALIC = "Roboto black italic";
    private static Typeface ROBOTO_BLACK_ITALIC_TYPEFACE = null;
    private static final String ROBOTO_BOLD = "Roboto bold";
    private static Typeface ROBOTO_BOLD_TYPEFACE = null;
    private static final String ROBOTO_BOLD_ITALIC = "Roboto bold italic";
    private static Typeface ROBOTO_BOLD_ITALIC_TYPEFACE = null;
    private static final String ROBOTO_MEDIUM = "Roboto medium";
    private static Typeface ROBOTO_MEDIUM_TYPEFACE = null;
    private static final String ROBOTO_MEDIUM_ITALIC = "Roboto medium italic";
    private static Typeface ROBOTO_MEDIUM_ITALIC_TYPEFACE = null;
    private static final String ROBOTO_THIN = "Roboto thin";
    private static Typeface ROBOTO_THIN_TYPEFACE = null;
    private static final String ROBOTO_THIN_ITALIC = "Roboto thin italic";
    private static Typeface ROBOTO_THIN_ITALIC_TYPEFACE = null;
    /**
     * Condensed styles read from a separate RobotoCondensed file family and have no black, medium
     * or thin variants.
     */
    private static final String ROBOTO_CONDENSED_REGULAR = "Roboto condensed regular";
    private static Typeface ROBOTO_CONDENSED_REGULAR_TYPEFACE = null;
    private static final String ROBOTO_CONDENSED_ITALIC = "Roboto condensed italic";
    private static Typeface ROBOTO_CONDENSED_ITALIC_TYPEFACE = null;
    private static final String ROBOTO_CONDENSED_LIGHT = "Roboto condensed light";
    private static Typeface ROBOTO_CONDENSED_LIGHT_TYPEFACE = null;
    private static final String ROBOTO_CONDENSED_LIGHT_ITALIC = "Roboto condensed light italic";
    private static Typeface ROBOTO_CONDENSED_LIGHT_ITALIC_TYPEFACE = null;
    private static final String ROBOTO_CONDENSED_BOLD = "Roboto condensed bold";
    private static Typeface ROBOTO_CONDENSED_BOLD_TYPEFACE = null;
    private static final String ROBOTO_CONDENSED_BOLD_ITALIC = "Roboto condensed bold italic";
    private static Typeface ROBOTO_CONDENSED_BOLD_ITALIC_TYPEFACE = null;

    /**
     * Returns the cached or freshly loaded Typeface for fontName, or null when fontName is null,
     * empty or not one of the labels. For example, "ROBOTO BOLD" matches the bold label and loads
     * fonts/Roboto-Bold.ttf once, while "Roboto-Bold" matches nothing because of the hyphen and
     * falls through to null. The context is dereferenced only when a style is loaded for the first
     * time.
     */
    static Typeface getRobotoFont(Context context, String fontName) {
        // StringUtils.equalsIgnoreCase returns false when only one side is null, so a null
        // fontName skips every branch instead of throwing.
        if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_REGULAR)) {
            // Lazy load: the asset is read only when this style is first asked for, so styles that
            // are never requested cost no I/O or memory.
            if (ROBOTO_REGULAR_TYPEFACE == null) {
                // The path is relative to the APK's assets folder; if the file is renamed or
                // removed there, this call fails the first time this style is requested.
                ROBOTO_REGULAR_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            }
            // Later calls skip the load above and return this same instance.
            return ROBOTO_REGULAR_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_ITALIC)) {
            if (ROBOTO_ITALIC_TYPEFACE == null) {
                ROBOTO_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Italic.ttf");
            }
            return ROBOTO_ITALIC_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_LIGHT)) {
            if (ROBOTO_LIGHT_TYPEFACE == null) {
                ROBOTO_LIGHT_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
            }
            return ROBOTO_LIGHT_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_LIGHT_ITALIC)) {
            if (ROBOTO_LIGHT_ITALIC_TYPEFACE == null) {
                // Compound styles such as light italic have their own label and file rather than
                // being derived from the light and italic ones.
                ROBOTO_LIGHT_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-LightItalic.ttf");
            }
            return ROBOTO_LIGHT_ITALIC_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_BLACK)) {
            if (ROBOTO_BLACK_TYPEFACE == null) {
                ROBOTO_BLACK_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf");
            }
            return ROBOTO_BLACK_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_BLACK_ITALIC)) {
            if (ROBOTO_BLACK_ITALIC_TYPEFACE == null) {
                ROBOTO_BLACK_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BlackItalic.ttf");
            }
            return ROBOTO_BLACK_ITALIC_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_BOLD)) {
            if (ROBOTO_BOLD_TYPEFACE == null) {
                ROBOTO_BOLD_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
            }
            return ROBOTO_BOLD_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_BOLD_ITALIC)) {
            if (ROBOTO_BOLD_ITALIC_TYPEFACE == null) {
                ROBOTO_BOLD_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldItalic.ttf");
            }
            return ROBOTO_BOLD_ITALIC_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_MEDIUM)) {
            if (ROBOTO_MEDIUM_TYPEFACE == null) {
                ROBOTO_MEDIUM_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
            }
            return ROBOTO_MEDIUM_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_MEDIUM_ITALIC)) {
            if (ROBOTO_MEDIUM_ITALIC_TYPEFACE == null) {
                ROBOTO_MEDIUM_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-MediumItalic.ttf");
            }
            return ROBOTO_MEDIUM_ITALIC_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_THIN)) {
            if (ROBOTO_THIN_TYPEFACE == null) {
                ROBOTO_THIN_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
            }
            return ROBOTO_THIN_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_THIN_ITALIC)) {
            if (ROBOTO_THIN_ITALIC_TYPEFACE == null) {
                ROBOTO_THIN_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-ThinItalic.ttf");
            }
            return ROBOTO_THIN_ITALIC_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_CONDENSED_REGULAR)) {
            // Same lazy-load pattern as the standard styles, but reading files from the
            // RobotoCondensed family.
            if (ROBOTO_CONDENSED_REGULAR_TYPEFACE == null) {
                ROBOTO_CONDENSED_REGULAR_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            }
            return ROBOTO_CONDENSED_REGULAR_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_CONDENSED_ITALIC)) {
            if (ROBOTO_CONDENSED_ITALIC_TYPEFACE == null) {
                ROBOTO_CONDENSED_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Italic.ttf");
            }
            return ROBOTO_CONDENSED_ITALIC_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_CONDENSED_LIGHT)) {
            if (ROBOTO_CONDENSED_LIGHT_TYPEFACE == null) {
                ROBOTO_CONDENSED_LIGHT_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Light.ttf");
            }
            return ROBOTO_CONDENSED_LIGHT_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_CONDENSED_LIGHT_ITALIC)) {
            if (ROBOTO_CONDENSED_LIGHT_ITALIC_TYPEFACE == null) {
                ROBOTO_CONDENSED_LIGHT_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-LightItalic.ttf");
            }
            return ROBOTO_CONDENSED_LIGHT_ITALIC_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_CONDENSED_BOLD)) {
            if (ROBOTO_CONDENSED_BOLD_TYPEFACE == null) {
                ROBOTO_CONDENSED_BOLD_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
            }
            return ROBOTO_CONDENSED_BOLD_TYPEFACE;

        } else if (StringUtils.equalsIgnoreCase(fontName, ROBOTO_CONDENSED_BOLD_ITALIC)) {
            if (ROBOTO_CONDENSED_BOLD_ITALIC_TYPEFACE == null) {
                ROBOTO_CONDENSED_BOLD_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-BoldItalic.ttf");
            }
            // Last label in the chain; because all labels differ even ignoring case, the order of
            // the checks does not change which branch a name reaches.
            return ROBOTO_CONDENSED_BOLD_ITALIC_TYPEFACE;
        }

        // Reached for null, empty or unknown names; callers must handle null rather than expect a
        // default font.
        return null;
    }

}
