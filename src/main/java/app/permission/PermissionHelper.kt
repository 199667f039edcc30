package app.permission

/**
 * The helper objects PermissionManager takes as decodeHelper and debugLogger; a non-null instance
 * switches the feature on.
 */
class PermissionHelper
