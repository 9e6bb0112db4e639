/*
 * Gson serializer for the epoch-millisecond string form, e.g. a Date 1,500 ms after the epoch
 * becomes "/Date(1500)/". No zone offset is written, since the millisecond count does not depend
 * on zone.
 */
package pl.selvario.echeckme.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Writes a date as "/Date(epochMillis)/", the form DateDeserializer reads back.
 */
public class DateSerializer implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive("/Date(" + src.getTime() + ")/");
    }
}
