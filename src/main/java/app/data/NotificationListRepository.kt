/*
 * Turns a JSON response into a NotificationList and fetches one over HTTP with Volley.
 * fetchNotifications builds a GET URL from an MD5 hex of the package name and the given sno, and
 * queues the request. It then returns a LiveData at once; that same LiveData is handed to the
 * request's listeners. parseNotifications reads each element of the response's "data" array into a
 * NotificationItem.
 */
package app.data

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.PrayerTimeUtils
import app.model.NotificationList
import app.model.NotificationList.NotificationItem
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import org.json.JSONException
import org.json.JSONObject

class NotificationListRepository : ViewModel() {

    companion object {

        // ✅ Parses the "data" array of the API response
        @JvmStatic
        fun parseNotifications(obj: JSONObject?): NotificationList {

            // With a null obj, or after any JSONException, this list is returned with items
            // untouched.
            val notificationList = NotificationList()

            try {

                obj?.let {

                    // getJSONArray throws JSONException when "data" is missing or not an array,
                    // which jumps straight to the catch.
                    val dataArray = it.getJSONArray("data")

                    val items = ArrayList<NotificationItem>()

                    for (i in 0 until dataArray.length()) {

                        val item = dataArray.get(i) as JSONObject

                        val notificationSingle = NotificationItem().apply {

                            // getString coerces numeric values to text and throws JSONException
                            // when a key is absent.
                            sno = item.getString("sno")
                            heading = item.getString("heading")
                            content = item.getString("content")
                            datadate = item.getString("datadate")
                            image = item.getString("image")
                            webLink = item.getString("weblink")
                        }

                        items.add(notificationSingle)
                    }

                    // Items are assigned only after every element parsed, so one element lacking
                    // any of the six keys leaves the whole list without them.
                    notificationList.items = items
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return notificationList
        }
    }

    // ✅ Fetch data from API
    fun fetchNotifications(
        context: FragmentActivity,
        sno: String
    ): MutableLiveData<NotificationList> {

        // A fresh LiveData per call; observers see nothing until a listener sets a value.
        val notificationListLiveData = MutableLiveData<NotificationList>()

        val queue = Volley.newRequestQueue(context)

        val jsonObject = JSONObject()

        try {
            jsonObject.put("key", PrayerTimeUtils.md5Hex(context.packageName))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val apiUrl =
            "https://api.example/apis/daily_notification_list.php?key=" +
                    PrayerTimeUtils.md5Hex(context.packageName) + "&sno=" + sno

        val stringRequest = JsonObjectRequest(
            apiUrl, null,
            CombinedListener(notificationListLiveData, this),
            ClearOnErrorListener(notificationListLiveData)
        )

        // First timeout 10 s, up to 3 retries, each timeout growing by three times itself: 10 s,
        // 40 s, 160 s, 640 s.
        stringRequest.setRetryPolicy(DefaultRetryPolicy(10000, 3, 3f))

        queue.add(stringRequest)

        return notificationListLiveData
    }
}
