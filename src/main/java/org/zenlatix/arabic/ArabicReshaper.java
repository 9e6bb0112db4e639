/*
 * Works in one pass over the word. For each letter it looks up four forms by code-point offset and
 * checks two things: whether it joins the letter before (that letter has an initial form) and
 * whether it joins the letter after (this letter has an initial form and the next has a final
 * form). Characters outside the table are copied unchanged; harakat keep the joining context, and
 * anything else breaks it. The constructor does all the work once, and getReshapedWord returns the
 * stored text.
 */
package org.zenlatix.arabic;

/**
 * Gives an Arabic word its joined letter shapes (Unicode presentation forms B), for systems whose
 * fonts don't shape Arabic: each letter takes its isolated, final, initial or medial form by its
 * neighbours, and lam followed by alef becomes one ligature. Harakat are passed over when the
 * neighbours are looked for. The result stays in logical order for right-to-left display, or is
 * reversed when the word is laid out left to right.
 */
public class ArabicReshaper {

    /**
     * Its FORMS row holds this char in every column, so a tatweel joins on both sides and is
     * output as itself.
     */
    private static final char TATWEEL = '\u0640';

    /** Per letter from U+0621: isolated, final, initial, medial form (0 = the letter has none). */
    private static final char[][] FORMS = {
            {'\uFE80', 0, 0, 0}, // hamza
            {'\uFE81', '\uFE82', 0, 0}, // alef with madda
            {'\uFE83', '\uFE84', 0, 0}, // alef with hamza above
            {'\uFE85', '\uFE86', 0, 0}, // waw with hamza
            {'\uFE87', '\uFE88', 0, 0}, // alef with hamza below
            {'\uFE89', '\uFE8A', '\uFE8B', '\uFE8C'}, // yeh with hamza
            {'\uFE8D', '\uFE8E', 0, 0}, // alef
            {'\uFE8F', '\uFE90', '\uFE91', '\uFE92'}, // beh
            {'\uFE93', '\uFE94', 0, 0}, // teh marbuta
            {'\uFE95', '\uFE96', '\uFE97', '\uFE98'}, // teh
            {'\uFE99', '\uFE9A', '\uFE9B', '\uFE9C'}, // theh
            {'\uFE9D', '\uFE9E', '\uFE9F', '\uFEA0'}, // jeem
            {'\uFEA1', '\uFEA2', '\uFEA3', '\uFEA4'}, // hah
            {'\uFEA5', '\uFEA6', '\uFEA7', '\uFEA8'}, // khah
            {'\uFEA9', '\uFEAA', 0, 0}, // dal
            {'\uFEAB', '\uFEAC', 0, 0}, // thal
            {'\uFEAD', '\uFEAE', 0, 0}, // reh
            {'\uFEAF', '\uFEB0', 0, 0}, // zain
            {'\uFEB1', '\uFEB2', '\uFEB3', '\uFEB4'}, // seen
            {'\uFEB5', '\uFEB6', '\uFEB7', '\uFEB8'}, // sheen
            {'\uFEB9', '\uFEBA', '\uFEBB', '\uFEBC'}, // sad
            {'\uFEBD', '\uFEBE', '\uFEBF', '\uFEC0'}, // dad
            {'\uFEC1', '\uFEC2', '\uFEC3', '\uFEC4'}, // tah
            {'\uFEC5', '\uFEC6', '\uFEC7', '\uFEC8'}, // zah
            {'\uFEC9', '\uFECA', '\uFECB', '\uFECC'}, // ain
            {'\uFECD', '\uFECE', '\uFECF', '\uFED0'}, // ghain
            null, null, null, null, null, // U+063B..U+063F
            {TATWEEL, TATWEEL, TATWEEL, TATWEEL}, // tatweel
            {'\uFED1', '\uFED2', '\uFED3', '\uFED4'}, // feh
            {'\uFED5', '\uFED6', '\uFED7', '\uFED8'}, // qaf
            {'\uFED9', '\uFEDA', '\uFEDB', '\uFEDC'}, // kaf
            {'\uFEDD', '\uFEDE', '\uFEDF', '\uFEE0'}, // lam
            {'\uFEE1', '\uFEE2', '\uFEE3', '\uFEE4'}, // meem
            {'\uFEE5', '\uFEE6', '\uFEE7', '\uFEE8'}, // noon
            {'\uFEE9', '\uFEEA', '\uFEEB', '\uFEEC'}, // heh
            {'\uFEED', '\uFEEE', 0, 0}, // waw
            {'\uFEEF', '\uFEF0', 0, 0}, // alef maksura
            {'\uFEF1', '\uFEF2', '\uFEF3', '\uFEF4'}, // yeh
    };

    private final String reshapedWord;

    public ArabicReshaper(String word, boolean rightToLeft) {
        String reshaped = reshape(word);
        // Reversing after shaping keeps each letter's chosen form; only the order of chars
        // changes.
        reshapedWord = rightToLeft ? reshaped : new StringBuilder(reshaped).reverse().toString();
    }

    public String getReshapedWord() {
        return reshapedWord;
    }

    private static char[] forms(char c) {
        // Rows cover U+0621 to U+064A. Lower chars give a negative index and higher ones, harakat
        // included, fall past the end, so both return null, as do the five null rows.
        int index = c - '\u0621';
        return index >= 0 && index < FORMS.length ? FORMS[index] : null;
    }

    private static boolean isHaraka(char c) {
        return c >= '\u064B' && c <= '\u0652';
    }

    /** The lam-alef ligature (isolated form; final is the next char), or 0 if c is no alef. */
    private static char lamAlef(char c) {
        switch (c) {
            case '\u0622':
                return '\uFEF5';
            case '\u0623':
                return '\uFEF7';
            case '\u0625':
                return '\uFEF9';
            case '\u0627':
                return '\uFEFB';
            default:
                return 0;
        }
    }

    private static String reshape(String word) {
        // An empty word gives an empty result; a null word throws NullPointerException on
        // length().
        StringBuilder out = new StringBuilder(word.length());
        char[] previous = null; // forms of the last letter written, harakat passed over
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            char[] current = forms(c);
            // Not in the table: copied as is. A haraka leaves previous alone so the letters around
            // it still join; any other char, such as a space, ends the joining run.
            if (current == null) {
                out.append(c);
                if (!isHaraka(c)) {
                    previous = null;
                }
                continue;
            }
            // previous[2] != 0 means the earlier letter can connect forward; the dal, reh and waw
            // rows have no initial form, so a letter after them starts unjoined.
            boolean joinsPrevious = previous != null && previous[2] != 0;
            int next = i + 1;
            // Skips harakat so that the next letter, not a mark on this one, decides joinsNext.
            while (next < word.length() && isHaraka(word.charAt(next))) {
                next++;
            }
            char nextChar = next < word.length() ? word.charAt(next) : 0;
            // nextChar is 0 at the end of the word and lamAlef(0) is 0, so a lam at the end is
            // shaped on the normal path.
            if (c == '\u0644' && lamAlef(nextChar) != 0) {
                out.append((char) (lamAlef(nextChar) + (joinsPrevious ? 1 : 0)));
                // Harakat between lam and alef are copied after the ligature; setting i to next,
                // plus the loop's i++, then skips the alef itself.
                out.append(word, i + 1, next);
                i = next;
                // The ligature ends in alef, which has no initial form, so the letter after it
                // never joins it.
                previous = forms('\u0627');
                continue;
            }
            // forms(0) is null, so the last letter of the word never joins forward, and rows
            // without an initial form, such as hamza, never join forward either.
            boolean joinsNext = current[2] != 0 && forms(nextChar) != null && forms(nextChar)[1] != 0;
            // Columns are 0 isolated, 1 final, 2 initial and 3 medial. For beh followed by beh:
            // the first has nothing before it and the second has a final form, so it takes 2; the
            // second follows a letter with an initial form and has nothing after it, so it takes
            // 1.
            int form = joinsPrevious ? (joinsNext ? 3 : 1) : (joinsNext ? 2 : 0);
            // The fallback covers hamza after a joining letter: form 1 is chosen, but hamza's row
            // has only an isolated form.
            out.append(current[form] != 0 ? current[form] : current[0]);
            previous = current;
        }
        return out.toString();
    }
}
