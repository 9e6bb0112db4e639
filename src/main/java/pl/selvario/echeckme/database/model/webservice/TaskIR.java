/*
 * A read-only holder filled by Gson, with getters only.
 */
package pl.selvario.echeckme.database.model.webservice;

import com.google.gson.annotations.SerializedName;

/**
 * A badge of an IntelliRent task (its "Ch" and "Dt" fields hold it as JSON): the text and its
 * colours ("#RRGGBB").
 */
public class TaskIR {

    /**
     * Each key is read in either the capitalised or the lower-case form; Gson writes the first
     * name.
     */
    @SerializedName(value = "Value", alternate = "value")
    private String value;

    @SerializedName(value = "Foreground", alternate = "foreground")
    private String foreground;

    @SerializedName(value = "Background", alternate = "background")
    private String background;

    public String getValue() {
        return value;
    }

    public String getForeground() {
        return foreground;
    }

    public String getBackground() {
        return background;
    }
}
