/*
 * Marks a list item that supplies its own layout resource id.
 */
package app.widget.list.support.model.item

interface LayoutItem : LayoutIdProvider
