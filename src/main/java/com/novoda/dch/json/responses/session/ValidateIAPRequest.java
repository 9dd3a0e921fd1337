package com.novoda.dch.json.responses.session;

import com.google.a.a.c_2;
import com.google.a.l;

/**
 * Sends a purchase receipt for server-side checking.
 */
public class ValidateIAPRequest extends ApiRequest {
    @SuppressWarnings("unused") //toGson
    private final String cmd = "validate_iap";

    private final String token;

    private final String store;

    /**
     * Receipt as a JSON tree, serialized under "receipt_data" as given, not as a string.
     */
    @c_2(a = "receipt_data")
    private final l receiptData;

    /**
     * store and receiptData go into the body exactly as passed in.
     */
    public ValidateIAPRequest(String token, String store, l receiptData) {
        this.token = token;
        this.store = store;
        this.receiptData = receiptData;
    }
}
