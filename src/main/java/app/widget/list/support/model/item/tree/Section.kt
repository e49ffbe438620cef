/*
 * Tree group with a mutable expanded flag, which starts as true.
 */
package app.widget.list.support.model.item.tree

abstract class Section : Group() {
    var expanded = true
}
