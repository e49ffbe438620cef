/*
 * Implemented by anything that can hand out its tree group.
 */
package app.widget.list.support.model.item.tree

interface Provider {
    val group: Group
}
