/*
 * Request body for the "validate_iap" command, which sends the token, a store name and the
 * purchase receipt.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class ValidateIAPRequest extends ApiRequest {
    @SuppressWarnings("unused") //toGson
    private final String cmd = "validate_iap";

    private final String token;

    private final String store;

    /**
     * Already a Gson JSON tree, so it is written as a nested object under "receipt_data" instead
     * of as a string.
     */
    @SerializedName("receipt_data")
    private final JsonObject receiptData;

    public ValidateIAPRequest(String token, String store, JsonObject receiptData) {
        this.token = token;
        this.store = store;
        this.receiptData = receiptData;
    }
}
