/*
 * Serves two kinds of data. Remote lists go through Api and toPage like ThemeRepository, throwing
 * HttpException on failure. Reward and download records live in the app database and every DAO
 * call runs on the IO dispatcher. isWallpaperDownloaded joins the two checks: a stored row and a
 * file still on disk.
 */
package zipper.lockscreens.customize.wallpaper.data.repository

import javax.inject.Inject
import zipper.lockscreens.customize.wallpaper.common.utils.FileUtils
import zipper.lockscreens.customize.wallpaper.common.utils.runInIO
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.data.database.AppDatabase
import zipper.lockscreens.customize.wallpaper.data.database.table.RewardTable
import zipper.lockscreens.customize.wallpaper.data.database.table.WallpaperTable
import zipper.lockscreens.customize.wallpaper.data.network.Api
import zipper.lockscreens.customize.wallpaper.data.network.CollectionType
import zipper.lockscreens.customize.wallpaper.data.response.CollectionRemoteItem
import zipper.lockscreens.customize.wallpaper.data.response.WallpaperRemoteItem

/**
 * Remote wallpaper lists, and the local record of which wallpapers were unlocked by a rewarded
 * ad and which were downloaded, with their files.
 */
class WallpaperRepository @Inject constructor(val appDatabase: AppDatabase, val api: Api) {

    private fun url(path: String) = ServerUrlManager.mServerBaseUrl + path

    suspend fun getListCollection(): Pair<List<CollectionRemoteItem>, String> {
        val page = api.getCollections(url("collections"), CollectionType.WALLPAPER.value)
            .toPage({ it.data }, { it.hasNext })
        return Pair(page.first, page.third)
    }

    /**
     * With onlyGetVideo true the type query is "video"; false passes null, which leaves the query
     * out, so every type comes back.
     */
    suspend fun getList(offset: Int, onlyGetVideo: Boolean): Triple<List<WallpaperRemoteItem>, Boolean, String> =
        api.getWallpapers(url("wallpapers"), offset, if (onlyGetVideo) TYPE_VIDEO else null)
            .toPage({ it.data }, { it.hasNext })

    /**
     * The named argument skips type, so collection pages are never narrowed to live wallpapers.
     */
    suspend fun getWallpaperOfCollection(offset: Int, hashtag: String): Triple<List<WallpaperRemoteItem>, Boolean, String> =
        api.getWallpapers(url("wallpapers"), offset, hashtag = hashtag).toPage({ it.data }, { it.hasNext })

    suspend fun getWallpaperOfSimilar(id: String): Triple<List<WallpaperRemoteItem>, Boolean, String> =
        api.getSimilarWallpapers(url("wallpapers/similar"), id).toPage({ it.data }, { it.hasNext })

    suspend fun claimReward(wallpaperId: String) {
        // Rewards are keyed by id and the "wallpaper" type, so the same id in another reward type
        // does not count.
        runInIO { appDatabase.rewardDao().insert(RewardTable(wallpaperId, REWARD_TYPE_WALLPAPER)) }
    }

    suspend fun isRewardClaimed(id: String): Boolean {
        // Any stored row means claimed; null means never claimed.
        return runInIO { appDatabase.rewardDao().getReward(id, REWARD_TYPE_WALLPAPER) } != null
    }

    /**
     * One row per wallpaper: a second download replaces the stored path.
     */
    suspend fun saveDownloadedWallpaper(id: String, path: String) {
        runInIO {
            // Looked up first so the new row reuses the stored row's key, or 0 when there is none.
            val existing = appDatabase.wallpaperDao().getByWallpaperId(id)
            appDatabase.wallpaperDao().insert(WallpaperTable(existing?.id ?: 0, id, path))
        }
    }

    /**
     * Downloaded means recorded and its file still on the device.
     */
    suspend fun isWallpaperDownloaded(wallpaperId: String): Boolean {
        // No record means not downloaded, whatever files exist.
        val item = getItemWallpaperDownload(wallpaperId) ?: return false
        // A stored row whose file was deleted counts as not downloaded.
        return FileUtils.isFileExist(item.localPath)
    }

    suspend fun getItemWallpaperDownload(id: String): WallpaperTable? {
        return runInIO { appDatabase.wallpaperDao().getByWallpaperId(id) }
    }

    companion object {
        const val TYPE_VIDEO = "video"
        const val REWARD_TYPE_WALLPAPER = "wallpaper"
    }
}
