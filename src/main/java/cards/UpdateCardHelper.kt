package cards

/**
 * Target type of TypefaceCallbackTask's second kind (a merged task role with no members in use).
 */
class UpdateCardHelper
