/*
 * Gson type token for ManzilResponse, which ManzilActivity uses to parse the JSON cached under
 * "manzil_one".
 */
package com.cyberix.rahihijaziurducalender.activities;

import app.model.ManzilResponse;

import com.google.gson.reflect.TypeToken;

public final class ManzilDataToken extends TypeToken<ManzilResponse> {
}
