/*
 * Helpers for reading and writing nullable values in a Parcel. Reads must follow the same order
 * and encoding as the writes. writeBoolean stores a String, so it pairs only with readBoolean, and
 * writeDate stores epoch milliseconds as a nullable Long for readDate.
 */
package pl.selvario.echeckme.utils;

import android.os.Parcel;

import java.util.Date;
import java.util.List;

public final class ParcelUtils {

  @SuppressWarnings("unchecked")
  public static <T> List<T> readList(final Parcel parcel, final Class<T> itemClass){
    return parcel.readArrayList(itemClass.getClassLoader());
  }

  public static <T> T readValue(final Parcel parcel, final Class<T> clazz){
    return (T)parcel.readValue(clazz.getClassLoader());
  }

  public static Long readLong(final Parcel parcel){
    return (Long)parcel.readValue(Long.class.getClassLoader());
  }

  /**
   * parseBoolean gives true only for "true" in any case, so a null or any other string reads as
   * false.
   */
  public static boolean readBoolean(final Parcel parcel){
    return Boolean.parseBoolean(parcel.readString());
  }

  public static Integer readInteger(final Parcel parcel){
    return (Integer)parcel.readValue(Integer.class.getClassLoader());
  }

  public static Float readFloat(final Parcel parcel){
    return (Float)parcel.readValue(Float.class.getClassLoader());
  }

  public static void writeBoolean(final Parcel parcel, final boolean object){
    parcel.writeString(String.valueOf(object));
  }

  /**
   * A null written by writeDate reads back as null rather than as epoch zero.
   */
  public static Date readDate(final Parcel parcel) {
    Date date = null;
    final Long longValue = readValue(parcel, Long.class);
    if(longValue != null){
      date = new Date(longValue);
    }
    return date;
  }

  public static void writeDate(final Parcel parcel, final Date date) {
    parcel.writeValue(date != null ? date.getTime() : null);
  }

}
