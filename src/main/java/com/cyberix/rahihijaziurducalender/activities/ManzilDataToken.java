package com.cyberix.rahihijaziurducalender.activities;

import model.ManzilResponse;

import ya.a_2;

/**
 * Has ManzilResponse as its type argument. Its b field is the parse type passed alongside the
 * "manzil_one" JSON.
 */
public final class ManzilDataToken extends a_2<ManzilResponse> {
}
