/*
 * Retrofit contract for the legacy API. Both calls hit the same GET "json" path, and the JSON body
 * travels URL-encoded in the "json" query parameter. The server can only tell the calls apart by
 * the cmd field inside that body.
 */
package com.dalladex.api.legacy

import com.dalladex.api.legacy.responses.RedeemVoucherResponse
import com.dalladex.api.legacy.responses.ValidateIAPResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface LegacyServiceEndpoints {

    @Headers(
            "Accept: application/json",
            "Cache-Control: no-cache"
    )
    @GET("json")
    fun redeemVoucher(@Query("json") json: String): Single<RedeemVoucherResponse>

    @Headers(
            "Accept: application/json",
            "Cache-Control: no-cache"
    )
    @GET("json")
    fun validateIAP(@Query("json") json: String): Single<ValidateIAPResponse>
}
