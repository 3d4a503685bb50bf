/*
 * Shows the splash layout, runs a two-second countdown, then asks the application to show an ad if
 * one is available and opens MainActivity once the ad completes. If the application is not a
 * BunScoApplication, MainActivity opens as soon as the countdown ends. The timer is kept in a
 * field so onDestroy can cancel it before it fires.
 */
package vn.zendevio.scofutbol

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    private val COUNTER_TIME = 2L
    private var secondsRemaining: Long = 0
    private var countDown: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        createTimer(COUNTER_TIME)
    }


    private fun createTimer(seconds: Long) {
        countDown = object: CountDownTimer(seconds* 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining time up to whole seconds, e.g. 1500 ms left gives 1500 /
                // 1000 + 1 = 2.
                secondsRemaining = millisUntilFinished / 1000 + 1
            }

            override fun onFinish() {
                secondsRemaining = 0

                val application = application as? BunScoApplication
                if (application == null ){
                    startMainActivity()
                    return
                }

                // Navigation waits for the ad callback, so MainActivity opens only after
                // onShowAdComplete runs.
                application.showAdIfAvailable(this@SplashActivity,
                        object : BunScoApplication.OnShowAdCompleteListener {
                            override fun onShowAdComplete() {
                                startMainActivity()
                            }
                        })

            }
        }
        countDown?.start()
    }

    override fun onDestroy() {
        // A closed or turned splash opens nothing; a turned one starts its own countdown.
        countDown?.cancel()
        super.onDestroy()
    }

    fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }
}
