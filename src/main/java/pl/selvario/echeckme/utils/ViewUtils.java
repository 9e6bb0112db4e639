/*
 * Static helpers that style and measure Android views. The main path is setText. It picks a
 * gravity from the language's direction, whether SystemUtils reports an Arabic font, and whether
 * the text itself runs right to left. It then ORs in extra flags and either applies a named font
 * and the text, or hands off to setArabicText, which may convert the text first. setStyleButton,
 * getCheckedState and setFontColor turn a StyleQuestion into state lists so checked and pressed
 * buttons take the selected colours. The rest measure text off-screen and set alpha, visibility,
 * enabled state, width and height-relative text size.
 */
package pl.selvario.echeckme.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.zenlatix.arabic.ArabicUtilities;

import pl.selvario.echeckme.components.GraphicAndText;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.utils.fonts.FontManager;

public final class ViewUtils {

    /**
     * State specs for StateListDrawable and ColorStateList. Both use the first matching entry, so
     * these are always added before any wildcard.
     */
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};

    public static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            // setBackground exists from API 16; older versions use the deprecated call.
            if (Build.VERSION.SDK_INT >= 16) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    public static int getTVWidth(Context context, CharSequence text, float size, int sizeUnit) {
        return getTVWidth(context, text, size, sizeUnit, null);
    }

    public static int getTVWidth(Context context, CharSequence text, float size, int sizeUnit, String fullFontName) {
        return getTVDimens(context, text, size, sizeUnit, fullFontName)[0];
    }

    public static int getTVHeight(Context context, CharSequence text, float size, int sizeUnit, String fullFontName) {
        return getTVDimens(context, text, size, sizeUnit, fullFontName)[1];
    }

    /**
     * Measures text in a throwaway TextView and returns {width, height} in pixels. size == -1
     * keeps the default text size, and a null or empty font name keeps the default typeface.
     * measure(0, 0) passes UNSPECIFIED for both sides, so the text is measured without a width
     * limit.
     */
    public static int[] getTVDimens(Context context, CharSequence text, float size, int sizeUnit, String fullFontName) {
        TextView tv = new TextView(context);
        tv.setText(text);
        if (size != -1) {
            tv.setTextSize(sizeUnit, size);
        }
        if (!TextUtils.isEmpty(fullFontName)) {
            Typeface typeface = FontManager.getTypefaceByFontName(context, fullFontName);
            tv.setTypeface(typeface);
        }
        tv.measure(0, 0);
        return new int[]{tv.getMeasuredWidth(), tv.getMeasuredHeight()};
    }

    public static int getViewWidth(View view) {
        // Unbounded measure, as in getTVDimens; this replaces the view's measured size until its
        // next layout pass.
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(View view) {
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                // alpha is on the 0–255 scale and is divided down to 0–1 here, e.g. 127.5 becomes
                // 0.5. Before API 11 only the background drawable takes it, cast to int, and a
                // view without a background is left unchanged.
                view.setAlpha(alpha / 255);
            } else {
                Drawable background = view.getBackground();
                if (background != null) {
                    background.setAlpha((int) alpha);
                }
            }
        }
    }

    /**
     * Returns converted text only when the language is Arabic, SystemUtils reports no Arabic font,
     * and the text has Arabic words. Otherwise it returns null, which the caller reads as keeping
     * the text unchanged.
     */
    private static String getConvertedString(Language language, String text) {
        String result = null;
        if (language.isArabic()) {
            /*Convert only when the device has no arabic font and the text contains arabic words */
            if (!SystemUtils.hasArabicFont() && ArabicUtilities.hasArabicWords(StringUtils.getWords(text))) {
                result = Farsi.convert(text);
            }
        }
        return result;
    }

    private static void setArabicText(Context context, View checkableButton, Language appLanguage, String text, Integer number, boolean mandatory) {
        TextView checkableTextView;
        if (checkableButton instanceof GraphicAndText) {
            //If we have arabic custom button, we need to take the view from graphic and text
            checkableTextView = ((GraphicAndText) checkableButton).getCheckableTextView();
        } else if (checkableButton instanceof TextView) {
            checkableTextView = (TextView) checkableButton;
        } else {
            // Any view that is neither kind is cast directly as well.
            checkableTextView = (TextView) checkableButton;
        }
        // Conversion runs before the prefix and star are added, so those two stay as typed, e.g.
        // number 3 and mandatory give "3. " + converted text + "*".
        String converted = getConvertedString(appLanguage, text);
        if (converted != null) {
            checkableTextView.setTypeface(StringUtils.getArabicTypeFace(context));
            text = converted;
        }

        if (number != null) {
            text = number + ". " + text;
        }
        checkableTextView.setText(mandatory ? text + "*" : text);
    }

    /**
     * Returns true only when a typeface was found for fontName and applied.
     */
    public static boolean setRobotoFont(Context context, TextView tv, String fontName) {
        if (context != null && tv != null) {
            Typeface tf = FontManager
                    .getTypefaceByFontName(context, fontName);
            if (tf != null) {
                tv.setTypeface(tf);
                return true;
            }
        }
        return false;
    }

    public static boolean setText(Context context, View textView, Language language, String fontName, String text, int gravity, int... extra) {
        // Plain text with no number prefix and no mandatory star.
        return setText(context, textView, language, fontName, text, null, false, gravity, extra);
    }


    /**
     * Sets gravity, font and text on a TextView or on the text view inside a GraphicAndText.
     * Returns true only when a named font was applied, so the setArabicText path always returns
     * false. gravity is matched as an exact LEFT or RIGHT value, which is why flags such as
     * vertical gravity come in separately through extras and are OR-ed in only after mirroring.
     */
    public static boolean setText(Context context, View view, Language language, String fontName, String text, Integer number, boolean mandatory, int gravity, int... extras) {
        boolean result = false;
        TextView textView;
        if (view instanceof GraphicAndText) {
            textView = ((GraphicAndText) view).getCheckableTextView();
        } else {
            textView = (TextView) view;
        }
        if (textView != null) {
            boolean hasArabicFont = SystemUtils.hasArabicFont();
            boolean lanugageRightToLeft = language != null && language.isRightToLeft();
            if (lanugageRightToLeft) {
                //If app has arabic font
                if (hasArabicFont) {
                    //An EditText is always treated as right to left, other views only when the text has right to left characters
                    boolean rightToLeftText = textView instanceof EditText || StringUtils.hasRightToLeftCharacters(text);
                    if (rightToLeftText) {
                        // Right-to-left text under an RTL language: from API 14 LEFT and RIGHT
                        // become START and END, so the layout direction decides the side; below
                        // that gravity is kept.
                        switch (gravity) {
                            case Gravity.LEFT:
                                if (SystemUtils.isApi14()) {
                                    gravity = Gravity.START;
                                }
                                break;
                            case Gravity.RIGHT:
                                if (SystemUtils.isApi14()) {
                                    gravity = Gravity.END;
                                }
                                break;
                        }
                    } else {
                        // Left-to-right text under an RTL language is mirrored by hand, LEFT to
                        // RIGHT and back; other values such as CENTER pass through.
                        switch (gravity) {
                            case Gravity.LEFT:
                                gravity = Gravity.RIGHT;
                                break;
                            case Gravity.RIGHT:
                                gravity = Gravity.LEFT;
                                break;
                        }
                    }
                } else {
                    // Without an Arabic font the side is always mirrored, whatever the text.
                    switch (gravity) {
                        case Gravity.LEFT:
                            gravity = Gravity.RIGHT;
                            break;
                        case Gravity.RIGHT:
                            gravity = Gravity.LEFT;
                            break;
                    }
                }
            }
            // For example, RIGHT (5) with the extra CENTER_VERTICAL (16) gives 21.
            gravity = addFlags(gravity, extras);
            textView.setGravity(gravity);
            // Font and text are set directly for left-to-right languages or when an Arabic font is
            // present. Only an RTL language without that font goes through setArabicText, where
            // fontName is not used.
            if (!lanugageRightToLeft || hasArabicFont) {
                if (!TextUtils.isEmpty(fontName)) {
                    result = setRobotoFont(context, textView, fontName);
                }
                if (number != null) {
                    text = number + ". " + text;
                }
                textView.setText(mandatory ? text + "*" : text);
            } else {
                setArabicText(context, textView, language, text, number, mandatory);
            }
        }
        return result;
    }

    /**
     * ORs every flag into gravity; null or no flags return it unchanged.
     */
    private static int addFlags(int gravity, int... flags) {
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                gravity |= flags[i];
            }
        }
        return gravity;
    }


    public static void setVisibility(View view, int visibility) {
        // Does nothing for a null view, and calls the setter only when the value actually changes.
        if (view != null) {
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        // Same guard as setVisibility, applied to the enabled flag.
        if (view != null) {
            if (view.isEnabled() != enabled) {
                view.setEnabled(enabled);
            }
        }
    }

    /**
     * Checked and pressed both use the selected drawable, each from its own getCheckedState call.
     * The normal drawable is added last as the wildcard, so it matches only when neither state is
     * active. With no normal colour and no corner radius there is no wildcard entry, and an idle
     * button shows no background. Colour strings go through Color.parseColor, which throws on an
     * unparseable value.
     */
    public static void setStyleButton(Button todoButton, StyleQuestion style, boolean hasCornerRadius, float cornerRadius) {

        StateListDrawable stateList = new StateListDrawable();
        Drawable checkedDrawable = getCheckedState(style, hasCornerRadius, cornerRadius);
        if (checkedDrawable != null) {
            stateList.addState(STATE_CHECKED, checkedDrawable);
            stateList.addState(STATE_PRESSED, getCheckedState(style, hasCornerRadius, cornerRadius));
        }
        boolean hasBackgroundColor = style.hasButtonBackgroundColor();

        if (hasBackgroundColor || hasCornerRadius) {
            GradientDrawable normalState = new GradientDrawable();
            if (hasBackgroundColor) {
                normalState.setColor(Color.parseColor(style.getProperBackgroundColor()));
            }
            if (hasCornerRadius) {
                normalState.setCornerRadius(cornerRadius);
            }

            stateList.addState(StateSet.WILD_CARD, normalState);
        }

        ViewUtils.setBackground(todoButton, stateList);

        setFontColor(todoButton, style);
    }

    /**
     * Builds the text colour list from whichever colours the style has. With both, checked and
     * pressed get the selected colour and everything else the normal one. With only the normal
     * colour, every state uses it. With only the selected colour, no entry covers the normal
     * state. With neither, the text colour is left as it was.
     */
    public static void setFontColor(TextView todoButton, StyleQuestion style) {
        boolean hasFontColor = style.hasButtonTextColor();
        Integer fontColor = null;
        if (hasFontColor) {
            fontColor = Color.parseColor(style.getProperButtonTextColor());
        }
        Integer selectedFontColor = null;
        boolean hasSelectedFontColor = style.hasButtonTextColorSelected();
        if (hasSelectedFontColor) {
            selectedFontColor = Color.parseColor(style.getProperButtonTextColorSelected());
        }

        ColorStateList stateList = null;

        if (fontColor != null && selectedFontColor != null) {
            stateList = new ColorStateList(new int[][]{STATE_CHECKED, STATE_PRESSED, StateSet.WILD_CARD}, new int[]{selectedFontColor, selectedFontColor, fontColor});
        } else if (fontColor != null) {
            stateList = new ColorStateList(new int[][]{StateSet.WILD_CARD}, new int[]{fontColor});
        } else if (selectedFontColor != null) {
            stateList = new ColorStateList(new int[][]{STATE_CHECKED, STATE_PRESSED}, new int[]{selectedFontColor, selectedFontColor});
        }
        if (stateList != null) {
            todoButton.setTextColor(stateList);
        }
    }

    /**
     * Drawable for the checked and pressed states, carrying the selected background colour, the
     * corner radius, or both. Returns null when the style has no selected colour and no radius is
     * wanted.
     */
    private static Drawable getCheckedState(StyleQuestion style, boolean hasCornerRadius, float cornerRadius) {
        boolean hasSelectedBackgroundColor = style.hasButtonBackgroundColorSelected();
        if (hasSelectedBackgroundColor || hasCornerRadius) {
            GradientDrawable checkedState = new GradientDrawable();
            if (hasSelectedBackgroundColor) {
                checkedState.setColor(Color.parseColor(style.getProperBackgroundColorSelected()));
            }
            if (hasCornerRadius) {
                checkedState.setCornerRadius(cornerRadius);
            }
            return checkedState;
        }
        return null;
    }

    /**
     * Depth-first: the view is set before its children, each through setEnabled, so views already
     * in the right state are skipped.
     */
    public static void setViewAndChildrenEnabled(View view, boolean enabled) {
        ViewUtils.setEnabled(view, enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setViewAndChildrenEnabled(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Gravity for right-aligned text in RTL layouts: RIGHT, except with an Arabic font below API
     * 14, where LEFT is returned.
     */
    public static int getRTLGravityRight() {
        if (SystemUtils.hasArabicFont()) {
            return SystemUtils.isApi14() ? Gravity.RIGHT : Gravity.LEFT;
        } else {
            return Gravity.RIGHT;
        }
    }

    public static void setTextSize(TextView textView, Float textSize, int baseScreenHeight) {
        if (textView != null && textSize != null) {
            // textSize is a percent of baseScreenHeight and is applied in pixels; a null view or
            // size does nothing.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeByHeightPercent(textSize, baseScreenHeight));
        }
    }

    public static void setWidth(View view, int newWidth) {
        // No-op when the view has no layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = newWidth;
            view.setLayoutParams(params);
        }
    }

    public static float getTextSizeByHeightPercent(float fontSize, int baseScreenHeight) {
        // The cast makes the division floating point, e.g. baseScreenHeight 1920 and fontSize 5
        // give 1920 / 100 * 5 = 96.
        return ((float) baseScreenHeight) / 100 * fontSize;
    }
}
