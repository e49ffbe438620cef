/*
 * Tree node whose subclasses supply their child nodes as a list.
 */
package app.widget.list.support.model.item.tree

abstract class Group {
    abstract val children: List<Group>
}
