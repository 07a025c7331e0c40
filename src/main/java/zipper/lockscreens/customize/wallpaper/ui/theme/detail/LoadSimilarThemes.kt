/*
 * Loads themes similar to one theme id, turns each returned item into a ThemeItemModel and posts
 * the list to the view model's themeItemResult. The request and mapping run inside
 * runInBackground. The elapsed time, counted from one start timestamp, goes to the event tracker
 * under "similar_themes" together with the server base URL. A success reports the api value
 * returned by the repository. A failure is first passed to CrashlyticsHelper and printed, then
 * reports an HTTP status code, "504" for a socket timeout or "600" otherwise. Nothing is posted on
 * failure, so observers keep the list they last received.
 */
package zipper.lockscreens.customize.wallpaper.ui.theme.detail

import java.net.SocketTimeoutException
import retrofit2.HttpException
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.backgroundLaunchSafe
import zipper.lockscreens.customize.wallpaper.common.utils.runInBackground
import zipper.lockscreens.customize.wallpaper.config.ServerUrlManager
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundBehindItemModel
import zipper.lockscreens.customize.wallpaper.data.model.BackgroundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.SoundItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ThemeItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipLockItemModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipRowItemModel

class LoadSimilarThemes(
    private val viewModel: ThemeDetailViewModel,
    private val idTheme: String
) {
    /**
     * Suspends until the request and mapping finish; the view model starts it from viewModelScope.
     */
    suspend operator fun invoke() {
        // Taken once before the request, so the success and failure durations are both measured
        // from the same point.
        val startFetchTime = System.currentTimeMillis()
        try {
            val result = runInBackground {
                // The repository returns three parts; the middle one is ignored and the third is
                // sent to tracking as the call's outcome.
                val (response, _, api) = viewModel.themeRepository.get()
                    .getThemeOfSimilar(idTheme)
                // The duration is computed inside this block when it runs, and the block is
                // started before the response is mapped.
                backgroundLaunchSafe {
                    viewModel.eventTrackingManager.get()
                        .recordLoadApiEvent(
                            "similar_themes",
                            ServerUrlManager.mServerBaseUrl,
                            api,
                            System.currentTimeMillis() - startFetchTime
                        )
                }
                // String templates turn a null field into the text "null", so a missing background
                // or zipper item still yields models whose ids and urls read "null". zipRow is
                // always built, while zipLock, sound and backgroundBehind stay null when the
                // response lacks them.
                response.map { themeItemR ->
                    ThemeItemModel(
                        id = "${themeItemR.id}",
                        thumbUrl = "${themeItemR.url}",
                        thumbPath = "",

                        background = BackgroundItemModel(
                            id = "${themeItemR.background?.id}",
                            url = "${themeItemR.background?.url}",
                            borderHex = "${themeItemR.background?.borderHex}",
                        ),

                        zipRow = ZipRowItemModel(
                            "${themeItemR.zipperRemoteItem?.id}",
                            "${themeItemR.zipperRemoteItem?.url}",
                            "",
                            "",
                            "",
                            false,
                            false,
                        ),

                        zipLock = themeItemR.lockRemoteItem?.let {
                            ZipLockItemModel(
                                "${it.id}",
                                "${it.url}",
                                ""
                            )
                        },

                        sound = themeItemR.sound?.let {
                            SoundItemModel(
                                id = "${it.id}",
                                url = "${it.url}",
                                name = "${it.name}",
                            )
                        },

                        backgroundBehind = themeItemR.backgroundBehind?.let {
                            BackgroundBehindItemModel(
                                id = "${it.id}",
                                url = "${it.url}"
                            )
                        },
                    )
                }
            }
            // postValue may be called from any thread; the list is posted only after every item
            // has been mapped.
            viewModel.themeItemResult.postValue(result)
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(null, e)
            e.printStackTrace()
            // Exceptions thrown while mapping also land here and fall into the last branch unless
            // they match one of the first two types.
            when (e) {
                is HttpException -> {
                    // e.code() is the HTTP status of the failed response, so a not-found reply is
                    // recorded as "404".
                    backgroundLaunchSafe {
                        viewModel.eventTrackingManager.get()
                            .recordLoadApiEvent(
                                "similar_themes",
                                ServerUrlManager.mServerBaseUrl,
                                e.code().toString(),
                                System.currentTimeMillis() - startFetchTime
                            )
                    }
                }

                is SocketTimeoutException -> {
                    backgroundLaunchSafe {
                        viewModel.eventTrackingManager.get()
                            .recordLoadApiEvent(
                                "similar_themes",
                                ServerUrlManager.mServerBaseUrl,
                                "504",
                                System.currentTimeMillis() - startFetchTime
                            )
                    }
                }

                else -> {
                    backgroundLaunchSafe {
                        viewModel.eventTrackingManager.get()
                            .recordLoadApiEvent(
                                "similar_themes",
                                ServerUrlManager.mServerBaseUrl,
                                "600",
                                System.currentTimeMillis() - startFetchTime
                            )
                    }
                }
            }
        }
    }
}
