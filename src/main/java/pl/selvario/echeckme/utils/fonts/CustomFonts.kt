/*
 * Maps a display font name, in any letter case, to a TTF file under the assets "fonts" folder and
 * loads it as a Typeface. The two lists are parallel: a name and the file name at the same index
 * describe one font. Adding or removing a font therefore needs a matching change at the same
 * position in both lists, which now hold 27 entries each.
 */
package pl.selvario.echeckme.utils.fonts

import android.content.Context
import android.graphics.Typeface
import java.util.Locale

class CustomFonts() {

    /**
     * Lookup keys for getCustomFont. Only the position of a match matters, because that index
     * selects the file base name.
     */
    private val fontsName: MutableList<String> = mutableListOf(
            "Roboto black",
            "Roboto black italic",
            "Roboto bold",
            "Roboto bold italic",
            "Roboto condensed bold",
            "Roboto condensed bold italic",
            "Roboto condensed italic",
            "Roboto condensed light",
            "Roboto condensed light italic",
            "Roboto condensed regular",
            "Roboto italic",
            "Roboto light",
            "Roboto light italic",
            "Roboto medium",
            "Roboto medium italic",
            "Roboto regular",
            "Roboto thin",
            "Roboto thin italic",
            "Ubuntu regular",
            "Ubuntu italic",
            "Ubuntu bold",
            "Ubuntu bold italic",
            "Ubuntu light",
            "Ubuntu light italic",
            "SF Pro Display Light",
            "SF Pro Display Medium",
            "SF Pro Display Regular")


    /**
     * Asset base names in the same order as fontsName. The ".ttf" extension and the "fonts/"
     * folder are added at load time.
     */
    private val fontsTTFFileName: MutableList<String> = mutableListOf(
            "Roboto-Black",
            "Roboto-BlackItalic",
            "Roboto-Bold",
            "Roboto-BoldItalic",
            "RobotoCondensed-Bold",
            "RobotoCondensed-BoldItalic",
            "RobotoCondensed-Italic",
            "RobotoCondensed-Light",
            "RobotoCondensed-LightItalic",
            "RobotoCondensed-Regular",
            "Roboto-Italic",
            "Roboto-Light",
            "Roboto-LightItalic",
            "Roboto-Medium",
            "Roboto-MediumItalic",
            "Roboto-Regular",
            "Roboto-Thin",
            "Roboto-ThinItalic",
            "Ubuntu-R", "Ubuntu-RI",
            "Ubuntu-B", "Ubuntu-BI",
            "Ubuntu-L", "Ubuntu-LI",
            "SF-Pro-Display-Light",
            "SF-Pro-Display-Medium",
            "SF-Pro-Display-Regular"
    )

    /**
     * Returns null when font is null or matches no name. For example, "roboto BOLD" lowercases to
     * "roboto bold" and is found at index 2, so "fonts/Roboto-Bold.ttf" is loaded. The lowercased
     * list is rebuilt on every call.
     */
    fun getCustomFont(context: Context, font: String?): Typeface? {
        var customFont: Typeface? = null
        val fontsNameLower = fontsName.map { s: String -> s.lowercase(Locale.getDefault()) } //lowercase list of fontsName

        // A null font becomes indexOf(null), which gives -1 because the list holds no nulls.
        val indexOfFonts = fontsNameLower.indexOf(font?.lowercase(Locale.getDefault()))

        if(indexOfFonts != -1) {
            val fontsFileName = fontsTTFFileName[indexOfFonts] //found font file base name

            customFont = Typeface.createFromAsset(context.assets, "fonts/$fontsFileName.ttf") //creating file path and getting typeface font
        }
        return customFont
    }

}
