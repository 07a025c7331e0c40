package zipper.lockscreens.customize.wallpaper.ui.common

import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote

/**
 * Paging of the content lists and the places of their native ads: one ad after every
 * getPageItemCount() content items.
 */
object ListNativeAdHelper {
    private const val PAGE_ITEM_COUNT = 10

    fun getPageItemCount(): Int = PAGE_ITEM_COUNT

    /**
     * Size of the next page to show when currentShownCount items are shown: a page of content
     * plus the ad slot that follows it.
     */
    fun getPageSize(currentShownCount: Int): Int {
        return if (currentShownCount <= 0) PAGE_ITEM_COUNT else PAGE_ITEM_COUNT + 1
    }

    /**
     * Puts a NativeAdRemote placeholder after every page of content in list, in place, up to
     * displayLimit ads in all. Placeholders already in the list are counted and kept.
     */
    fun buildWithNativeAd(list: MutableList<Any>, displayLimit: Int = Int.MAX_VALUE) {
        var adCount = list.count { it is NativeAdRemote }
        var contentSinceAd = 0
        var index = 0
        while (index < list.size) {
            val item = list[index]
            if (item is NativeAdRemote) {
                contentSinceAd = 0
            } else if (item !is LoadMoreModel && item !is EndModel) {
                contentSinceAd++
                if (contentSinceAd == PAGE_ITEM_COUNT && adCount < displayLimit &&
                    index + 1 < list.size && list[index + 1] !is NativeAdRemote
                ) {
                    list.add(index + 1, NativeAdRemote())
                    adCount++
                    contentSinceAd = 0
                    index++
                }
            }
            index++
        }
    }
}
