package adrequest

/**
 * Ad request settings: the test device ids and the flag the request is built with.
 */
class RequestSettings(val testDeviceIds: ArrayList<String>, val flags: Int)
