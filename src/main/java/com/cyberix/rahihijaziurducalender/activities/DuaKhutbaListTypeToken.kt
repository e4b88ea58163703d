/*
 * Lets Gson rebuild the nested DuaModel lists stored under "khutba_data_stored".
 */
package com.cyberix.rahihijaziurducalender.activities

import app.model.DuaModel
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class DuaKhutbaListTypeToken:TypeToken<ArrayList<ArrayList<DuaModel>>>() {
}
