/*
 * Lists the saved downloads and keeps their rows current while PRDownloader runs them. When the
 * view is made, the saved store is read into allDownloads, a new download asked for in the
 * fragment's arguments may be started and saved, and the list is shown through DownloadsAdapter or
 * an empty-state text. Two local broadcasts find rows by item id and either update progress and
 * size or mark a download finished. A removal pauses the download, then a second later cancels it
 * and drops it from both the adapter and the saved store.
 */
package com.obrovan.fasele3lany.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.adapter.DownloadsAdapter
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.DownloadItem
import com.obrovan.fasele3lany.ui.activity.MainActivity
import com.obrovan.fasele3lany.utils.SavedDownloadsUtils
import com.downloader.PRDownloader

/**
 * Implements DownloadsInterface so the adapter can hand removal requests back through onRemove.
 */
class FragmentDownloads : BaseFragment(), DownloadsAdapter.DownloadsInterface {

    private var downloadAdapter: DownloadsAdapter? = null
    /**
     * getAllDownloads only clears and refills this one instance, and it is the list each
     * DownloadsAdapter here is built with.
     */
    private val allDownloads: ArrayList<DownloadItem> = ArrayList()

    /**
     * Rows are found by the item id in the "DownloadId" extra. An id with no row, or an empty
     * progress or size, leaves every row untouched.
     */
    private val onChange = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            downloadAdapter?.apply {
                val downloadPosition = rowOf(intent)
                val downloadProgress = intent.getStringExtra("DownloadProgress")
                val downloadSize = intent.getStringExtra("DownloadSize")

                // Progress and size arrive as text; the fetched item takes both values and is
                // handed back to updateFile so its row redraws.
                if (downloadPosition >= 0 && !downloadProgress.isNullOrEmpty() && !downloadSize.isNullOrEmpty()) {
                    val item = getItem(downloadPosition)
                    item.progress = downloadProgress
                    item.fileSize = downloadSize
                    updateFile(item)
                }
            }
        }
    }

    /**
     * An "ItemRemoved" broadcast rebuilds the whole list from saved downloads. Any other broadcast
     * marks the row of "DownloadId" as finished and no longer downloading.
     */
    private val onCompleted = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            downloadAdapter?.apply {
                val isItemRemoved = intent.getBooleanExtra("ItemRemoved", false)
                if (isItemRemoved) {
                    // Rebuilding reloads the saved store, so a row removed elsewhere disappears
                    // and, if none remain, the empty-state text shows.
                    initDownloads()
                } else {
                    // For example, a finished download with id "7" at index 2 turns row 2 to
                    // completed; an id that is not in the list gives -1 and nothing changes.
                    val downloadPosition = rowOf(intent)
                    if (downloadPosition >= 0) {
                        val item = getItem(downloadPosition)
                        item.isDownloading = false
                        item.isCompleted = true
                        updateFile(item)
                    }
                }
            }
        }
    }

    /** The row of the download whose id the broadcast carries as "DownloadId", or -1. */
    private fun rowOf(intent: Intent): Int {
        val id = intent.getStringExtra("DownloadId")
        // indexOfFirst stops at the first match, so with duplicate ids only the earliest row is
        // found; no match gives -1.
        return allDownloads.indexOfFirst { it.id == id }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_downloads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved downloads load before the bundle is read.
        getAllDownloads()
        // Every path in parseBundleIfFound ends in initDownloads, which reloads the list again, so
        // a download saved there is part of what is shown.
        parseBundleIfFound()
        initListeners()
    }

    override fun onResume() {
        super.onResume()

        // Receivers registered here stay registered until the view is destroyed, so broadcasts that
        // arrive while the fragment is paused still reach the adapter.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(onChange, IntentFilter("UpdateProgressListener"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(onCompleted, IntentFilter("UpdateDownloadListener"))
    }

    override fun onDestroyView() {
        // Both receivers are removed together with the view, pairing with their registration in
        // onResume.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(onChange)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(onCompleted)

        super.onDestroyView()
    }

    private fun parseBundleIfFound() {
        // Each branch below ends in initDownloads; only a new download whose id is not yet saved
        // and whose url, name, image and id are all non-empty is started first.
        if (arguments != null) {
            val isNewDownload = arguments?.getBoolean("IsNewDownload", false) ?: false
            val fileUrl: String = arguments?.getString("FileUrl", "") ?: ""
            val fileName = arguments?.getString("FileName", "") ?: ""
            val fileImage = arguments?.getString("FileImage", "") ?: ""
            val fileId = arguments?.getString("FileId", "") ?: ""

            if (isNewDownload && !SavedDownloadsUtils.isItemInDownloadsList(requireContext(), fileId)) {
                if (fileUrl.isNotEmpty() && fileName.isNotEmpty() && fileImage.isNotEmpty() && fileId.isNotEmpty()) {
                    val item = DownloadItem()
                    item.id = fileId
                    item.fileUrl = fileUrl
                    item.title = fileName
                    // A new row starts at "0" for both values, the same text form the progress
                    // broadcasts write.
                    item.fileSize = "0"
                    item.progress = "0"
                    item.isDownloading = true
                    item.imageUrl = fileImage

                    // The file goes to the app's private files directory under fileName, and that
                    // directory is stored on the item.
                    val path = requireContext().filesDir.absolutePath
                    // Both listeners get the item's id. Later broadcasts carry it back as
                    // "DownloadId" to find the row.
                    val downloadId =
                        PRDownloader.download(fileUrl, path, fileName)
                            .build()
                            .setOnStartOrResumeListener { }
                            .setOnPauseListener { }
                            .setOnCancelListener { }
                            .setOnProgressListener(
                                (FaselE3lanyApp.activity as MainActivity).addOnProgressListener(
                                    fileId
                                )
                            )
                            .start(
                                (FaselE3lanyApp.activity as MainActivity).addOnDownloadListener(
                                    fileId
                                )
                            )
                    // The id PRDownloader returns is kept so onRemove can pause and cancel this
                    // download later.
                    item.downloadId = downloadId
                    item.filePath = path

                    // Saved before initDownloads so the reload picks the new item up.
                    SavedDownloadsUtils.addItem(requireContext(), item)
                    // Asked for once: a view made again later (a rotation, a return from another
                    // screen) must not start it again after it was removed or failed.
                    requireArguments().putBoolean("IsNewDownload", false)
                    initDownloads()
                } else {
                    initDownloads()
                }
            } else {
                initDownloads()
            }
        } else {
            initDownloads()
        }
    }

    private fun getAllDownloads() {
        // An empty saved list empties allDownloads too.
        allDownloads.clear()
        // Row order follows the saved store, which onRemove relies on when it removes the same
        // position from both.
        allDownloads.addAll(SavedDownloadsUtils.getDownloadItems(requireContext()))
    }

    private fun initDownloads() {
        getAllDownloads()

        // A non-empty list gets a fresh LinearLayoutManager and a new adapter each time; a zero
        // change duration keeps frequent progress redraws from animating.
        if (allDownloads.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.downloadsRec).layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.downloadsRec).itemAnimator?.changeDuration = 0

            downloadAdapter = DownloadsAdapter(this, allDownloads, this)
            requireView().findViewById<RecyclerView>(R.id.downloadsRec).adapter = downloadAdapter

            requireView().findViewById<TextView>(R.id.no_downloads).visibility = View.GONE
        } else {
            // With no items, an existing adapter is only told its data changed; it was built with
            // allDownloads, which was just emptied, so its rows clear.
            downloadAdapter?.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.no_downloads).visibility = View.VISIBLE
        }
    }

    private fun initListeners() {
        requireView().findViewById<ImageView>(R.id.bak).setOnClickListener { findNavController().popBackStack() }
    }

    override fun onRemove(position: Int, downloadId: Int) {
        // Pausing first stops progress while the loading indicator shows; the cancel and the
        // removal follow after 1000 ms.
        PRDownloader.pause(downloadId)
        showLoading()
        // Taken now: the fragment may be detached when the delayed removal runs.
        val context = requireContext()

        Handler(Looper.getMainLooper()).postDelayed({
            PRDownloader.cancel(downloadId)
            // position is the row the adapter reported, used for both the adapter and the saved
            // store, so the two must hold items in the same order.
            downloadAdapter?.removeFile(position)
            SavedDownloadsUtils.removeItem(context, position)
            dismissLoading()
        }, 1000)
    }
}
