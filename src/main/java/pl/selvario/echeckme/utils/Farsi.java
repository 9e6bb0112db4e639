/*
 * Turns a string of Arabic and Persian letters into the presentation-form glyphs each letter takes
 * at its place in a word, then reorders its right-to-left and left-to-right runs. convert walks
 * the characters once. It looks each letter up in the shared arrStruc table and picks one of four
 * forms from whether its neighbours join, which isFromTheSet1 and isFromTheSet2 decide. The shaped
 * string then has lam-alef pairs folded into single glyphs. Last, it goes through reorderWords,
 * which splits it into runs with charIsLTR and charIsRTL and reverses their order.
 */
package pl.selvario.echeckme.utils;

public final class Farsi {
    /**
     * The initial form of LAM followed by the final form of ALEF from arrStruc, the pair convert
     * emits for a lam-alef that starts a word; it is replaced by szLa after shaping.
     */
    private static final String szLamAndAlef =
            Character.toString('\uFEDF') + Character.toString('\uFE8E');
    /**
     * The medial form of LAM followed by ALEF, the pair convert emits when the lam-alef comes
     * after a joining letter; it is replaced by szLaStick.
     */
    private static final String szLamStickAndAlef =
            Character.toString('\uFEE0') + Character.toString('\uFE8E');
    /**
     * Single-char replacements for the two pairs above, so each replacement shortens the shaped
     * string by one char.
     */
    private static final String szLa = Character.toString('\uFEFB');
    private static final String szLaStick = Character.toString('\uFEFC');

    /**
     * Must equal the number of rows in arrStruc (43); convert's lookup loop stops here, so a new
     * table row also needs this raised.
     */
    private static final int N_DISTINCT_CHARACTERS = 43;

    // various forms of each Farsi character
    // Iso = One in isolation, Ini = First letter in word,
    // Mid = Middle letter in word,  End = Final letter in word
    static GlyphForms[] arrStruc = {
            new GlyphForms('\u0630', '\uFEAC', '\uFEAB', '\uFEAC', '\uFEAB'),
            new GlyphForms('\u062F', '\uFEAA', '\uFEA9', '\uFEAA', '\uFEA9'),	        // DAL
            new GlyphForms('\u062C', '\uFE9E', '\uFE9F', '\uFEA0', '\uFE9D'),            // JIM
            new GlyphForms('\u062D', '\uFEA2', '\uFEA3', '\uFEA4', '\uFEA1'),            // HHE
            new GlyphForms('\u062E', '\uFEA6', '\uFEA7', '\uFEA8', '\uFEA5'),            // KHE
            new GlyphForms('\u0647', '\uFEEA', '\uFEEB', '\uFEEC', '\uFEE9'),            // HEH
            new GlyphForms('\u0639', '\uFECA', '\uFECB', '\uFECC', '\uFEC9'),            // AIN
            new GlyphForms('\u063A', '\uFECE', '\uFECF', '\uFED0', '\uFECD'),            // GAIN
            new GlyphForms('\u0641', '\uFED2', '\uFED3', '\uFED4', '\uFED1'),            // FE
            new GlyphForms('\u0642', '\uFED6', '\uFED7', '\uFED8', '\uFED5'),            // QAF
            new GlyphForms('\u062B', '\uFE9A', '\uFE9B', '\uFE9C', '\uFE99'),            // THE
            new GlyphForms('\u0635', '\uFEBA', '\uFEBB', '\uFEBC', '\uFEB9'),            // SAD
            new GlyphForms('\u0636', '\uFEBE', '\uFEBF', '\uFEC0', '\uFEBD'),            // DAD
            new GlyphForms('\u0637', '\uFEC2', '\uFEC3', '\uFEC4', '\uFEC1'),            // TAH
            new GlyphForms('\u0643', '\uFEDA', '\uFEDB', '\uFEDC', '\uFED9'),            // CAF
            new GlyphForms('\u0645', '\uFEE2', '\uFEE3', '\uFEE4', '\uFEE1'),            // MIM
            new GlyphForms('\u0646', '\uFEE6', '\uFEE7', '\uFEE8', '\uFEE5'),            // NUN
            new GlyphForms('\u062A', '\uFE96', '\uFE97', '\uFE98', '\uFE95'),            // TE
            new GlyphForms('\u0627', '\uFE8E', '\uFE8D', '\uFE8E', '\uFE8D'),	        // ALEF
            new GlyphForms('\u0644', '\uFEDE', '\uFEDF', '\uFEE0', '\uFEDD'),	        // LAM
            new GlyphForms('\u0628', '\uFE90', '\uFE91', '\uFE92', '\uFE8F'),            // BE
            new GlyphForms('\u064A', '\uFEF2', '\uFEF3', '\uFEF4', '\uFEF1'),            // YE
            new GlyphForms('\u0633', '\uFEB2', '\uFEB3', '\uFEB4', '\uFEB1'),            // SIN
            new GlyphForms('\u0634', '\uFEB6', '\uFEB7', '\uFEB8', '\uFEB5'),            // SHE
            new GlyphForms('\u0638', '\uFEC6', '\uFEC7', '\uFEC8', '\uFEC5'),            // ZAH
            new GlyphForms('\u0632', '\uFEB0', '\uFEAF', '\uFEB0', '\uFEAF'),            // ZE
            new GlyphForms('\u0648', '\uFEEE', '\uFEED', '\uFEEE', '\uFEED'),            // WAW
            new GlyphForms('\u0629', '\uFE94', '\uFE93', '\uFE93', '\uFE93'),            // TEH
            new GlyphForms('\u0649', '\uFEF0', '\uFEEF', '\uFEF0', '\uFEEF'),            // ALEPH MAKSURA
            new GlyphForms('\u0631', '\uFEAE', '\uFEAD', '\uFEAE', '\uFEAD'),            // RE
            new GlyphForms('\u0624', '\uFE86', '\uFE85', '\uFE86', '\uFE85'),            // WAW W/ HAMZA
            new GlyphForms('\u0621', '\uFE80', '\uFE80', '\uFE80', '\uFE80'),            // HAMZA
            new GlyphForms('\u0626', '\uFE8A', '\uFE8B', '\uFE8C', '\uFE89'),            // YE W/ HAMZA
            new GlyphForms('\u0623', '\uFE84', '\uFE83', '\uFE84', '\uFE83'),            // ALEFHAMZA ABOVE
            new GlyphForms('\u0622', '\uFE82', '\uFE81', '\uFE82', '\uFE81'),            // ALEP WAVY ABOVE HAMZA
            new GlyphForms('\u0625', '\uFE88', '\uFE87', '\uFE88', '\uFE87'), 	        // ALEF HAMZA BELOW

            new GlyphForms('\u067E', '\uFB57', '\uFB58', '\uFB59', '\uFB56'),	        // PEH
            new GlyphForms('\u0686', '\uFB7B', '\uFB7C', '\uFB7D', '\uFB7A'),           // TCHEH
            new GlyphForms('\u0698', '\uFB8B', '\uFB8A', '\uFB8B', '\uFB8A'),	        // JEH
            new GlyphForms('\u06A9', '\uFB8F', '\uFB90', '\uFB91', '\uFB8E'),	        // KEHEH
            new GlyphForms('\u06AF', '\uFB93', '\uFB94', '\uFB95', '\uFB92'),	        // GAF
            new GlyphForms('\u06CC', '\uFBFD', '\uFEF3', '\uFEF4', '\uFBFC'),           // Farsi YEH
            new GlyphForms('\u06C0', '\uFBA5', '\uFBA4', '\uFBA5', '\uFBA4')            // HEH H/W YEH ABOVE
    };

    /**
     * One row of the shaping table: a base letter and its four positional glyphs, taken in end,
     * initial, medial, isolated order, which is the column order of arrStruc. Letters that never
     * join forward, such as ALEF or DAL, store their isolated glyph as the initial form and their
     * final glyph as the medial form. That lets convert pick a form without checking the letter's
     * own joining class.
     */
    private static final class GlyphForms {
        public char character;
        public char endGlyph;
        public char iniGlyph;
        public char midGlyph;
        public char isoGlyph;

        public GlyphForms(char charac, char endg, char iniG, char midG,
                          char isoG) {
            character = charac; // unicode of the base character
            endGlyph = endg; // unicode for final glyph
            iniGlyph = iniG; // unicode for initial glyph
            midGlyph = midG; // unicode for medial glyph
            isoGlyph = isoG; // unicode for isolated glyph
        }
    };

    /**
     * A previous character from this set is what makes convert treat the current letter as joined
     * on its right. HAMZA (U+0621) is in neither set, so it breaks joining on both sides.
     */
    private static boolean isFromTheSet1(char me)    //   Check letters than can join with other characters from left side
    {
        char[] arr = {'\u062C', '\u062D', '\u062E', '\u0647', '\u0639', '\u063A', '\u0641', '\u0642', '\u062B',
                '\u0635', '\u0636', '\u0637', '\u0643', '\u0645', '\u0646', '\u062A', '\u0644',
                '\u0628', '\u064A', '\u0633', '\u0634', '\u0638', '\u067E', '\u0686', '\u06A9', '\u06AF', '\u06CC', '\u0626'};
        // Must equal arr.length (28); a smaller value skips the last entries.
        int len = 28;
        for (int i = 0; i < len; i++) {
            if (me == arr[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * convert counts a following letter from this set as joinable too, so these still give their
     * predecessor an initial or medial form, but never make the letter after them join.
     */
    private static boolean isFromTheSet2(char me)     //   Check letters than can't join with other characters from left side
    {
        char[] arr = {'\u0627', '\u0623', '\u0625', '\u0622', '\u062F', '\u0630',
                '\u0631', '\u0632', '\u0648', '\u0624', '\u0629', '\u0649', '\u0698', '\u06C0'};
        // Must equal arr.length (14).
        int len = 14;
        for (int i = 0; i < len; i++) {
            if (me == arr[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shapes every letter, folds lam-alef pairs, then reorders runs; a null message returns an
     * empty string without reaching reorderWords.
     */
    public static String convert(String szMessage) {
        String szFinal = "";
        int i;

        if (szMessage == null) {
            return szFinal;
        }

        // Two copies: joining decisions read unshaped neighbours from szOriginal while results go
        // into szDisplayed, so a letter already replaced never changes how the next one is
        // classed.
        char[] szDisplayed = szMessage.toCharArray();
        char[] szOriginal = szMessage.toCharArray();

        for (int k = 0; k < szMessage.length(); k++) {
            // Covers U+0621..U+064A plus the Persian letters in arrStruc. Code points in that
            // range with no table row, such as U+0640, fall through to the unchanged branch below.
            if ((szOriginal[k] >= '\u0621' && szOriginal[k] <= '\u064A') ||
                    (szOriginal[k] == '\u067E') || (szOriginal[k] == '\u0686') ||
                    (szOriginal[k] == '\u0698') || (szOriginal[k] == '\u06A9') ||
                    (szOriginal[k] == '\u06AF') || (szOriginal[k] == '\u06CC') ||
                    (szOriginal[k] == '\u06C0')) {
                int j = 0;
                // Linear search; with no matching row, j ends at N_DISTINCT_CHARACTERS.
                for (j = 0; j < N_DISTINCT_CHARACTERS; j++) {
                    if (arrStruc[j].character == szOriginal[k]) {
                        break;
                    }
                }

                // Despite the name, this becomes true when the next character is in either set,
                // that is, when the current letter connects forward.
                boolean isFromSet1 = false;   // Next letter exists and can be joined
                boolean before = false;       // Pre Letter is from Set1
                int len = szMessage.length();

                // Example with two BE letters: at k=0 the next BE is in set 1 and there is no
                // previous letter, giving the initial glyph U+FE91. At k=1 there is no next
                // character and the previous BE is in set 1, giving the final glyph U+FE90.
                if (k != len - 1 && (isFromTheSet1(szOriginal[k + 1]) ||
                        isFromTheSet2(szOriginal[k + 1]))) {
                    isFromSet1 = true;
                }
                if (k != 0 && isFromTheSet1(szOriginal[k - 1])) {
                    before = true;
                }

                if (j >= N_DISTINCT_CHARACTERS) //  character not in the glyph table
                {
                    szDisplayed[k] = szOriginal[k];
                } else {
                    // The four branches cover each combination of before and isFromSet1, so
                    // exactly one of them runs.
                    if (before && isFromSet1) {
                        szDisplayed[k] = arrStruc[j].midGlyph;       // medial
                    }
                    if (before && !isFromSet1) {
                        szDisplayed[k] = arrStruc[j].endGlyph;       // final
                    }
                    if (!before && isFromSet1) {
                        szDisplayed[k] = arrStruc[j].iniGlyph;       // initial
                    }
                    if (!before && !isFromSet1) {
                        szDisplayed[k] = arrStruc[j].isoGlyph;       // isolated
                    }
                }
            }
            // Non-Arabic characters stay the same (e.g. English, Space)
            else {
                szDisplayed[k] = szOriginal[k];
            }
        }// endOf for

        // Concatenation of characters
        for (i = 0; i < szDisplayed.length; i++) {
            // Builds the shaped string one char at a time; its length equals the input's until the
            // replacements below.
            szFinal = szFinal + szDisplayed[i];
        }

        // The order matters: U+200C becomes a space first, then lam-alef pairs collapse, and only
        // then are runs reordered. U+200C is in neither joining set, so the letters beside it were
        // already shaped as unjoined before the swap.
        return reorderWords(szFinal.replace((char)0x200C, ' ').replace(szLamAndAlef, szLa).replace(szLamStickAndAlef, szLaStick));
    }

    /**
     * Splits text into maximal single-direction runs and emits the runs in reverse order, keeping
     * character order inside each. Spaces and punctuation stay in whichever run is open. Each
     * finished run is trimmed and put in front of what was built, with one space between. Example:
     * an Arabic run A, a space, then "ab" flushes "A " on reaching 'a' and ends as "ab A".
     */
    private static String reorderWords(String enteredText) {
        String wordDirection = "";
        String finalString = "";
        char[] enteredTextString = enteredText.toCharArray();

        // text is assumed to start in RTL direction
        int last_RTL = 1;
        int last_LTR = 0;

        // last_RTL and last_LTR are always set together to opposite values, so they act as one
        // flag. Starting in RTL means text opening with a Latin letter or digit first flushes an
        // empty run, so "ab" comes out as "ab ".
        for (int i = 0; i < enteredTextString.length; i++) {
            if (charIsLTR(enteredTextString[i]) && ((last_RTL == 1))) {
                finalString = wordDirection.trim() + " " + finalString.trim();
                wordDirection = "" + enteredTextString[i];
                last_RTL = 0;
                last_LTR = 1;
            } else if (charIsRTL(enteredTextString[i]) && !charIsLTR(enteredTextString[i]) && ((last_LTR == 1))) {
                finalString = wordDirection.trim() + " " + finalString.trim();
                wordDirection = "" + enteredTextString[i];
                last_RTL = 1;
                last_LTR = 0;
            } else {
                wordDirection += enteredTextString[i];
            }
        }

        // Flushes the last open run, which becomes the start of the result.
        finalString = wordDirection.trim() + " " + finalString.trim();

        return finalString;
    }

    private static boolean charIsLTR(char character) {
        // 'A'..'z' also takes in the six ASCII marks between 'Z' and 'a'. Character.isDigit
        // accepts decimal digits from any Unicode script.
        return ((character <= 'z') & (character >= 'A')) | Character.isDigit(character);
    }

    private static boolean charIsRTL(char character) {
        // True for everything from U+0621 up, including the presentation forms convert produces
        // and unrelated characters above that point.
        return character >= '\u0621';
    }
}
