/*
 * Routes clicks for several screens through one listener: the kind passed at construction picks
 * the action, and target is cast to that kind's screen type on every click. Kinds 0 and 4 go back,
 * 1 copies an article, 2 pages a viewer backward, 3 raises a stored minute offset, 5 opens the
 * compass, and any other value toggles password masking. A kind paired with the wrong target type
 * throws ClassCastException when clicked.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import com.cyberix.rahihijaziurducalender.activities.AboutActivity
import com.cyberix.rahihijaziurducalender.activities.ArticleDetailActivity
import com.cyberix.rahihijaziurducalender.activities.Quraan16LineParaDetail
import com.cyberix.rahihijaziurducalender.activities.SalatSetting
import com.cyberix.rahihijaziurducalender.activities.VideoTutorialActivity
import com.cyberix.rahihijaziurducalender.compass.CompassActivity
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment
import app.database.AppDatabase2
import com.google.android.material.textfield.TextInputLayout

class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val a = target as AboutActivity
                a.onBackPressed()
            }
            1 -> {
                val a = target as ArticleDetailActivity

                val clipboard = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is the heading, a blank-line gap, the article body, then a fixed
                // store link; both views must be non-null or the !! throws.
                val clip = ClipData.newPlainText("Article", a.articleHeading!!.text.toString() + " \n\n " + a.articleContent!!.text + "\n\nhttps://play.google.com/store/apps/details?id=com.example.app&hl=en")
                clipboard.setPrimaryClip(clip)
                Toast.makeText(a, "Article copied to clipboard", Toast.LENGTH_LONG).show()

            }
            2 -> {
                val v2 = target as Quraan16LineParaDetail
                // Page 0 has no previous page, so the pager only moves back from page 1 or later.
                if (v2.viewPager!!.currentItem != 0) // if current item is not first item
                {
                    v2.viewPager!!.currentItem = v2.viewPager!!.currentItem - 1
                }
            }
            3 -> {
                val b = target as SalatSetting
                try{
                    // Adds one to the shown offset, so "3" becomes 4, saved under "magrib" before
                    // the view is updated; blank or non-numeric text throws and is caught, leaving
                    // both unchanged.
                    val minutesToAdd = b.magribAddMinuteText!!.text.toString().toInt() + 1
                    AppDatabase2.getInstance().saveSalatSetting("magrib",minutesToAdd)
                    b.magribAddMinuteText!!.text = minutesToAdd.toString()
                }
                catch (e:Exception){
                   print(e.message)
                }

            }

            4 -> {
                val v2 = target as VideoTutorialActivity
                v2.onBackPressed()
            }

            5 -> {
            val b = target as MoreFragment
            val intent = Intent(b.context, CompassActivity::class.java)
            b.startActivity(intent)
        }

            else -> {

                val holder = target as TextInputLayout
                val editText = holder.editText ?: return

                // Swapping the transformation method can reset the cursor, so the end position is
                // captured first and restored after; -1 means no selection and is skipped.
                val selectionEnd = editText.selectionEnd
                editText.transformationMethod = if (editText.transformationMethod is PasswordTransformationMethod) {
                    null
                } else {
                    PasswordTransformationMethod.getInstance()
                }

                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd)
                }

                // Lets the end icon redraw to match the new masked or visible state.
                holder.refreshEndIconDrawableState()


            }
        }
    }
}
