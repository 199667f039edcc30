/*
 * Handles the install-referrer client's setup result. On an OK answer it reads the referrer into
 * StoredValues and ValueRegistry. It then records the answer code, saves both through
 * StoredValues.refresh and closes the client.
 */
package storage

import android.content.Context
import app.permission.ConfigStrings
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * Fetches the install referrer again: keeps the service's answer code and, when it answers, the referrer.
 */
class ValueFetchListener(private val client: InstallReferrerClient, private val context: Context) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                StoredValues.referrer = client.installReferrer.installReferrer.orEmpty()
                ValueRegistry.values[ConfigStrings.decode("", "")] = StoredValues.referrer
            }
            // The code is recorded on every answer, so a failed fetch replaces -1 while the
            // referrer keeps its earlier value.
            StoredValues.responseCode = responseCode
            StoredValues.refresh(context)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            client.endConnection()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
