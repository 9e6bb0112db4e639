/*
 * Static string helpers for display, identifiers and hashing: screen size and aspect-ratio text,
 * colour and GUID normalisation, MD5 hex digests, a lazily loaded cached typeface, and a scan for
 * characters in listed code point ranges. The methods are independent of one another, except that
 * getProperGuid builds on removeDash and getScreenRatio on the recursive findGCD. The only shared
 * state is the cached typeface field.
 */
package pl.selvario.echeckme.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class StringUtils
{
    public static final String DASH = "-";
    /**
     * Public and mutable; it is filled on the first getArabicTypeFace call that gets a non-null
     * context and is reused afterwards.
     */
    public static Typeface ARABIC_TYPEFACE;
    
    public static String createScreenResolutionString(int screeenWidth, int screenHeight)
    {
        // For example 1080 and 1920 give "1080x1920"; the values are not checked.
        return screeenWidth + "x" + screenHeight;
    }
    
    public static String getProperHexColor(final String hexColor)
    {
        // Only adds the prefix, so an input that already starts with # gets a second one.
        return "#" + hexColor;
    }
    
    public static String capitalize(String s)
    {
        // Null and empty input both give an empty string rather than null.
        if (TextUtils.isEmpty(s))
        {
            return "";
        }
        char c = s.charAt(0);
        
        // Only the first char changes: "abc" becomes "Abc", and a string that already starts
        // upper-case is returned as the same object.
        return (Character.isUpperCase(c)) ? s : Character.toUpperCase(c) 
                                                + s.substring(1);
    }
    
    public static String randomGUID()
    {
        return UUID.randomUUID().toString();
    }
    
    public static String getScreenRatio(int screenWidth, int screenHeight)
    {
        // Both sides are divided by their greatest common divisor: 1920 and 1080 share 120, giving
        // "16:9". If both are zero the divisor is zero and the division throws
        // ArithmeticException.
        int gcd = findGCD(screenWidth, screenHeight);
        return (screenWidth / gcd) + ":" + (screenHeight / gcd);
    }
    
    /**
     * Euclid's algorithm by recursion: findGCD(1920, 1080) goes to (1080, 840), (840, 240), (240,
     * 120), (120, 0) and returns 120.
     */
    private static int findGCD(int a, int b)
    {
        if(b == 0)
        {
            return a;
        }
            
        return findGCD(b, a % b);
    }
    
    public static String removeDash(final String input)
    {
        // Removes every dash, not just the first; a null input throws NullPointerException.
        return input.replace(DASH, "");
    }
    
    public static String hashMD5(String str) throws NoSuchAlgorithmException
    {        
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        // getBytes without arguments encodes with the platform default charset, so the digest of
        // non-ASCII text depends on that charset.
        messageDigest.update(str.getBytes());
        byte[] hashArr = messageDigest.digest();
        
        StringBuilder hexStrBuilder = new StringBuilder();
        for (int i = 0; i < hashArr.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 so each
            // byte keeps its leading zero: 0x0a gives "10a" and then "0a". The result is 32
            // lowercase hex characters.
            hexStrBuilder.append(Integer.toString((hashArr[i] & 
                    0xff) + 0x100, 
                    16).substring(1));
        }
        return hexStrBuilder.toString();
    }
    
    public static Typeface getArabicTypeFace(final Context appContext)
    {
        // Loads the font from assets only once. While nothing is cached, a null context just
        // returns null, and the load is tried again on a later call.
        if (StringUtils.ARABIC_TYPEFACE == null)
        {
            if (appContext != null)
            {
                ARABIC_TYPEFACE 
                    = Typeface.createFromAsset(appContext.getAssets(), 
                                               "fonts/advertising2.ttf");
            }
        }
        return ARABIC_TYPEFACE;
    }
    
    public static String[] getWords(final String str)
    {
        if (str != null)
        {
            // Splits on each single whitespace char, so runs of spaces give empty entries ("a  b"
            // yields "a", "", "b") and leading whitespace gives a leading empty entry; null yields
            // an empty array.
            return str.split("\\s");
        }
        return new String[]
        {};
    }
    
    public static String getProperGuid(final String orig)
    {
        String temp = orig;
        // Null or empty input is returned unchanged. Otherwise dashes are removed and everything
        // from the first # is cut, so "ab-cd#1" becomes "abcd".
        if (!TextUtils.isEmpty(orig))
        {
            temp = StringUtils.removeDash(orig);
            final int indexOfHash = temp.indexOf("#");
            if (indexOfHash != -1)
            {
                return temp.substring(0, indexOfHash);
            }
        }
        return temp;
    }
    
    public static String getCurrentVersion(final SystemUtils.VersionInfo versionInfo)
    {
        if (versionInfo != null)
        {
            // Name and code are separated by one space; null info gives an empty string.
            return versionInfo.getVersionName() + " " + versionInfo.getVersionCode();
        }
        return "";
    }
    
    public static String getPhotoName(final String macAddress, 
                                      final String eCheckItemGuid,
                                      final String observationId)
    {
        // Parts are joined with underscores as given, so a null part appears as the text null.
        return macAddress + "_" + eCheckItemGuid + "_" + observationId;
    }
    
    public static boolean hasRightToLeftCharacters(final String text) 
    {
        // Empty or null text returns false straight away.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(text)) 
        {
            char c;
            for (int i = 0, l = text.length(); i < l; i++) 
            {
                c = text.charAt(i);
                // The outer bounds reject most characters with one comparison. Inside them, values
                // up to 0x8FF are checked against the first list and the rest against the second,
                // and the first match returns true.
                if (c >= 0x5BE && c <= 0x10B7F) 
                {
                    if (c <= 0x8FF) 
                    {
                        if (c == 0x5BE
                            || c == 0x5C0
                            || c == 0x5C3
                            || c == 0x5C6
                            || (c >= 0x5D0 && c <= 0x5EA)
                            || (c >= 0x5F0 && c <= 0x5F4)
                            || c == 0x608
                            || c == 0x60B
                            || c == 0x60D
                            || c == 0x61B
                            || (c >= 0x61E && c <= 0x64A)
                            || (c >= 0x66D && c <= 0x66F)
                            || (c >= 0x671 && c <= 0x6D5)
                            || (c >= 0x6E5 && c <= 0x6E6)
                            || (c >= 0x6EE && c <= 0x6EF)
                            || (c >= 0x6FA && c <= 0x70D)
                            || c == 0x710
                            || (c >= 0x712 && c <= 0x72F)
                            || (c >= 0x74D && c <= 0x7A5)
                            || c == 0x7B1
                            || (c >= 0x7C0 && c <= 0x7EA)
                            || (c >= 0x7F4 && c <= 0x7F5)
                            || c == 0x7FA
                            || (c >= 0x800 && c <= 0x815)
                            || c == 0x81A 
                            || c == 0x824 
                            || c == 0x828
                            || (c >= 0x830 && c <= 0x83E)
                            || (c >= 0x840 && c <= 0x858)
                            || c == 0x85E
                        ) 
                        {
                            return true;
                        }
                    } 
                    else if (c == 0x200F 
                            || (c >= 0xFB1D && c <= 0x10B7F
                                && (c == 0xFB1D
                                || (c >= 0xFB1F && c <= 0xFB28)
                                || (c >= 0xFB2A && c <= 0xFB36)
                                || (c >= 0xFB38 && c <= 0xFB3C)
                                || c == 0xFB3E
                                || (c >= 0xFB40 && c <= 0xFB41)
                                || (c >= 0xFB43 && c <= 0xFB44)
                                || (c >= 0xFB46 && c <= 0xFBC1)
                                || (c >= 0xFBD3 && c <= 0xFD3D)
                                || (c >= 0xFD50 && c <= 0xFD8F)
                                || (c >= 0xFD92 && c <= 0xFDC7)
                                || (c >= 0xFDF0 && c <= 0xFDFC)
                                || (c >= 0xFE70 && c <= 0xFE74)
                                || (c >= 0xFE76 && c <= 0xFEFC)
                                || (c >= 0x10800 && c <= 0x10805)
                                || c == 0x10808
                                || (c >= 0x1080A && c <= 0x10835)
                                || (c >= 0x10837 && c <= 0x10838)
                                || c == 0x1083C
                                || (c >= 0x1083F && c <= 0x10855)
                                || (c >= 0x10857 && c <= 0x1085F)
                                || (c >= 0x10900 && c <= 0x1091B)
                                || (c >= 0x10920 && c <= 0x10939)
                                || c == 0x1093F 
                                || (c >= 0x10A00 && c <= 0x10A00)
                                || (c >= 0x10A10 && c <= 0x10A13)
                                || (c >= 0x10A15 && c <= 0x10A17)
                                || (c >= 0x10A19 && c <= 0x10A33)
                                || (c >= 0x10A40 && c <= 0x10A47)
                                || (c >= 0x10A50 && c <= 0x10A58)
                                || (c >= 0x10A60 && c <= 0x10A7F)
                                || (c >= 0x10B00 && c <= 0x10B35)
                                || (c >= 0x10B40 && c <= 0x10B55)
                                || (c >= 0x10B58 && c <= 0x10B72)
                                || (c >= 0x10B78 && c <= 0x10B7F)
                                ))) 
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public static boolean isGif(final String url)
    {
        // Case-insensitive match anywhere in the string, so "img.GIF?w=2" counts as a gif; a null
        // url gives false.
        return 
                org.apache.commons.lang3.StringUtils.containsIgnoreCase(url, 
                                                                        ".gif");
    }
}
