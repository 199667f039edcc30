package app.uri

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import fetch.FetchContext

class AndroidResourceUriFetcher : UriFetcher {
    override fun fetch(data: Any, options: FetchContext): Any? {
        data as Uri
        val isSchemeMatched = data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
        val hasValidAuthority = !data.authority.isNullOrBlank()
        val validSegments = data.pathSegments.size == 2

        return if (isSchemeMatched && hasValidAuthority && validSegments) {
            val context = options.context
            val authority = data.authority.orEmpty()
            // A package that is not installed makes PackageManager throw NameNotFoundException
            // instead of returning null.
            val resourcesForApp = context.packageManager.getResourcesForApplication(authority)
            val resourceType = data.pathSegments[0]
            val resourceName = data.pathSegments[1]
            val id = resourcesForApp.getIdentifier(resourceName, resourceType, authority)
            // getIdentifier returns 0 for an unknown name, which becomes an IllegalStateException
            // here.
            check(id != 0) { "Invalid android.resource URI: $data" }
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id".toUri()
        } else {
            null
        }
    }
}
