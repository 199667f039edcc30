package attribution

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * Fetches the install referrer from the store's referrer service; the callback hears it only when the store
 * answers (as [storage.ValueFetchListener] keeps it only then), so without one the holder keeps its empty value.
 */
class ReferrerClient {
    fun fetch(context: Context, callback: (String) -> Unit) {
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                try {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        callback(client.installReferrer.installReferrer.orEmpty())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    client.endConnection()
                }
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }
}
