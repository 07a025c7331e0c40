package zipper.lockscreens.customize.wallpaper.data.repository

import retrofit2.HttpException
import retrofit2.Response

/**
 * One page of a list: its items, whether the server has more, and the HTTP status as text for
 * tracking. A failed call throws HttpException, which callers turn into their status.
 */
internal fun <T, R> Response<T>.toPage(
    items: (T) -> List<R>?,
    hasNext: (T) -> Boolean?
): Triple<List<R>, Boolean, String> {
    val body = body()
    if (!isSuccessful || body == null) throw HttpException(this)
    return Triple(items(body).orEmpty(), hasNext(body) ?: false, code().toString())
}
