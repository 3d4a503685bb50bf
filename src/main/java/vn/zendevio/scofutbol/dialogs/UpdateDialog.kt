/*
 * Shows an update prompt driven by an InfoApp. OK opens the download target, using the same
 * package-name or URL routing as RewardDialog. When mustUpdate is true, Cancel is hidden and OK
 * leaves the dialog open, so the dialog's own buttons offer no way to close it. Otherwise both
 * buttons close it. As in RewardDialog, infoApp must come from the two-argument constructor, since
 * onCreate reads it.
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
import vn.zendevio.scofutbol.R
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.model.InfoApp

class UpdateDialog : Dialog, View.OnClickListener {

    /**
     * Assigned only by the two-argument constructor.
     */
    private lateinit var infoApp: InfoApp

    constructor(context: Context) : super(context)

    constructor(context: Context, infoApp: InfoApp) : this(context) {
        this.infoApp = infoApp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.setUpDialog(this)
        setContentView(R.layout.dialog_update)

        initViews()
    }

    private fun initViews() {
        findViewById<Button>(R.id.btnOk).setOnClickListener(this)
        findViewById<Button>(R.id.btnCancel).setOnClickListener(this)

        // Both branches set visibility explicitly, so the Cancel button's state always follows
        // mustUpdate.
        if (infoApp.mustUpdate) {
            findViewById<Button>(R.id.btnCancel).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.btnCancel).visibility = View.VISIBLE
        }
    }

    fun launchDownload() {
        if (infoApp.linkDownload.isNotEmpty()) {
            val linkDownload = infoApp.linkDownload
            // A value without "http" is treated as a package name and opened through the market
            // scheme, falling back to the store web page if no app handles it. Anything containing
            // "http" is opened as a URL.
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
        // For a forced update the dialog stays showing after the download target is launched.
        if (!infoApp.mustUpdate) {
            // Cho phep dong Dialog
            dismiss()
        }
    }

    override fun onClick(v: View?) {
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
