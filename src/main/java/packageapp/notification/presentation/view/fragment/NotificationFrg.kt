package packageapp.notification.presentation.view.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import packageapp.notification.NotificationCallbackManager
import packageapp.notification.NotificationManager
import packageapp.notification.data.model.NotificationItem
import packageapp.notification.data.model.NotificationTracking
import packageapp.notification.data.repository.CloudRepositoryImpl
import packageapp.notification.presentation.view.adapter.NotificationAdapter
import packageapp.notification.presentation.viewModel.NotificationVM
import packageapp.notification.utils.logD

/**
 * The notification centre: the paged list from the server, "read all", and a click that marks the
 * notification seen and hands its data to the app.
 */
@AndroidEntryPoint
class NotificationFrg : Hilt_NotificationFrg() {

    // What the back button does: FINISH_ONLY closes this screen and nothing else.
    enum class BackStrategy {
        FINISH_ONLY
    }

    @Inject
    lateinit var notifyCloudRepo: CloudRepositoryImpl

    @Inject
    lateinit var notificationManager: NotificationManager

    // The screen that opened this one; when it is not set, the registered listeners are told.
    var callbackBack: NotificationCallbackManager.NotificationClickListener? = null

    private val viewModel: NotificationVM by viewModels()

    private lateinit var adapter: NotificationAdapter

    val firstOpenFrom: String
        get() = arguments?.getString(KEY_FIRST_OPEN_FROM).orEmpty()

    val backStrategy: BackStrategy
        get() = arguments?.getString(KEY_BACK_STRATEGY)?.let { BackStrategy.valueOf(it) }
            ?: BackStrategy.FINISH_ONLY

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        fun dp(value: Int) = (value * density).toInt()

        adapter = NotificationAdapter(::onItemClick)
        val btnBack = TextView(context).apply {
            text = "Back"
            textSize = 15f
            setTextColor(Color.BLACK)
            setPadding(dp(16), dp(12), dp(16), dp(12))
            setOnClickListener { onBack() }
        }
        val txtTitle = TextView(context).apply {
            text = "Notifications"
            textSize = 18f
            setTypeface(null, Typeface.BOLD)
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        val btnReadAll = TextView(context).apply {
            text = "Read all"
            textSize = 15f
            setTextColor(Color.BLUE)
            setPadding(dp(16), dp(12), dp(16), dp(12))
            setOnClickListener { onReadAll() }
        }
        val topBar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(btnBack)
            addView(txtTitle)
            addView(btnReadAll)
        }
        val listNotification = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NotificationFrg.adapter
        }
        val txtEmpty = TextView(context).apply {
            textSize = 15f
            setTextColor(Color.GRAY)
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        val progress = ProgressBar(context).apply {
            visibility = View.GONE
        }
        val content = FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            addView(listNotification, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(txtEmpty, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(progress, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

        adapter.addLoadStateListener { states ->
            val refresh = states.refresh
            progress.visibility = if (refresh is LoadState.Loading) View.VISIBLE else View.GONE
            txtEmpty.text = if (refresh is LoadState.Error) "Notifications could not be loaded" else "No notifications yet"
            txtEmpty.visibility =
                if (refresh !is LoadState.Loading && adapter.itemCount == 0) View.VISIBLE else View.GONE
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // The screen lies over home: touches must not reach the views below.
            isClickable = true
            addView(topBar)
            addView(content)
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
                insets
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logD("NotificationFrg opened from $firstOpenFrom ${arguments?.getBundle(KEY_PAYLOAD)}")
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.notifications.collectLatest { adapter.submitData(it) }
        }
    }

    private fun callbacks(): List<NotificationCallbackManager.NotificationClickListener> {
        return callbackBack?.let { listOf(it) } ?: NotificationCallbackManager.listeners.toList()
    }

    private fun onBack() {
        when (backStrategy) {
            BackStrategy.FINISH_ONLY -> {
                val listeners = callbacks()
                if (listeners.isEmpty()) {
                    // Nobody closes this screen for it: it leaves the FragmentManager it was added to.
                    parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                } else {
                    listeners.forEach { it.onNotifyClickBack() }
                }
            }
        }
    }

    private fun onReadAll() {
        viewLifecycleOwner.lifecycleScope.launch {
            val done = viewModel.markAllRead()
            if (done) adapter.refresh()
            callbacks().forEach {
                it.onRecordEvent(NotificationTracking(clickMarkRead = 1, markRead = if (done) 1 else 0))
                it.onReadAllClick()
            }
        }
    }

    private fun onItemClick(item: NotificationItem) {
        val listeners = callbacks()
        listeners.forEach {
            it.onRecordEvent(
                NotificationTracking(notiId = item.context?.notificationId?.toString(), clickMarkRead = 0)
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            if (item.status == "unseen" && viewModel.markRead(item)) {
                notificationManager.getUnReadNotification()
            }
            listeners.forEach { it.onNotificationClick(item.context?.data.orEmpty(), false) }
        }
    }

    companion object {
        const val TAG = "NotificationFrg"
        private const val KEY_FIRST_OPEN_FROM = "first_open_from"
        private const val KEY_BACK_STRATEGY = "back_strategy"
        private const val KEY_PAYLOAD = "payload"

        fun newInstance(
            firstOpenFrom: String,
            backStrategy: BackStrategy,
            payload: Map<String, String>
        ): NotificationFrg {
            return NotificationFrg().apply {
                arguments = Bundle().apply {
                    putString(KEY_FIRST_OPEN_FROM, firstOpenFrom)
                    putString(KEY_BACK_STRATEGY, backStrategy.name)
                    putBundle(KEY_PAYLOAD, Bundle().apply {
                        payload.forEach { (key, value) -> putString(key, value) }
                    })
                }
            }
        }
    }
}
