/*
 * Bundles many unrelated one-argument callbacks behind one function object that holds a single
 * captured value and an integer id. invoke switches on the id, casts the captured value and the
 * argument to the types that branch expects, and runs that branch's body. The branches cover Room
 * statement and connection work, kotlinx.serialization descriptor building, ad-loading results,
 * and UI actions such as scrolling, dismissing dialogs and showing a preview. Branches that only
 * act return Unit, and the rest return a computed value. The id and the captured value must match,
 * or the first cast in the chosen branch throws ClassCastException.
 */
package androidx.room

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.gms.ads.nativead.NativeAd
import com.ironsource.oh
import com.ironsource.sdk.controller.v
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import zipper.lockscreens.customize.wallpaper.ads.inter.BaseInterAdManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseListNativeAdManager
import zipper.lockscreens.customize.wallpaper.ads.nativead.BaseNativeAdManager
import zipper.lockscreens.customize.wallpaper.common.crashlytic.CrashlyticsHelper
import zipper.lockscreens.customize.wallpaper.common.utils.fadeAndScaleDownDynamic
import zipper.lockscreens.customize.wallpaper.common.utils.fadeIn
import zipper.lockscreens.customize.wallpaper.common.utils.gone
import zipper.lockscreens.customize.wallpaper.data.NativeAdRemote
import zipper.lockscreens.customize.wallpaper.data.model.ZipperAnimationModel
import zipper.lockscreens.customize.wallpaper.data.model.ZipperSetModel
import zipper.lockscreens.customize.wallpaper.databinding.FragmentIntro1Binding
import zipper.lockscreens.customize.wallpaper.databinding.FragmentIntro4Binding
import zipper.lockscreens.customize.wallpaper.databinding.FragmentThemePreviewBinding
import zipper.lockscreens.customize.wallpaper.live_wallpaper.LiveWallpaperPlayerHelper
import zipper.lockscreens.customize.wallpaper.live_wallpaper.VideoEngine
import zipper.lockscreens.customize.wallpaper.ui.common.ScrollAndJumpTopHelper
import zipper.lockscreens.customize.wallpaper.ui.common.`ScrollAndJumpTopHelper$$ExternalSyntheticLambda0`
import zipper.lockscreens.customize.wallpaper.ui.common.`ScrollAndJumpTopHelper$smoothScrollToTopSort$smoothScroller$1`
import zipper.lockscreens.customize.wallpaper.ui.dialog.SkeletonFullscreenDialog
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.`SplashFragment$$ExternalSyntheticLambda3`
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro3NativeFull1Fragment
import zipper.lockscreens.customize.wallpaper.ui.main.onboard.intro.adapter.Intro5NativeFull2Fragment
import zipper.lockscreens.customize.wallpaper.ui.rate.ThankYou
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.background.`SelectBackgroundActivity$$ExternalSyntheticLambda1`
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.custom_success.`CustomSuccessfullyActivity$$ExternalSyntheticLambda0`
import zipper.lockscreens.customize.wallpaper.ui.theme.custom.full_preview.CustomFullPreviewFragment
import zipper.lockscreens.customize.wallpaper.ui.theme.success.ThemeApplySuccessActivity
import zipper.lockscreens.customize.wallpaper.view.`CustomLoadingView$$ExternalSyntheticLambda1`
import zipper.lockscreens.customize.wallpaper.view.ads.CustomLayoutNativeAdBlue
import zipper.lockscreens.customize.wallpaper.zipper_unlock.ZipperUnlockView

// Shared lambda holder: the class id selects which lambda body runs on the captured object.
public class `RoomSQLiteQuery$$ExternalSyntheticLambda0`(
    @JvmField val `f$0`: Any?,
    @JvmField val `$r8$classId`: Int
) : (Any?) -> Any? {
    /**
     * Needed because the serialization branches touch internal descriptor and serializer members
     * such as _annotations.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(obj: Any?): Any? {
        // The id is fixed when the object is built, so every call on one instance runs the same
        // branch. Ids 0 to 28 have their own bodies, and any other id falls through to the else
        // branch.
        when (this.`$r8$classId`) {
            // Ids 0 to 6 only forward the captured value and the argument to a static helper on
            // the named class and return whatever it returns.
            0 -> return RoomSQLiteQuery.`$r8$lambda$rUEzNc3QbvmR8STJ5eFtNvNw6hM`(this.`f$0` as RoomSQLiteQuery, obj as SQLiteStatement)
            1 -> return AmbiguousColumnResolver.`$r8$lambda$zemcPFlXhLyQT1fqT5_mE8rjNjU`(this.`f$0` as Ref.ObjectRef<*>, obj as List<*>)
            2 -> return CoroutinesRoom.Companion.`$r8$lambda$QuhDTFR_sPucDtZ1HvKanxYN2eI`(this.`f$0` as Callable<*>, obj as SQLiteConnection)
            3 -> return RoomConnectionManager.`$r8$lambda$vdT1___AQh9BTyGGkFjKYq85q98`(this.`f$0` as RoomConnectionManager, obj as SupportSQLiteDatabase)
            4 -> return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.`$r8$lambda$JFtsx3Rq2IIYASlx3egR9zGP_9I`(this.`f$0` as Locale, obj as SupportSQLiteDatabase)
            5 -> return v.`$r8$lambda$FFOv3A__stidD6cb3M5Knm9NpYE`(this.`f$0` as v, obj as oh)
            6 -> return TypeReference.`$r8$lambda$TqUhj1JlPuVAfFHzMnjOlMDw418`(this.`f$0` as TypeReference, obj as KTypeProjection)
            7 -> {
                val builder = obj as ClassSerialDescriptorBuilder
                // Sets an empty annotation list rather than copying annotations from anywhere.
                builder.annotations = emptyList()
                return Unit
            }
            8 -> {
                val builder = obj as ClassSerialDescriptorBuilder
                // Element order matters: "type" is element 0 and "value" is element 1.
                builder.element("type", String.serializer().descriptor)
                val serializer = this.`f$0` as PolymorphicSerializer<*>
                // The value element's serial name is built from the base class's simple name, so a
                // base class Shape yields "kotlinx.serialization.Polymorphic<Shape>". It has
                // contextual kind and no elements of its own.
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                // Copies the serializer's stored class annotations onto the descriptor being
                // built.
                builder.annotations = serializer._annotations
                return Unit
            }
            9 -> {
                val index = obj as Int
                val descriptor = this.`f$0` as SerialDescriptorImpl
                // Formats one element for display. If elementNames is ["id", "count"] and index is
                // 1 with an Int descriptor, the result is "count: kotlin.Int". An index outside
                // the element range throws from the list lookup.
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
            10 -> {
                val builder = obj as ClassSerialDescriptorBuilder
                // Object descriptors get only the serializer's annotations, with no elements.
                builder.annotations = (this.`f$0` as ObjectSerializer<*>)._annotations
                return Unit
            }
            11 -> {
                val index = obj as Int
                val descriptor = this.`f$0` as PluginGeneratedSerialDescriptor
                // Same "name: serialName" format as id 9, but read from the plugin-generated
                // descriptor's names and getElementDescriptor.
                return descriptor.names[index] + ": " + descriptor.getElementDescriptor(index).serialName
            }
            12 -> {
                val builder = obj as ClassSerialDescriptorBuilder
                val serializer = this.`f$0` as TripleSerializer<*, *, *>
                // Adds the three component descriptors as elements 0, 1 and 2, in that order.
                builder.element("first", serializer.aSerializer.descriptor)
                builder.element("second", serializer.bSerializer.descriptor)
                builder.element("third", serializer.cSerializer.descriptor)
                return Unit
            }
            13 -> {
                // The list argument is only cast and never read. Any list returns the same
                // captured serializer.
                obj as List<*>
                return this.`f$0` as KSerializer<*>
            }
            14 -> {
                val e = obj as Exception
                // Failure path of an interstitial load: the exception is printed, then sent to
                // Crashlytics with an "AdsManager: " prefix, which reads "AdsManager: null" when
                // the message is null.
                e.printStackTrace()
                CrashlyticsHelper.recordException("AdsManager: " + e.message, e)
                (this.`f$0` as BaseInterAdManager).mIsLoading = false
                return Unit
            }
            15 -> {
                val ad = obj as NativeAd
                val manager = this.`f$0` as BaseListNativeAdManager
                // Success path of a list native-ad load, run in this order so that no ad object is
                // dropped without being destroyed.
                manager.isDownloadingAd = false
                // Destroys the ad from two loads ago, then shifts the current wrapper into the
                // previous slot. After the shift the manager holds at most two wrappers.
                manager.mPreviousAd?.destroy()
                manager.mPreviousAd = manager.mNativeAd
                val remote = NativeAdRemote()
                remote.nativeAd = ad
                manager.mNativeAd = remote
                // The new wrapper starts as not yet impressed.
                manager.isImpressed = false
                // Observers receive the new wrapper only after the manager's fields already point
                // at it.
                manager.nativeAds.postValue(remote)
                return Unit
            }
            16 -> {
                (this.`f$0` as LiveWallpaperPlayerHelper).release()
                return Unit
            }
            17 -> {
                (this.`f$0` as VideoEngine).onPlayVideoError(obj as Exception)
                return Unit
            }
            18 -> {
                val helper = this.`f$0` as ScrollAndJumpTopHelper
                // With no RecyclerView attached, no state is changed and no scroll happens, but
                // the listener at the end is still called.
                if (helper.mRecyclerView != null) {
                    // Marked before the scroll starts.
                    helper.isScrollingToTop = true
                    // The button is hidden with a fade and scale only when it is currently shown.
                    // The flag is cleared first, so a repeated click does not run the animation
                    // twice.
                    if (helper.mJumpTopShowing) {
                        helper.mJumpTopShowing = false
                        val jumpTopButton = helper.mJumpTopButton
                        if (jumpTopButton != null) {
                            jumpTopButton.fadeAndScaleDownDynamic(`ScrollAndJumpTopHelper$$ExternalSyntheticLambda0`(jumpTopButton, 1))
                        }
                    }
                    // Cancels any pending job that would show the button and drops the reference.
                    helper.showJumpTopJob?.cancel(null)
                    helper.showJumpTopJob = null
                    val recyclerView = helper.mRecyclerView!!
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    // Close to the top: scroll with the custom smooth scroller, else use the default smooth scroll
                    if ((layoutManager?.findFirstVisibleItemPosition() ?: -1) <= 3) {
                        val currentRecyclerView = helper.mRecyclerView
                        if (currentRecyclerView != null) {
                            val scroller: RecyclerView.SmoothScroller =
                                `ScrollAndJumpTopHelper$smoothScrollToTopSort$smoothScroller$1`(currentRecyclerView.context)
                            // Position 0 is the first adapter item.
                            scroller.targetPosition = 0
                            (helper.mRecyclerView?.layoutManager as LinearLayoutManager).startSmoothScroll(scroller)
                        }
                    } else {
                        helper.mRecyclerView?.smoothScrollToPosition(0)
                    }
                }
                // Runs whether or not a scroll happened.
                helper.mListener?.onJumpTopClick()
                return Unit
            }
            19 -> {
                val dialog: DialogFragment = this.`f$0` as SkeletonFullscreenDialog
                // Any exception thrown by the dismiss, for example when the dialog is not
                // attached, is caught and discarded, and Unit is returned.
                runCatching {
                    runCatching { dialog.dismissAllowingStateLoss() }
                }
                return Unit
            }
            20 -> {
                (this.`f$0` as `SplashFragment$$ExternalSyntheticLambda3`).invoke(obj as Boolean)
                return Unit
            }
            21 -> {
                // A null status causes no change.
                val status = obj as BaseNativeAdManager.LoadStatus?
                if (status != null) {
                    val binding = this.`f$0` as FragmentIntro1Binding
                    // OFF calls off() and FAIL calls stopLoading(). Any other status leaves the ad
                    // view as it is.
                    if (status == BaseNativeAdManager.LoadStatus.OFF) {
                        binding.nativeAd.off()
                    }
                    if (status == BaseNativeAdManager.LoadStatus.FAIL) {
                        binding.nativeAd.stopLoading()
                    }
                }
                return Unit
            }
            22 -> {
                // Any non-null status, whatever its value, leads to showButtonSkip(false).
                val status = obj as BaseNativeAdManager.LoadStatus?
                if (status != null) {
                    (this.`f$0` as Intro3NativeFull1Fragment).showButtonSkip(false)
                }
                return Unit
            }
            23 -> {
                // Same as id 22, but for the second full-screen intro fragment.
                val status = obj as BaseNativeAdManager.LoadStatus?
                if (status != null) {
                    (this.`f$0` as Intro5NativeFull2Fragment).showButtonSkip(false)
                }
                return Unit
            }
            24 -> {
                val status = obj as BaseNativeAdManager.LoadStatus?
                if (status != null) {
                    val binding = this.`f$0` as FragmentIntro4Binding
                    if (status == BaseNativeAdManager.LoadStatus.OFF) {
                        val nativeAd: CustomLayoutNativeAdBlue = binding.nativeAd
                        // Locks on the ad view itself while it stops loading and is hidden.
                        synchronized(nativeAd) {
                            nativeAd.stopLoading()
                            nativeAd.gone()
                        }
                    }
                    if (status == BaseNativeAdManager.LoadStatus.FAIL) {
                        // FAIL only stops loading and leaves the view visible, unlike OFF above.
                        binding.nativeAd.stopLoading()
                    }
                }
                return Unit
            }
            25 -> {
                val dialog = this.`f$0` as ThankYou
                // The optional close callback runs before the dialog is dismissed.
                dialog.clickClose?.invoke()
                dialog.dismiss()
                return Unit
            }
            26 -> {
                (this.`f$0` as `SelectBackgroundActivity$$ExternalSyntheticLambda1`).invoke()
                return Unit
            }
            27 -> {
                (this.`f$0` as `CustomSuccessfullyActivity$$ExternalSyntheticLambda0`).invoke()
                return Unit
            }
            28 -> {
                // The pair carries the animation and the zipper set. Either one may be null.
                val pair = obj as Pair<*, *>
                val animation = pair.component1() as ZipperAnimationModel?
                val zipperSet = pair.component2() as ZipperSetModel?
                val fragment = this.`f$0` as CustomFullPreviewFragment
                // Only when both values are present is a preview built. Otherwise the fragment
                // pops its back stack.
                if (animation != null && zipperSet != null) {
                    // If the view binding is already gone, nothing happens, and the back stack is
                    // not popped either.
                    val binding = fragment.binding as FragmentThemePreviewBinding?
                    if (binding != null) {
                        val frame = binding.frame
                        val view = ZipperUnlockView(frame.context)
                        // The view is put in preview mode and gets its dismiss listener before it
                        // is attached to the frame.
                        view.setup(ZipperUnlockView.Mode.PREVIEW, true)
                        view.setDismissListener(`CustomLoadingView$$ExternalSyntheticLambda1`(fragment, 2))
                        // Stored on the fragment before it is attached, so the setData call below
                        // reaches the same view through the fragment.
                        fragment.zipperView = view
                        view.addViewToParent(frame)
                        fragment.zipperView?.setData(animation, zipperSet)
                        // The frame fades in over 300 ms after the data is set.
                        frame.fadeIn(300L)
                    }
                } else {
                    fragment.parentFragmentManager.popBackStack()
                }
                return Unit
            }
            else -> {
                (this.`f$0` as ThemeApplySuccessActivity).doFinish()
                return Unit
            }
        }
    }
}
