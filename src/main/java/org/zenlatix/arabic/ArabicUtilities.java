package org.zenlatix.arabic;

import java.util.ArrayList;

import pl.selvario.echeckme.utils.StringUtils;

/**
 * Helpers for reshaping Arabic text, where a character counts as Arabic when its code is from
 * 0x600 up to but not including 0xFEFF.
 */
public class ArabicUtilities {
    /**
     * Test if the input string has Arabic letters or not
     * 
     * @param input
     *            the input string
     * @return true if there are Arabic letters
     */
    private static boolean hasArabicLetters(String input) {
        for (int i = 0; i < input.length(); i++) {
            if ((input.charAt(i) >= 0x600) && (input.charAt(i) < 0xFEFF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Test if the input string is an Arabic word or not
     * 
     * @param input
     *            the input string
     * @return true if the input string is an Arabic word or false if it is a mixed word
     */
    private static boolean isArabicWord(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (!isArabicCharacter(input.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * Splits a mixed word into its consecutive Arabic and non-Arabic parts
     * 
     * @param mixedWord
     *            the word containing both Arabic and non-Arabic characters
     * @return the parts of the word in their original order
     */
    private static String[] getWordsFromMixedWord(String mixedWord) {
        ArrayList<String> output = new ArrayList<>();
        String tmpOutput = "";
        for (int i = 0; i < mixedWord.length(); i++) {
            if (isArabicCharacter(mixedWord.charAt(i))) {
                // The empty check matters because isArabicWord of an empty string is true; without
                // it the first character would be judged against an empty buffer.
                if (!tmpOutput.equals("") && !isArabicWord(tmpOutput)) {
                    output.add(tmpOutput);
                    tmpOutput = "" + mixedWord.charAt(i);
                } else {
                    tmpOutput += mixedWord.charAt(i);
                }
            } else {
                // Without the empty check, a non-Arabic first character would flush an empty part,
                // since an empty buffer counts as an Arabic word.
                if (!tmpOutput.equals("") && isArabicWord(tmpOutput)) {
                    output.add(tmpOutput);
                    tmpOutput = "" + mixedWord.charAt(i);
                } else {
                    tmpOutput += mixedWord.charAt(i);
                }
            }
        }
        if (!tmpOutput.equals("")) {
            output.add(tmpOutput);
        }
        return output.toArray(new String[output.size()]);
    }

    /**
     * Reshape words inside a sentence
     * 
     * @param input
     *            the sentence to reshape
     * @return the reshaped sentence
     */
    public static String reshapeSentence(String input) {
        String[] words = StringUtils.getWords(input);
        // Returns null unless at least one word is made only of Arabic characters; a sentence
        // whose only Arabic sits inside mixed words also gives null.
        if (hasArabicWords(words)) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < words.length; i++) {
                // Words are rejoined with exactly one space between them.
                if (i > 0)
                    sb.append(' ');
                if (hasArabicLetters(words[i])) {
                    if (isArabicWord(words[i])) {
                        /*
                         * Reshape the word with respect that the word direction is RTL
                         */
                        ArabicReshaper reshaper = new ArabicReshaper(words[i], true);
                        sb.append(reshaper.getReshapedWord());
                    } else {
                        /*
                         * Split the word into Arabic sub-words and reshape
                         */
                        String[] subwords = getWordsFromMixedWord(words[i]);
                        // Every part goes through the reshaper, non-Arabic ones included, and the
                        // parts are joined with no separator.
                        for (int j = 0; j < subwords.length; j++) {
                            ArabicReshaper reshaper = new ArabicReshaper(subwords[j], true);
                            sb.append(reshaper.getReshapedWord());
                        }
                    }
                } else {
                    /*
                     * The word has no Arabic to reshape
                     */
                    sb.append(words[i]);
                }
            }
            return sb.toString();
        } else
            return null;
    }

    /**
     * Test if an array of words includes Arabic words or not
     * 
     * @param strings
     *            the array of words (or sentences)
     * @return true if the input array of words or any of its words are Arabic
     */
    public static boolean hasArabicWords(String[] strings) {
        for (int index = 0; index < strings.length; index++) {
            if (isArabicWord(strings[index]))
                return true;
        }
        return false;
    }

    /**
     * Checks if the input character is an Arabic character
     * 
     * @param c
     *            the character to check
     * @return true if the input character is Arabic
     */
    private static boolean isArabicCharacter(char c) {
        return (c >= 0x600) && (c < 0xFEFF);
    }

    /**
     * Reshapes a word considering both spaces before the word and after the word.
     * 
     * @param word
     *            The input word to reshape
     * @return The reshaped word or null if the input has no Arabic words
     */
    public static String getReshapedWord(CharSequence word) {
        StringBuilder RtlSpaceBuilder = new StringBuilder();
        StringBuilder LtrSpaceBuilder = new StringBuilder();
        String wordString = null;
        // Only the ' ' character is counted as padding, not tabs or other whitespace.
        for (int i = 0; i < word.length(); i++) {
            if (word.charAt(i) == ' ')
                RtlSpaceBuilder.append(' ');
            else
                break;
        }
        for (int i = word.length() - 1; i >= 0; i--) {
            if (word.charAt(i) == ' ')
                LtrSpaceBuilder.append(' ');
            else
                break;
        }
        // The counted leading and trailing spaces are wrapped around the reshaped text; null comes
        // back under the same rule as reshapeSentence.
        wordString = reshapeSentence(word.toString());
        if (wordString != null) {
            wordString = RtlSpaceBuilder.toString() + wordString + LtrSpaceBuilder.toString();
            return wordString;
        }
        return null;
    }
}
