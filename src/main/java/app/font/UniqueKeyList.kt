/*
 * Holds a list of font specs whose keys must all differ, failing construction when two specs share
 * a key. Two lists are equal when their items are equal in the same order.
 */
package app.font

class UniqueKeyList(vararg specs: FontSpec) {
    val items = ArrayList<FontSpec>()

    init {
        // check key uniqueness
        val specMap = specs.groupBy { it.key() }
        // groupBy keeps keys in first-seen order, so the items keep the order in which the specs
        // were passed.
        val uniqueItems = ArrayList<FontSpec>()

        for ((key, values) in specMap) {
            // A key seen twice throws IllegalArgumentException naming that key and the clashing
            // specs, so no list is built with a duplicate key.
            require(values.size == 1) {
                "'$key' must be unique. Actual [ [${values.joinToString()}]"
            }
            uniqueItems.addAll(values)
        }

        items.addAll(uniqueItems)

        var firstLoaded = false
        for (spec in items) {
            if (spec.isLoaded()) {
                firstLoaded = true
                break
            }
        }
    }

    /**
     * Equality depends on order: the same specs given in a different order give lists that are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UniqueKeyList) return false
        return items == other.items
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
