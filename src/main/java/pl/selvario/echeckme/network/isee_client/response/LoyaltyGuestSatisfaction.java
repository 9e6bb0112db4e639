/*
 * Carries one satisfaction rating for a guest: a named item with its latest value, its average
 * value and a logo file name. Gson reads it from JSON keys, Parceler parcels it through the
 * getters and setters, and it has no logic beyond those accessors.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class LoyaltyGuestSatisfaction {

    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Primitive floats, so a missing LastVal or AvgVal reads as 0.0 rather than absent, and the
     * two cases cannot be told apart.
     */
    @SerializedName("LastVal")
    @Expose
    private float lastVal;
    @SerializedName("AvgVal")
    @Expose
    private float avgVal;
    @SerializedName("LogoFileName")
    @Expose
    private String logoFileName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getLastVal() {
        return lastVal;
    }

    public void setLastVal(float lastVal) {
        this.lastVal = lastVal;
    }

    public float getAvgVal() {
        return avgVal;
    }

    public void setAvgVal(float avgVal) {
        this.avgVal = avgVal;
    }

    public String getLogoFileName() {
        return logoFileName;
    }

    public void setLogoFileName(String logoFileName) {
        this.logoFileName = logoFileName;
    }

}
