// Stand-in for Firebase Cloud Messaging's RemoteMessage: carries the message's data map.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
