/*
 * Captures ManzilResponse as a Gson type token so Manzil2Activity can parse the JSON cached under
 * "manzil_two".
 */
package com.cyberix.rahihijaziurducalender.activities;

import app.model.ManzilResponse;

import com.google.gson.reflect.TypeToken;

public final class Manzil2DataToken extends TypeToken<ManzilResponse> {
}
