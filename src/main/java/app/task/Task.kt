package app.task

/** The Play services task the update library's calls return. */
typealias Task<T> = com.google.android.gms.tasks.Task<T>
