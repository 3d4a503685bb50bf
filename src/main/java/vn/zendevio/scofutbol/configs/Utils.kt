/*
 * Holds app-wide constants and stateless helpers: notification channel ids, ad and score timing,
 * dialog styling, and connectivity and installed-app checks. The date helpers turn a model date or
 * a timestamp into "today" or "tomorrow", into "minutes or hours ago" text, or into a formatted
 * date built from string resources. getLinkLive resolves a stream link either by direct text
 * replacement or by fetching a page with Jsoup and picking the first matching fragment. That fetch
 * blocks the caller.
 */
package vn.zendevio.scofutbol.configs

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.format.DateUtils
import android.view.Window
import java.util.Calendar
import org.jsoup.Jsoup
import vn.zendevio.scofutbol.R
import vn.zendevio.scofutbol.model.Date
import vn.zendevio.scofutbol.model.LinkMatch

object Utils {

    const val CHANNEL_FEEDS = "vn.zendevio.scofutbol.feeds"
    const val CHANNEL_MATCH = "vn.zendevio.scofutbol.match"

    // Admob
    const val DEFAULT_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    /**
     * Minimum gap between ads, checked by Data.isShowAd.
     */
    const val TIME_SHOW_AD = 60 * 1000L

    const val NUMBER_LOAD_ITEM = 15

    /**
     * One minute in ms. formatDate also uses it as its minute unit, so 60 × TIME_GET_SCORE is one
     * hour.
     */
    const val TIME_GET_SCORE = 60 * 1000L

    fun setUpDialog(dialog: Dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The !! throws if the dialog has no window.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return networkInfo?.isConnectedOrConnecting ?: false
    }

    /**
     * Zero-pads only 0–9: 7 gives "07", 12 stays "12", and -3 stays "-3".
     */
    fun formatNumber(number: Int): String {
        return if (number >= 0 && number < 10) {
            "0$number"
        } else {
            "$number"
        }
    }

    /**
     * Calendar months start at 0, hence the +1, so a match needs a 1-based month in the model. The
     * year is not shown in the fallback text.
     */
    fun formatDate(context: Context, date: Date): String {
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentYear = calendar.get(Calendar.YEAR)

        // Adding a day rolls over the month and year, e.g. 31/12 becomes 1/1 of the next year.
        calendar.add(Calendar.DATE, 1)
        val tomorrowDay = calendar.get(Calendar.DAY_OF_MONTH)
        val tomorrowMonth = calendar.get(Calendar.MONTH) + 1
        val tomorrowYear = calendar.get(Calendar.YEAR)

        return if (currentDay == date.day && currentMonth == date.month && currentYear == date.year) {
            context.getString(R.string.today)
        } else if (tomorrowDay == date.day && tomorrowMonth == date.month && tomorrowYear == date.year) {
            context.getString(R.string.tomorrow)
        } else {
            "${formatNumber(date.day)}/${formatNumber(date.month)}"
        }
    }

    fun formatDate(context: Context, date: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        // Timestamps that fall in 1970 are taken as seconds
        val inputDate = if (calendar.get(Calendar.YEAR) == 1970) date * 1000 else date

        // E.g. 1,700,000,000 read as ms falls about 20 days into 1970, so it becomes
        // 1,700,000,000,000. Future times give a negative interval and show as current.
        val intervalNow = Calendar.getInstance().timeInMillis - inputDate

        // Integer division picks the unit. E.g. 150,000 ms gives 2 minutes, shown as "02".
        // 7,500,000 ms gives 2 hours.
        return when {
            intervalNow < TIME_GET_SCORE -> context.getString(R.string.current)
            intervalNow < 60 * TIME_GET_SCORE -> {
                val minuteSince = (intervalNow / TIME_GET_SCORE).toInt()
                val textInputMinute = context.getString(R.string.minute_ago)
                String.format(textInputMinute, formatNumber(minuteSince))
            }
            intervalNow < DateUtils.DAY_IN_MILLIS -> {
                val hourSince = (intervalNow / (60 * TIME_GET_SCORE)).toInt()
                val textInputHour = context.getString(R.string.hour_ago)
                String.format(textInputHour, formatNumber(hourSince))
            }
            else -> {
                // Past a day, date_format receives an "HH:mm" string, the day, the month and the
                // year. A four-digit year passes through formatNumber unchanged.
                val cal = Calendar.getInstance()
                cal.timeInMillis = inputDate
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val month = cal.get(Calendar.MONTH) + 1
                val year = cal.get(Calendar.YEAR)
                val textFormat = context.getString(R.string.date_format)
                String.format(textFormat, "${formatNumber(hour)}:${formatNumber(minute)}", formatNumber(day), formatNumber(month), formatNumber(year))
            }
        }
    }

    /**
     * Returns the link or null. The non-direct path splits the page HTML on charSplit as a regex
     * and returns the first piece containing textGet. The replacement is applied only when
     * charReplace is non-blank.
     */
    fun getLinkLive(matchLink: LinkMatch): String? {
        var linkResult: String? = null
        if (matchLink.isDirect) {
            linkResult = matchLink.link.replace(matchLink.charReplace, matchLink.charWithReplace)
        } else {
            val isReplace = matchLink.charReplace?.trim { it <= ' ' }?.isNotEmpty() == true
            try {
                Jsoup.connect(matchLink.link).let {
                    val contentHtml = it.get().html()
                    if (contentHtml.contains(matchLink.textGet)) {
                        val array = contentHtml.split(matchLink.charSplit.toRegex()).toTypedArray()
                        for (item in array) {
                            if (item.contains(matchLink.textGet)) {
                                linkResult = if (isReplace) item.replace(matchLink.charReplace, matchLink.charWithReplace) else item
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any fetch or parse failure is printed and leaves the result null.
                e.printStackTrace()
            }
        }
        return linkResult
    }

    fun checkAppIsInstall(context: Context, packageName: String): Boolean {
        val pm: PackageManager = context.packageManager
        return try {
            // Reaching the next line means the package was found. NameNotFoundException means it
            // was not.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
