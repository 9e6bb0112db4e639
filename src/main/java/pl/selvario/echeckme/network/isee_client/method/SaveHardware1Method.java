/*
 * Builds the SaveHardware1 request describing the device: model, system version, serial number,
 * location, screen ratio and resolution, an optional account id and a fixed type value. All of
 * these go into one object, which is then wrapped under "parameters", so the nesting is done after
 * the properties are filled.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.enums.HardwareType;
import pl.selvario.echeckme.network.JsonPostMethod;

public class SaveHardware1Method extends JsonPostMethod {

    private final String model;
    private final String sysVer;
    private final String serialNo;
    /**
     * Boxed so it can be null, and only a null value leaves it out of the payload.
     */
    private final Long accountId;
    private final long locationId;
    private final String screenRatio;
    private final String screenResolution;

    public SaveHardware1Method(String url,
                               String isee_url_token,
                               String serialNo,
                               long locationId,
                               String model,
                               String sysVer,
                               String screenRatio,
                               String screenResolution,
                               Long accountId) {
        super(url, isee_url_token);
        this.model = model;
        this.sysVer = sysVer;
        this.serialNo = serialNo;
        this.accountId = accountId;
        this.locationId = locationId;
        this.screenRatio = screenRatio;
        this.screenResolution = screenResolution;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();

        methodParameters.addProperty("model", model);
        methodParameters.addProperty("sysVer", sysVer);
        methodParameters.addProperty("serialNo", serialNo);
        methodParameters.addProperty("locationId", locationId);
        methodParameters.addProperty("screenRatio", screenRatio);
        // When null, the account id is skipped entirely rather than sent as JsonNull. Its key is
        // capitalized as AccountId, while every other key in this object is camelCase.
        if (accountId != null) {
            methodParameters.addProperty("AccountId", accountId);
        }
        methodParameters.addProperty("screenResolution", screenResolution);
        // The type is the same constant on every call, whatever the device values are.
        methodParameters.addProperty("type", HardwareType.ANDROID);

        JsonObject mainObject = new JsonObject();
        mainObject.add("parameters", methodParameters);

        return mainObject;
    }

    @Override
    public String getMethodName() {
        return "SaveHardware1";
    }
}
