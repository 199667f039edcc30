package androidx.activity

/**
 * R8-renamed app class: the helper objects PermissionManager takes as decodeHelper and
 * debugLogger; a non-null instance switches the feature on.
 */
class f_2
