/*
 * Subclassing TypeToken keeps the nested AzkaarModel list type, which Gson needs to parse
 * "azkaar_data".
 */
package com.cyberix.rahihijaziurducalender.activities

import app.model.AzkaarModel
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class AzkaarListTypeToken: TypeToken<ArrayList<ArrayList<AzkaarModel>>>() {
}
