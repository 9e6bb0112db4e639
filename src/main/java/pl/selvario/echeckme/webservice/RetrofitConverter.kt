/*
 * Sets up the Gson converter that Retrofit uses, with a custom rule for java.util.Date. Dates are
 * read from JSON strings and written to JSON strings in one fixed pattern: year-month-day, a
 * literal T, then time of day down to milliseconds, with no zone suffix. Both directions use the
 * device's default locale.
 */
package pl.selvario.echeckme.webservice

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import pl.selvario.echeckme.utils.DateUtil
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.Date
import java.util.Locale

class RetrofitConverter {

    companion object {

        /**
         * Builds a new GsonBuilder, adds the Date serializer and deserializer, and wraps the
         * resulting Gson in a GsonConverterFactory that Retrofit can add.
         */
        fun buildGsonConverterWithDate(gson: Gson): GsonConverterFactory {
            val builder = GsonBuilder()
            builder.disableHtmlEscaping()
            builder.registerTypeAdapter(
                Date::class.java,
                object : JsonDeserializer<Date?> {
                    override fun deserialize(
                        json: JsonElement,
                        typeOfT: Type?,
                        context: JsonDeserializationContext?
                    ): Date? {
                        // Takes the element's string content and hands it to DateUtil with the
                        // pattern and locale shared with serialize below. A JSON object or array
                        // cannot be read as a string, so the call fails for those.
                        return DateUtil.parseToDate(this.let { json.asString }, "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                    }
                })
            builder.registerTypeAdapter(Date::class.java, object : JsonSerializer<Date> {
                override fun serialize(
                    src: Date?,
                    typeOfSrc: Type?,
                    context: JsonSerializationContext?
                ): JsonElement? {
                    // Writes the date as a string in the same pattern and locale the deserializer
                    // reads, so the value round-trips.
                    return if (src == null) null else JsonPrimitive(
                        DateUtil.formatDate(
                            src, "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()
                        )
                    )
                }
            })
            return GsonConverterFactory.create(builder.create())
        }

    }

}
