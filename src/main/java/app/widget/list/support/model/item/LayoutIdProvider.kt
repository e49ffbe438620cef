/*
 * Exposes the layout resource id an item should be inflated from.
 */
package app.widget.list.support.model.item

interface LayoutIdProvider {
    val layoutId: Int
}
