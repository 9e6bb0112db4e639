/*
 * An InputFilter that lets only hex digits through and forces them to upper or lower case
 * depending on the constructor flag. Following the InputFilter contract, it returns null to accept
 * the inserted text as is, or a replacement sequence. A char buffer is allocated lazily, only once
 * the first character needs changing or dropping, and every earlier, untouched character is copied
 * into it at that point. j counts the characters kept so far and becomes the length of the result.
 */
package pl.selvario.echeckme.utils

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

class HexadecimalInputFilter(private val mUpperCase: Boolean) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var keep: Char
        var result: CharSequence? = null
        // This local shadows the dest parameter.
        var dest: CharArray? = null
        var len = end - start
        // Deletions insert nothing, so they are accepted unchanged.
        if (len <= 0) return result
        var i: Int = start
        var j = 0
        while (i < end) {
            val c = source.get(i)
            keep = Character.toUpperCase(c)
            // Upper-casing first lets one comparison cover both a-f and A-F; Character.isDigit
            // also accepts digits from other scripts.
            if (keep == 'A' || keep == 'B' || keep == 'C' || keep == 'D' || keep == 'E' || keep == 'F' || Character.isDigit(
                    c
                )
            ) {
                // In lower mode, digits also land here because they equal their upper case, and
                // toLowerCase leaves them as they are.
                if (mUpperCase && c != keep || !mUpperCase && c == keep) {
                    if (dest == null) {
                        dest = CharArray(len)
                        TextUtils.getChars(source, start, i, dest, 0)
                    }
                    dest!![j++] = if (mUpperCase) keep else Character.toLowerCase(c)
                } else {
                    if (dest != null) {
                        dest!![j++] = c
                    } else {
                        // While no buffer exists, every character so far has been kept, so j
                        // equals i - start and matches what the later copy places.
                        j++
                    }
                }
            } else if (dest == null) {
                dest = CharArray(len)
                TextUtils.getChars(source, start, i, dest, 0)
            }
            i++
        }
        if (dest != null) {
            // j reaches len only when nothing was dropped.
            result = if (j >= len) {
                String(dest!!)
            } else {
                String(dest, 0, j)
            }
            if (source is Spanned) {
                val sp: SpannableString = SpannableString(result)
                TextUtils.copySpansFrom(source, start, j, null, sp, 0)
                result = sp
            }
        }
        return result

    }
}
