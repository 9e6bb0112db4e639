/*
 * Holds an allergen's name and icon file name as Gson reads them. Only getters exist, so the
 * values come from parsing alone.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An allergen of a guest: its icon file on the server and its name.
 */
public class LoyaltyGuestAllergen {

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("IconFileName")
    private String iconFileName;

    public String getName() {
        return name;
    }

    public String getIconFileName() {
        return iconFileName;
    }
}
