/*
 * A Gson deserializer that turns ASP.NET-style "/Date(millis+offset)/" strings into a
 * java.util.Date by keeping only the millisecond number and dropping any offset.
 */
package pl.selvario.echeckme.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.util.Date
import java.util.regex.Pattern

class DateDeserializer : JsonDeserializer<Date> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date {
        // Pulls the epoch millis out of "/Date(millis+offset)/"
        val pattern = Pattern.compile("\\/(Date\\((.*?)(\\+.*)?\\))\\/")
        val timeFromAspWithGarbage = json.asJsonPrimitive.asString
        // Only group 2 is kept, so "/Date(1500000000000+0200)/" becomes "1500000000000" and the
        // offset is lost; text without the wrapper passes through unchanged.
        val timeFromAsp = pattern.matcher(timeFromAspWithGarbage).replaceAll("$2")
        // Throws NumberFormatException when what remains is not a plain integer.
        val epoch = timeFromAsp.toLong()
        return Date(epoch)
    }
}
