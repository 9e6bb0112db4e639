/*
 * Turns a display font name into a Typeface built from a bundled .ttf asset, matching the name
 * case-insensitively against twenty-four fixed labels for Roboto, Roboto Condensed and Ubuntu
 * styles. Each label has its own static Typeface field that starts null, is filled on the first
 * request for that label and is returned unchanged on later requests, so each asset is read once
 * when the load succeeds. A name that matches no label yields null, and any fallback is left to
 * the caller.
 */
package pl.selvario.echeckme.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;

import org.apache.commons.lang3.StringUtils;

/**
 * Package-private and final, with only a static method, so every call shares the same static
 * caches rather than per-instance state.
 */
final class CustomFontsOld {
    /**
     * Lookup labels, compared with StringUtils.equalsIgnoreCase, so case is ignored but spacing
     * must match exactly: "ROBOTO BOLD" matches ROBOTO_BOLD, while "Roboto-Bold" or "RobotoBold"
     * match nothing and yield null.
     */
    private static final String ROBOTO_THIN = "Roboto thin";
    private static final String ROBOTO_THIN_ITALIC = "Roboto thin italic";
    private static final String ROBOTO_LIGHT = "Roboto light";
    private static final String ROBOTO_LIGHT_ITALIC = "Roboto light italic";
    private static final String ROBOTO_MEDIUM = "Roboto medium";
    private static final String ROBOTO_MEDIUM_ITALIC = "Roboto medium italic";
    private static final String ROBOTO_REGULAR = "Roboto regular";
    private static final String ROBOTO_BOLD_ITALIC = "Roboto bold italic";
    private static final String ROBOTO_BLACK = "Roboto black";
    private static final String ROBOTO_BLACK_ITALIC = "Roboto black italic";
    private static final String ROBOTO_ITALIC = "Roboto italic";
    private static final String ROBOTO_BOLD = "Roboto bold";

    /**
     * Condensed labels are full phrases, so "Roboto condensed bold" and "Roboto bold" never
     * collide; equality, not prefix matching, decides each branch.
     */
    private static final String ROBOTO_CONDENSED_BOLD = "Roboto condensed bold";
    private static final String ROBOTO_CONDENSED_BOLD_ITALIC = "Roboto condensed bold italic";
    private static final String ROBOTO_CONDENSED_ITALIC = "Roboto condensed italic";
    private static final String ROBOTO_CONDENSED_LIGHT = "Roboto condensed light";
    private static final String ROBOTO_CONDENSED_LIGHT_ITALIC = "Roboto condensed light italic";
    private static final String ROBOTO_CONDENSED_REGULAR = "Roboto condensed regular";

    /**
     * Ubuntu labels map to short asset file names in getCustomFont, for example
     * UBUNTU_LIGHT_ITALIC to fonts/Ubuntu-LI.ttf.
     */
    private static final String UBUNTU_LIGHT = "Ubuntu light";
    private static final String UBUNTU_LIGHT_ITALIC = "Ubuntu light italic";
    private static final String UBUNTU_REGULAR = "Ubuntu regular";
    private static final String UBUNTU_ITALIC = "Ubuntu italic";
    private static final String UBUNTU_BOLD = "Ubuntu bold";
    private static final String UBUNTU_BOLD_ITALIC = "Ubuntu bold italic";

    /**
     * One cache slot per label, null until that label is first requested. Being static, a loaded
     * Typeface is shared by all callers and kept while the class stays loaded; nothing in this
     * class clears these fields.
     */
    private static Typeface ROBOTO_THIN_TYPEFACE;
    private static Typeface ROBOTO_THIN_ITALIC_TYPEFACE;
    private static Typeface ROBOTO_LIGHT_TYPEFACE;
    private static Typeface ROBOTO_LIGHT_ITALIC_TYPEFACE;
    private static Typeface ROBOTO_MEDIUM_TYPEFACE;
    private static Typeface ROBOTO_MEDIUM_ITALIC_TYPEFACE;
    private static Typeface ROBOTO_REGULAR_TYPEFACE;
    private static Typeface ROBOTO_BLACK_TYPEFACE;
    private static Typeface ROBOTO_BOLD_TYPEFACE;
    private static Typeface ROBOTO_CONDENSED_BOLD_TYPEFACE;
    private static Typeface ROBOTO_CONDENSED_BOLD_ITALIC_TYPEFACE;
    private static Typeface ROBOTO_CONDENSED_ITALIC_TYPEFACE;
    private static Typeface ROBOTO_CONDENSED_LIGHT_TYPEFACE;
    private static Typeface ROBOTO_CONDENSED_LIGHT_ITALIC_TYPEFACE;
    private static Typeface ROBOTO_CONDENSED_REGULAR_TYPEFACE;
    private static Typeface UBUNTU_LIGHT_TYPEFACE;
    private static Typeface UBUNTU_REGULAR_TYPEFACE;
    private static Typeface UBUNTU_BOLD_TYPEFACE;
    private static Typeface ROBOTO_BLACK_ITALIC_TYPEFACE;
    private static Typeface ROBOTO_ITALIC_TYPEFACE;
    private static Typeface ROBOTO_BOLD_ITALIC_TYPEFACE;
    private static Typeface UBUNTU_LIGHT_ITALIC_TYPEFACE;
    private static Typeface UBUNTU_ITALIC_TYPEFACE;
    private static Typeface UBUNTU_BOLD_ITALIC_TYPEFACE;

    /**
     * Walks the if-else chain until one label equals name ignoring case, then returns that label's
     * cached Typeface, creating it from the asset first if its field is still null. Because each
     * test is exact equality and the labels are distinct, the order of branches does not change
     * the result, and a new label can be added anywhere in the chain. A null or unmatched name
     * falls through every branch; context is dereferenced only when a load is needed, so an
     * already cached font is returned without touching it.
     */
    static Typeface getCustomFont(Context context, String name) {
        // Stays null unless a branch matches; this is the result for unknown, empty or null names.
        Typeface typeface = null;
        // Trace for "roboto condensed light": the first seven tests fail, the eighth matches
        // ROBOTO_CONDENSED_LIGHT, and fonts/RobotoCondensed-Light.ttf is loaded on the first such
        // call and reused on later ones.
        if (StringUtils.equalsIgnoreCase(name, ROBOTO_BLACK)) {
            // The null check is the whole caching rule, repeated in every branch below; if
            // createFromAsset throws, the field is not assigned and the next call for this label
            // tries the asset again.
            if (ROBOTO_BLACK_TYPEFACE == null) {
                ROBOTO_BLACK_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf");
            }
            typeface = ROBOTO_BLACK_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_BLACK_ITALIC)) {
            if (ROBOTO_BLACK_ITALIC_TYPEFACE == null) {
                ROBOTO_BLACK_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BlackItalic.ttf");
            }
            typeface = ROBOTO_BLACK_ITALIC_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_BOLD)) {
            if (ROBOTO_BOLD_TYPEFACE == null) {
                ROBOTO_BOLD_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
            }
            typeface = ROBOTO_BOLD_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_BOLD_ITALIC)) {
            if (ROBOTO_BOLD_ITALIC_TYPEFACE == null) {
                ROBOTO_BOLD_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldItalic.ttf");
            }
            typeface = ROBOTO_BOLD_ITALIC_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_CONDENSED_BOLD)) {
            if (ROBOTO_CONDENSED_BOLD_TYPEFACE == null) {
                ROBOTO_CONDENSED_BOLD_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
            }
            typeface = ROBOTO_CONDENSED_BOLD_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_CONDENSED_BOLD_ITALIC)) {
            if (ROBOTO_CONDENSED_BOLD_ITALIC_TYPEFACE == null) {
                ROBOTO_CONDENSED_BOLD_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-BoldItalic.ttf");
            }
            typeface = ROBOTO_CONDENSED_BOLD_ITALIC_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_CONDENSED_ITALIC)) {
            if (ROBOTO_CONDENSED_ITALIC_TYPEFACE == null) {
                ROBOTO_CONDENSED_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Italic.ttf");
            }
            typeface = ROBOTO_CONDENSED_ITALIC_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_CONDENSED_LIGHT)) {
            if (ROBOTO_CONDENSED_LIGHT_TYPEFACE == null) {
                ROBOTO_CONDENSED_LIGHT_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Light.ttf");
            }
            typeface = ROBOTO_CONDENSED_LIGHT_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_CONDENSED_LIGHT_ITALIC)) {
            if (ROBOTO_CONDENSED_LIGHT_ITALIC_TYPEFACE == null) {
                ROBOTO_CONDENSED_LIGHT_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-LightItalic.ttf");
            }
            typeface = ROBOTO_CONDENSED_LIGHT_ITALIC_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_CONDENSED_REGULAR)) {
            if (ROBOTO_CONDENSED_REGULAR_TYPEFACE == null) {
                ROBOTO_CONDENSED_REGULAR_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            }
            typeface = ROBOTO_CONDENSED_REGULAR_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_ITALIC)) {
            if (ROBOTO_ITALIC_TYPEFACE == null) {
                ROBOTO_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Italic.ttf");
            }
            typeface = ROBOTO_ITALIC_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_LIGHT)) {
            if (ROBOTO_LIGHT_TYPEFACE == null) {
                ROBOTO_LIGHT_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
            }
            typeface = ROBOTO_LIGHT_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_LIGHT_ITALIC)) {
            if (ROBOTO_LIGHT_ITALIC_TYPEFACE == null) {
                ROBOTO_LIGHT_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-LightItalic.ttf");
            }
            typeface = ROBOTO_LIGHT_ITALIC_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_MEDIUM)) {
            if (ROBOTO_MEDIUM_TYPEFACE == null) {
                ROBOTO_MEDIUM_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
            }
            typeface = ROBOTO_MEDIUM_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_MEDIUM_ITALIC)) {
            if (ROBOTO_MEDIUM_ITALIC_TYPEFACE == null) {
                ROBOTO_MEDIUM_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-MediumItalic.ttf");
            }
            typeface = ROBOTO_MEDIUM_ITALIC_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_REGULAR)) {
            // Only "Roboto regular" reaches Roboto-Regular.ttf; a bare "Roboto" matches no label
            // and returns null.
            if (ROBOTO_REGULAR_TYPEFACE == null) {
                ROBOTO_REGULAR_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            }
            typeface = ROBOTO_REGULAR_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_THIN)) {
            if (ROBOTO_THIN_TYPEFACE == null) {
                ROBOTO_THIN_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
            }
            typeface = ROBOTO_THIN_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, ROBOTO_THIN_ITALIC)) {
            if (ROBOTO_THIN_ITALIC_TYPEFACE == null) {
                ROBOTO_THIN_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-ThinItalic.ttf");
            }
            typeface = ROBOTO_THIN_ITALIC_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, UBUNTU_REGULAR)) {
            if (UBUNTU_REGULAR_TYPEFACE == null) {
                UBUNTU_REGULAR_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-R.ttf");
            }
            typeface = UBUNTU_REGULAR_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, UBUNTU_ITALIC)) {
            if (UBUNTU_ITALIC_TYPEFACE == null) {
                UBUNTU_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-RI.ttf");
            }
            typeface = UBUNTU_ITALIC_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, UBUNTU_BOLD)) {
            if (UBUNTU_BOLD_TYPEFACE == null) {
                UBUNTU_BOLD_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-B.ttf");
            }
            typeface = UBUNTU_BOLD_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, UBUNTU_BOLD_ITALIC)) {
            if (UBUNTU_BOLD_ITALIC_TYPEFACE == null) {
                UBUNTU_BOLD_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-BI.ttf");
            }
            typeface = UBUNTU_BOLD_ITALIC_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, UBUNTU_LIGHT)) {
            if (UBUNTU_LIGHT_TYPEFACE == null) {
                UBUNTU_LIGHT_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-L.ttf");
            }
            typeface = UBUNTU_LIGHT_TYPEFACE;
        } else if (StringUtils.equalsIgnoreCase(name, UBUNTU_LIGHT_ITALIC)) {
            if (UBUNTU_LIGHT_ITALIC_TYPEFACE == null) {
                UBUNTU_LIGHT_ITALIC_TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-LI.ttf");
            }
            typeface = UBUNTU_LIGHT_ITALIC_TYPEFACE;
        }
        // Either the cached Typeface for the matched label or null, so callers must handle null.
        return typeface;
    }
}
