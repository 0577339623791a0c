package app.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Holds a back stack of [NavBackStackEntry] entries together with the set of entries whose operations are
 * in progress.
 */
abstract class BackStackManager {
    /**
     * Fair lock, so waiting threads acquire in arrival order. It guards only writes to
     * backStackState. inProgressState is updated outside it.
     */
    private val lock: Lock = ReentrantLock(/*fair=*/true)

    /**
     * Denotes whether the manager is enabled.
     */
    var isEnabled: Boolean = false

    /**
     * Keeps track of the current back stack.
     */
    private val backStackState = MutableStateFlow<List<NavBackStackEntry>>(emptyList())

    /**
     * Keeps track of in-progress operations.
     */
    private val inProgressState = MutableStateFlow<Set<NavBackStackEntry>>(setOf())

    /**
     * Get the current back stack.
     */
    val backStack: StateFlow<List<NavBackStackEntry>> = backStackState.asStateFlow()

    /**
     * Get the current in-progress entries.
     */
    val inProgress: StateFlow<Set<NavBackStackEntry>> = inProgressState.asStateFlow()


    abstract fun createEntry(destination: NavDestination, arguments: Bundle?): NavBackStackEntry
    /**
     * Adds a [NavBackStackEntry] to the set of [inProgress] entries.
     *
     * @param entry [NavBackStackEntry] to add.
     */
    open fun addInProgress(entry: NavBackStackEntry) {

        inProgressState.value = inProgressState.value + entry

    }

    /**
     * Replace the last entry in the back stack whose key matches that of [backStackEntry].
     *
     * @param backStackEntry [NavBackStackEntry] to replace.
     */
    open fun replaceEntry(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            // Works on a copy and publishes a new list, so backStack collectors receive a fresh
            // value.
            val newStack = backStack.value.toMutableList()
            // indexOfLast gives -1 when no key matches, and the assignment below then throws
            // IndexOutOfBoundsException.
            val index = newStack.indexOfLast { it.id == backStackEntry.id }
            newStack[index] = backStackEntry
            backStackState.value = newStack
        }
    }

    /**
     * Replace an entry in the [backStack], marking both the old and the new entry as in progress.
     * Throws [NoSuchElementException] if no matching entry is on the back stack.
     *
     * @param backStackEntry [NavBackStackEntry] to replace.
     */
    open fun replaceTopEntry(backStackEntry: NavBackStackEntry) {
        // last throws NoSuchElementException before any state is touched, so a failed call leaves
        // both flows unchanged.
        val top = backStack.value.last { it.id == backStackEntry.id }

        // Both the outgoing and the incoming entry are marked before the stack changes, so
        // observers see them in progress during the swap.
        inProgressState.value = inProgressState.value + top + backStackEntry

        replaceEntry(backStackEntry)
    }

    /**
     * Pop [popUpTo] and all entries above it from the back stack. [inclusive] is not used.
     */
    open fun popUpTo(popUpTo: NavBackStackEntry, inclusive: Boolean) {
        lock.withLock {
            // Keeps only the entries before the first one equal to popUpTo. For example, popping B
            // from [A, B, C] leaves [A]. If popUpTo is absent, the stack is kept whole.
            backStackState.value = backStackState.value.takeWhile { it != popUpTo }
        }
    }

    /**
     * Pop [NavBackStackEntry]s from the back stack, marking [popUpTo] and the entry below it as in progress.
     */
    open fun popBackStack(popUpTo: NavBackStackEntry, inclusive: Boolean) {

        // Identity check: a repeat call for an entry that is already marked and already gone
        // returns without marking anything again.
        if (inProgressState.value.any { it === popUpTo } && backStack.value.none { it === popUpTo }) {
            // Already in progress and no longer on the back stack
            return
        }

        // Marked before the pop, while it is still on the stack.
        inProgressState.value = inProgressState.value + popUpTo

        // The entry that ends up on top after the pop
        val topEntry = backStack.value
            .lastOrNull { it != popUpTo && backStack.value.lastIndexOf(it) < backStack.value.lastIndexOf(popUpTo) }
        // This is the last entry below popUpTo. For example, popping C from [A, B, C] marks B. If
        // popUpTo is absent, its lastIndexOf is -1, nothing qualifies, and no second entry is
        // marked.
        if (topEntry != null) {
            inProgressState.value = inProgressState.value + topEntry
        }

        // Actually pop the destinations from the back stack
        popUpTo(popUpTo, inclusive)
    }

    /**
     * Removes a [NavBackStackEntry] from the set of [inProgress] entries.
     *
     * @param entry [NavBackStackEntry] to remove.
     */
    open fun removeInProgress(entry: NavBackStackEntry) {
        inProgressState.value = inProgressState.value - entry
    }

    /**
     * Adds a [NavBackStackEntry] to the back stack.
     *
     * @param backStackEntry [NavBackStackEntry] to push to the back stack.
     */
    open fun push(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            backStackState.value = backStackState.value + backStackEntry
        }
    }

    /**
     * Adds a [NavBackStackEntry] to the back stack, marking it and the previous top entry as in progress.
     *
     * @param backStackEntry [NavBackStackEntry] to push to the back stack.
     */
    open fun pushMarkingInProgress(backStackEntry: NavBackStackEntry) {

        // Skip entries that are already in progress and already on the back stack
        if (inProgressState.value.any { it === backStackEntry } && backStack.value.any { it === backStackEntry }) {
            // A repeat push of an entry that is both in progress and on the stack does nothing, so
            // no duplicate is added.
            return
        }

        // Read before the push. On an empty stack only the new entry is marked.
        val previousTop = backStack.value.lastOrNull()
        if (previousTop != null) {
            inProgressState.value = inProgressState.value + previousTop
        }
        inProgressState.value = inProgressState.value + backStackEntry
        push(backStackEntry)
    }
}
