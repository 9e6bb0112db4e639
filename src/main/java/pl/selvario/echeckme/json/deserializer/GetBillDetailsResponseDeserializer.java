/*
 * Reads a bill into GetBillDetailsResponse: totals and labels first, then the optional Products
 * and Taxes arrays, a guest count and a formatted date. Most scalars go through JsonHelper's
 * null-safe getters, so absent fields become null. VatTotal, Gst and Date are set only when their
 * key exists, and the two arrays only when they have entries. Otherwise the setter is never called
 * and the response keeps its defaults.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.isee_client.response.BillDetailsTax;
import pl.selvario.echeckme.network.isee_client.response.GetBillDetailsResponse;
import pl.selvario.echeckme.network.isee_client.response.Product;

/**
 * Json deserializer for class GetBillDetailsResponse.
 */
public class GetBillDetailsResponseDeserializer implements JsonDeserializer<GetBillDetailsResponse> {

    @Override
    public GetBillDetailsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();

        if (jsonObject != null) {

            int jsonObjectCount;
            GetBillDetailsResponse getBillDetailsResponse = new GetBillDetailsResponse();
            getBillDetailsResponse.setStatusId(JsonHelper.getInteger(jsonObject.get("StatusId")));
            getBillDetailsResponse.setCheckStatus(JsonHelper.getInteger(jsonObject.get("CheckStatus")));
            getBillDetailsResponse.setOrder(JsonHelper.getString(jsonObject.get("Order")));
            getBillDetailsResponse.setTable(JsonHelper.getString(jsonObject.get("Table")));
            getBillDetailsResponse.setWaiter(JsonHelper.getString(jsonObject.get("Waiter")));
            getBillDetailsResponse.setTotal(JsonHelper.getFloat(jsonObject.get("Total")));

            if (jsonObject.has("VatTotal")) {

                getBillDetailsResponse.setVatTotal(JsonHelper.getFloat(jsonObject.get("VatTotal")));
            }

            getBillDetailsResponse.setDiscount(JsonHelper.getFloat(jsonObject.get("Discount")));

            JsonElement jsonElement = jsonObject.get("Products");

            // An explicit JSON null passes this test, because get returns JsonNull rather than
            // null, and getAsJsonArray then throws IllegalStateException; the same holds for
            // Taxes.
            if (jsonElement != null) {

                JsonArray listProductsArray = jsonObject.get("Products").getAsJsonArray();

                // An empty array is treated like a missing one: products stays unset instead of
                // becoming an empty list.
                if (listProductsArray.size() > 0) {

                    List<Product> products = new ArrayList<>();

                    for (int i = 0; i < listProductsArray.size(); i++) {

                        // Every item must be a JSON object; Name, Qty and Price are each optional
                        // and become null when absent.
                        JsonObject productJSON = listProductsArray.get(i).getAsJsonObject();
                        Product productObg = new Product();
                        productObg.setName(JsonHelper.getString(productJSON.get("Name")));
                        productObg.setQty(JsonHelper.getInteger(productJSON.get("Qty")));
                        productObg.setPrice(JsonHelper.getFloat(productJSON.get("Price")));
                        products.add(productObg);

                    }

                    getBillDetailsResponse.setProducts(products);
                }

            }

            JsonElement jsonElementTaxes = jsonObject.get("Taxes");

            if (jsonElementTaxes != null) {
                JsonArray listTaxesArray = jsonObject.get("Taxes").getAsJsonArray();

                if (listTaxesArray.size() > 0) {

                    List<BillDetailsTax> BillDetailsTaxList = new ArrayList<>();

                    for (jsonObjectCount = 0; jsonObjectCount < listTaxesArray.size(); jsonObjectCount++) {

                        // Each tax keeps its Name and Value in array order, and missing values
                        // become null.
                        JsonObject taxesJSON = listTaxesArray.get(jsonObjectCount).getAsJsonObject();
                        BillDetailsTax billDetailsTaxObj = new BillDetailsTax();
                        billDetailsTaxObj.setName(JsonHelper.getString(taxesJSON.get("Name")));
                        billDetailsTaxObj.setValue(JsonHelper.getFloat(taxesJSON.get("Value")));
                        BillDetailsTaxList.add(billDetailsTaxObj);

                    }

                    getBillDetailsResponse.setTaxes(BillDetailsTaxList);
                }
            }

            if (jsonObject.has("Gst")) {

                // The short key Gst fills the guest count.
                getBillDetailsResponse.setGuests(JsonHelper.getInteger(jsonObject.get("Gst")));
            }

            if (jsonObject.has("Date")) {

                // Only ParseException is caught and ignored, which leaves the date unset. A JSON
                // null Date still throws from getAsString.
                try {

                    // The pattern has minutes but no seconds and no zone, so the text is read in
                    // the device's default time zone. DateFormat.parse ignores trailing text, so a
                    // value that includes seconds still parses with the seconds dropped. A new
                    // formatter is created on every call, so no instance is shared.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    getBillDetailsResponse.setDate(format.parse(jsonObject.get("Date").getAsString()));
                } catch (ParseException e) {
                }
            }

            return getBillDetailsResponse;

        } else {

            return null;
        }
    }
}
