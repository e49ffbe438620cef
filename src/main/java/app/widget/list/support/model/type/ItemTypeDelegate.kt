/*
 * Subclasses decide the view type for an item at a position.
 */
package app.widget.list.support.model.type

abstract class ItemTypeDelegate<T> {
    fun mapType(type: Int): Int {
        throw NullPointerException()
    }

    abstract fun itemType(data: List<T>, position: Int): Int
}
