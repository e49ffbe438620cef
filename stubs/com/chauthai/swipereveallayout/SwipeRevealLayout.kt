package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Stand-in for the SwipeRevealLayout library, which no registry here serves. The last child is the
 * main layer and the first lies under it at the end side: dragging the main layer towards the
 * start shows it, and a release past half its width leaves it open.
 */
class SwipeRevealLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onStateChanged: ((Boolean) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lockDrag = false
    private var opened = false
    private var downX = 0f
    private var startOffset = 0f

    private val mainLayer get() = getChildAt(childCount - 1)
    private val openOffset get() = -getChildAt(0).width.toFloat()

    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    fun open(animation: Boolean) = moveTo(true, animation)

    fun close(animation: Boolean) = moveTo(false, animation)

    private fun moveTo(open: Boolean, animation: Boolean) {
        val target = if (open) openOffset else 0f
        mainLayer.animate().cancel()
        if (animation) mainLayer.animate().translationX(target) else mainLayer.translationX = target
        if (open != opened) {
            opened = open
            onStateChanged?.invoke(open)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mainLayer.translationX = if (opened) openOffset else 0f
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startOffset = mainLayer.translationX
            }
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop) {
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startOffset = mainLayer.translationX
            }
            MotionEvent.ACTION_MOVE -> mainLayer.translationX = (startOffset + event.x - downX).coerceIn(openOffset, 0f)
            // The release here looks only at position, past half the under-layer's width. The
            // library also opens or closes on a fast fling, and reads layout attributes such as
            // dragEdge and mode, which this stub ignores.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> moveTo(mainLayer.translationX < openOffset / 2, true)
        }
        return true
    }
}
