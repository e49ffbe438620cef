/*
 * Checks, under Robolectric, that the countdown repository keeps date order, replaces entries by
 * id and moves a selected entry to the head. It also checks that the main dispatcher built from
 * CoroutineServiceLoader runs work on the main looper, and that exactly one exception pre-handler
 * is registered. Each repository step is followed by reading the whole stored list back.
 */
package com.cq.memo.xmbwl

import android.os.Looper
import app.data.store.countdown.model.CountdownItem
import app.data.store.countdown.repo.CountdownRepository
import java.util.GregorianCalendar
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CoroutineServiceLoader

@RunWith(RobolectricTestRunner::class)
class RepositoryAndServicesTest {
    /**
     * All items fall in the same month, so the day argument alone decides their date order.
     */
    private fun item(id: Int, day: Int) = CountdownItem(id = id, title = "t$id", date = GregorianCalendar(2026, 0, day).time)

    /**
     * Reduces the stored list to (id, selected) pairs, so each assertion checks order and
     * selection together.
     */
    private fun stored() = CountdownRepository.loadList().map { it.id to it.selected }

    @Test
    fun countdownsKeepDateOrderReplaceByIdAndSelectToTheHead() {
        CountdownRepository.addOrReplace(item(1, 20))
        CountdownRepository.addOrReplace(item(2, 5))
        CountdownRepository.addOrReplace(item(3, 10))
        assertEquals(listOf(2 to false, 3 to false, 1 to false), stored())
        // Re-adding id 2 with day 25 replaces the day-5 entry rather than adding a fourth one. Its
        // new date moves it from the head to the tail.
        CountdownRepository.addOrReplace(item(2, 25))
        assertEquals(listOf(3 to false, 1 to false, 2 to false), stored())

        // select puts the chosen item first and marks it. The rest stay in date order: 3 (day 10)
        // before 2 (day 25).
        CountdownRepository.select(item(1, 20))
        assertEquals(listOf(1 to true, 3 to false, 2 to false), stored())
        // Only one item stays marked. Choosing 2 unmarks 1, which rejoins the others in date order
        // behind 3.
        CountdownRepository.select(item(2, 25))
        assertEquals(listOf(2 to true, 3 to false, 1 to false), stored())
        // sortByDate clears the selection flag as well as the head position.
        CountdownRepository.sortByDate()
        assertEquals(listOf(3 to false, 1 to false, 2 to false), stored())

        CountdownRepository.delete(item(3, 10))
        assertEquals(listOf(1 to false, 2 to false), stored())
        CountdownRepository.clearAll()
        assertTrue(CountdownRepository.loadList().isEmpty())
    }

    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun theMainDispatcherRunsOnTheMainLooperAndThereIsOnePreHandler() {
        val factory = CoroutineServiceLoader.mainDispatcherFactories().next() as MainDispatcherFactory
        val dispatcher = factory.createDispatcher(emptyList())
        var ranOn: Looper? = null
        // Launching from a fresh background thread shows that the dispatcher hands the block to
        // the main looper. join only waits for the launch, so ranOn is still null here.
        thread { CoroutineScope(dispatcher).launch { ranOn = Looper.myLooper() } }.join()
        // Runs the block queued on the main looper, which is what sets ranOn.
        idle()
        assertSame(Looper.getMainLooper(), ranOn)

        val handlers = CoroutineServiceLoader.exceptionPreHandlers().asSequence().toList()
        assertEquals(1, handlers.size)
        assertTrue(handlers.single() is CoroutineExceptionHandler)
    }
}
