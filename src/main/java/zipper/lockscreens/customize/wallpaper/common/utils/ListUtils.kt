package zipper.lockscreens.customize.wallpaper.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.GsonBuilder
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

private const val LOAD_MORE_THRESHOLD = 2

fun RecyclerView.getLastVisibleItemIndex(): Int {
    return when (val manager = layoutManager) {
        is LinearLayoutManager -> manager.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> manager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }
}

/**
 * Called on each scroll; asks for more while scrolling down near the end of the list.
 */
fun RecyclerView.onScrollToLoadMoreListener(dy: Int, onLoadMore: () -> Unit) {
    if (dy <= 0) return
    val itemCount = adapter?.itemCount ?: return
    if (getLastVisibleItemIndex() >= itemCount - LOAD_MORE_THRESHOLD) {
        onLoadMore()
    }
}

/**
 * Up to count items from fromIndex; empty when fromIndex is past the end.
 */
fun <T> List<T>.subListFromIndex(fromIndex: Int, count: Int): List<T> {
    if (fromIndex < 0 || fromIndex >= size || count <= 0) return emptyList()
    return subList(fromIndex, minOf(fromIndex + count, size)).toList()
}

/**
 * A file-system-safe file name made from a URL or path.
 */
fun String?.validName(): String {
    return orEmpty().replace(Regex("[^A-Za-z0-9._-]"), "_")
}

@OptIn(ExperimentalContracts::class)
fun String?.isNullOrEmptyOrBlank(): Boolean {
    contract {
        returns(false) implies (this@isNullOrEmptyOrBlank != null)
    }
    return this == null || isEmpty() || isBlank()
}

fun Any?.toPrettyJson(): String = GsonBuilder().setPrettyPrinting().create().toJson(this)

/**
 * Notifications are allowed for the app and, from Android 13, POST_NOTIFICATIONS is granted.
 */
fun isAvailableToPushNotification(context: Context): Boolean {
    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED
}
