/*
 * Every method builds an absolute url from the current server base and a fixed path, calls Api,
 * and unpacks the response with toPage. A non-2xx status or empty body throws HttpException from
 * toPage instead of returning an empty list. Collection lists keep only items and status.
 */
package zipper.lockscreens.customize.wallpaper.data.repository

import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.data.network.Api
import zipper.lockscreens.customize.wallpaper.data.network.CollectionType
import zipper.lockscreens.customize.wallpaper.data.response.BackgroundBehindRemoteItem
import zipper.lockscreens.customize.wallpaper.data.response.BackgroundRemoteItem
import zipper.lockscreens.customize.wallpaper.data.response.CollectionRemoteItem
import zipper.lockscreens.customize.wallpaper.data.response.LockRemoteItem
import zipper.lockscreens.customize.wallpaper.data.response.SoundRemoteItem
import zipper.lockscreens.customize.wallpaper.data.response.ThemeRemoteItem
import zipper.lockscreens.customize.wallpaper.data.response.ZipperRemoteItem

/**
 * Remote lists of themes and of the parts a theme is built from. Each page comes back as
 * Triple(items, hasNext, HTTP status); offsets count items.
 */
class ThemeRepository @Inject constructor(val api: Api) {

    /**
     * Read on each call, so a change of ServerUrlManager.mServerBaseUrl applies to the next
     * request; the base must end with a separator, since paths such as "themes" have none.
     */
    private fun url(path: String) = ServerUrlManager.mServerBaseUrl + path

    suspend fun getListCollection(type: CollectionType): Pair<List<CollectionRemoteItem>, String> {
        // Collections come in one page, so hasNext is dropped.
        val page = api.getCollections(url("collections"), type.value).toPage({ it.data }, { it.hasNext })
        return Pair(page.first, page.third)
    }

    suspend fun getList(offSet: Int): Triple<List<ThemeRemoteItem>, Boolean, String> =
        api.getThemes(url("themes"), offSet).toPage({ it.data }, { it.hasNext })

    /**
     * Same endpoint as getList, narrowed by the hashtag query.
     */
    suspend fun getThemeOfCollection(offSet: Int, hashtag: String): Triple<List<ThemeRemoteItem>, Boolean, String> =
        api.getThemes(url("themes"), offSet, hashtag).toPage({ it.data }, { it.hasNext })

    /**
     * No offset is sent, so callers get a single page.
     */
    suspend fun getThemeOfSimilar(idTheme: String): Triple<List<ThemeRemoteItem>, Boolean, String> =
        api.getSimilarThemes(url("themes/similar"), idTheme).toPage({ it.data }, { it.hasNext })

    suspend fun getBackgroundList(offset: Int): Triple<List<BackgroundRemoteItem>, Boolean, String> =
        api.getBackgrounds(url("backgrounds"), offset).toPage({ it.data }, { it.hasNext })

    suspend fun getBackgroundOfCollection(offset: Int, hashtag: String): Triple<List<BackgroundRemoteItem>, Boolean, String> =
        api.getBackgrounds(url("backgrounds"), offset, hashtag).toPage({ it.data }, { it.hasNext })

    /**
     * The path is hyphenated, unlike the other endpoints.
     */
    suspend fun getBackgroundBehindList(offset: Int): Triple<List<BackgroundBehindRemoteItem>, Boolean, String> =
        api.getBackgroundBehinds(url("background-behind"), offset).toPage({ it.data }, { it.hasNext })

    suspend fun getZipRowList(offset: Int): Triple<List<ZipperRemoteItem>, Boolean, String> =
        api.getZippers(url("zippers"), offset).toPage({ it.data }, { it.hasNext })

    suspend fun getZipLockList(offset: Int): Triple<List<LockRemoteItem>, Boolean, String> =
        api.getLocks(url("locks"), offset).toPage({ it.data }, { it.hasNext })

    suspend fun getSoundList(offset: Int): Triple<List<SoundRemoteItem>, Boolean, String> =
        api.getSounds(url("sounds"), offset).toPage({ it.data }, { it.hasNext })
}
