/*
 * Shows a dialog promoting another app described by a BunApp. It fills the layout with that app's
 * icon and message. OK opens the app's download target and then closes the dialog; Cancel only
 * closes it. All view setup runs in onCreate and reads bunApp, so the BunApp must be passed
 * through the two-argument constructor before the dialog is shown.
 */
package vn.zendevio.scofutbol.dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import vn.zendevio.scofutbol.R
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.model.BunApp

class RewardDialog : Dialog, View.OnClickListener {

    /**
     * Assigned only by the two-argument constructor.
     */
    private lateinit var bunApp: BunApp

    constructor(context: Context) : super(context)

    constructor(context: Context, bunApp: BunApp) : this(context) {
        this.bunApp = bunApp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.setUpDialog(this)
        setContentView(R.layout.dialog_reward)

        // Views are looked up only after setContentView, because findViewById finds nothing before
        // the layout is set.
        initViews()
    }

    private fun initViews() {
        findViewById<Button>(R.id.btnOk).setOnClickListener(this)
        findViewById<Button>(R.id.btnCancel).setOnClickListener(this)

        // The icon is fetched only when a URL is present. Picasso shows the placeholder until the
        // image arrives. An empty icon leaves the layout's own image in place.
        if (bunApp.icon.isNotEmpty()) {
            Picasso.get()
                .load(bunApp.icon)
                .placeholder(R.drawable.ic_team_placeholder)
                .into(findViewById<ImageView>(R.id.imgLogo))
        }
        val tvMessage = findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = bunApp.message
    }

    fun launchDownload() {
        if (bunApp.linkDownload.isNotEmpty()) {
            val linkDownload = bunApp.linkDownload
            if (!linkDownload.contains("http") && !linkDownload.contains("https")) {
                val uri = Uri.parse("market://details?id=$linkDownload")
                val goToMarketIntent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    context.startActivity(goToMarketIntent)
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$linkDownload")
                        )
                    )
                }
            } else {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(linkDownload)
                    )
                )
            }
        }
        // Runs even when linkDownload is empty, so OK always closes the dialog.
        dismiss()
    }

    override fun onClick(v: View?) {
        // The clicked view is matched by equality against the two buttons; clicks from any other
        // view do nothing.
        when (v) {
            findViewById<Button>(R.id.btnOk) -> {
                launchDownload()
            }
            findViewById<Button>(R.id.btnCancel) -> {
                dismiss()
            }
        }
    }
}
