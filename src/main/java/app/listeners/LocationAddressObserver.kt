/*
 * Reacts to newly computed prayer times by showing them at once, then naming the device location
 * off the main thread. A worker thread reverse-geocodes the coordinates, builds a display name
 * from the first address, and saves it with the latitude and longitude through AppDatabase2. Then,
 * on the UI thread, it reads PrayerDatabase.getLocation() and shows it uppercased in the
 * activity's location label. Null updates are ignored entirely.
 */
package app.listeners

import android.location.Geocoder
import android.location.Location
import android.view.View
import androidx.lifecycle.Observer
import app.database.AppDatabase2
import com.cyberix.rahihijaziurducalender.activities.SalatActivity
import prayertime.PrayerDatabase
import app.model.PrayerTimes
import java.util.Locale

class LocationAddressObserver(val activity: SalatActivity, val location:Location): Observer<PrayerTimes> {
    override fun onChanged(value: PrayerTimes?) {

        if(value!=null){
            activity. showSalatTimes(value)
            Thread {
            try {
                val geocoder = Geocoder(activity, Locale.getDefault())
                // Blocking lookup asking for at most one address; a null or empty result throws at
                // the [0] access below and lands in the catch.
                val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)

                var subLocation = addresses!![0].subLocality
                var locality = addresses[0].locality

                // A missing sub-locality or locality is filled from a second address when one
                // exists, otherwise from the first address's wider administrative areas.
                if(addresses.size>1){
                    if(subLocation.isNullOrEmpty()) subLocation = addresses[1].subLocality
                    if(locality.isNullOrEmpty()) locality = addresses[1].subLocality


                }else{
                    if(subLocation.isNullOrEmpty()) subLocation = addresses[0].subAdminArea
                    if(locality.isNullOrEmpty()) locality = addresses[0].adminArea

                }



                if(addresses[0].getAddressLine(0)!=null){

                    val addressLineComma = addresses[0].getAddressLine(0)
                    // The piece count after splitting on commas picks which pieces form the saved
                    // name: "a,b,c,d,e,f" saves "d,\n e,f", "a,b,c,d,e" saves "b,\n c,d", and
                    // "a,b,c,d" or "a,b,c" saves "a,b,c". A line with no comma matches no branch,
                    // so nothing is saved.
                    val addressLineCommaSplitted =  addressLineComma.split(",")

                    if(addressLineCommaSplitted.size >= 6){
                        AppDatabase2.getInstance().saveLocation(
                            "${addressLineCommaSplitted[3]},\n ${addressLineCommaSplitted[4]},${addressLineCommaSplitted[5]}",
                            location.latitude.toString(),
                            location.longitude.toString()
                        )
                    }
                    else if(addressLineCommaSplitted.size==6){
                        AppDatabase2.getInstance().saveLocation(
                            "${addressLineCommaSplitted[1]},${addressLineCommaSplitted[2]},\n${addressLineCommaSplitted[3]},${addressLineCommaSplitted[4]}",
                            location.latitude.toString(),
                            location.longitude.toString()
                        )

                    }
                    else if(addressLineCommaSplitted.size==5){
                        AppDatabase2.getInstance().saveLocation(
                            "${addressLineCommaSplitted[1]},\n ${addressLineCommaSplitted[2]},${addressLineCommaSplitted[3]}",
                            location.latitude.toString(),
                            location.longitude.toString()
                        )
                    }
                    else if(addressLineCommaSplitted.size==4){
                        AppDatabase2.getInstance().saveLocation(
                            "${addressLineCommaSplitted[0]},${addressLineCommaSplitted[1]},${addressLineCommaSplitted[2]}",
                            location.latitude.toString(),
                            location.longitude.toString()
                        )
                    }
                    else if(addressLineCommaSplitted.size==3){
                        AppDatabase2.getInstance().saveLocation(
                            "${addressLineCommaSplitted[0]},${addressLineCommaSplitted[1]},${addressLineCommaSplitted[2]}",
                            location.latitude.toString(),
                            location.longitude.toString()
                        )
                    }
                    else if(addressLineCommaSplitted.size==2){
                        AppDatabase2.getInstance().saveLocation(
                            "${addressLineCommaSplitted[0]},${addressLineCommaSplitted[1]}",
                            location.latitude.toString(),
                            location.longitude.toString()
                        )
                    }

                }
                else{
                    // With no address line, the name is built from the sub-locality and locality
                    // resolved above, either of which may still be null.
                    AppDatabase2.getInstance().saveLocation(
                        "$subLocation,$locality",
                        location.latitude.toString(),
                        location.longitude.toString()
                    )
                }

            }catch (e: Exception) {
                // Any failure only hides the progress bar; nothing is saved for this update.
                activity.runOnUiThread {
                activity.progressBar!!.visibility = View.GONE
                }
            }
            // Runs after success or failure, so the label shows whatever location PrayerDatabase
            // currently returns; a null result leaves the label unchanged.
            activity.runOnUiThread {
            val userLocation = PrayerDatabase.getLocation()
            if(userLocation!=null){
                activity. locationNameView!!.text = userLocation.uppercase(Locale.ROOT)
            }
            }
            }.start()

        }


    }



}
