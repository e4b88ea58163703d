package com.cyberix.rahihijaziurducalender.activities;

import model.ManzilResponse;

import ya.a_2;

/**
 * Has ManzilResponse as its type argument. Its b field is the parse type passed alongside the
 * "manzil_two" JSON.
 */
public final class Manzil2DataToken extends a_2<ManzilResponse> {
}
