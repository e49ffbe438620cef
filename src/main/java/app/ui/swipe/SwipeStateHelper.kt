/*
 * Tracks open rows by id in one set, so the state follows the data and not the recycled layout
 * that shows it.
 */
package app.ui.swipe

import com.chauthai.swipereveallayout.SwipeRevealLayout

/**
 * Remembers which rows are swiped open, by row id, so a recycled layout shows its own row's state.
 */
class SwipeStateHelper {
    private val openIds = HashSet<String>()
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun bind(layout: SwipeRevealLayout, id: String) {
        // Cleared first so that the open or close below, done for the new id, can't reach the
        // listener left by the previous row.
        layout.onStateChanged = null
        // Changing enabled only affects rows bound after the change.
        layout.setLockDrag(!enabled)
        if (id in openIds) layout.open(false) else layout.close(false)
        layout.onStateChanged = { opened -> if (opened) openIds.add(id) else openIds.remove(id) }
    }
}
