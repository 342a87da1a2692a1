/*
 * Shows download entries in a RecyclerView, each row with a Glide-loaded thumbnail, title, size,
 * progress display and pause/resume and remove buttons. The list passed to the constructor is
 * changed in place by updateFile and removeFile, so any other holder of that reference sees the
 * same changes, and each change is followed by a targeted notify so only the affected rows rebind.
 * Pause/resume calls PRDownloader directly and flips the item's isDownloading flag, while removal
 * is handed to DownloadsInterface. Tapping a row can navigate to the player fragment through the
 * owning fragment's NavController.
 */
package com.obrovan.fasele3lany.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.fasele3lany.R
import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.DownloadItem
import com.obrovan.fasele3lany.ui.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.downloader.PRDownloader
import com.rishabhharit.roundedimageview.RoundedImageView
import java.util.ArrayList

/**
 * The fragment is used both as the Glide lifecycle owner and to find the NavController.
 */
class DownloadsAdapter(
    private val context: BaseFragment, private val files: ArrayList<DownloadItem>,
    private val anInterface: DownloadsInterface
) :
    RecyclerView.Adapter<DownloadsAdapter.ProductsAdapterViewHolder>() {

    fun getItem(position: Int): DownloadItem {
        return files[position]
    }

    /**
     * Scans the whole list and replaces every entry whose id matches, notifying each index. If
     * nothing matches, the list is left unchanged.
     */
    fun updateFile(downloadItem: DownloadItem) {
        files.forEachIndexed { index, item ->
            if (item.id == downloadItem.id) {
                files[index] = downloadItem
                notifyItemChanged(index)
            }
        }

    }

    /**
     * The position must be a valid index, or removeAt throws.
     */
    fun removeFile(position: Int) {
        files.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsAdapterViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_download_adapter, parent, false)
        return ProductsAdapterViewHolder(v)
    }

    override fun onBindViewHolder(holder: ProductsAdapterViewHolder, position: Int) {
        val data = files[position]
        Glide.with(context).load(data.imageUrl).placeholder(R.drawable.gray_logo).thumbnail(0.2f)
            .into(holder.photo)
        holder.name.text = data.title
        holder.size.text = data.fileSize
        // Progress is a string. "100" hides the progress layout; any other value, including null,
        // keeps it visible.
        val progress = data.progress
        if (progress == "100")
            holder.progressLay.visibility = View.GONE
        else
            holder.progressLay.visibility = View.VISIBLE
        // A non-empty value such as "42" is shown as "42%" and parsed to set the bar to 42, so it
        // must be an integer string.
        if (progress?.isNotEmpty() == true) {
            holder.progressText.text = "$progress%"
            holder.progress.progress = progress.toInt()
        }
        if (data.isDownloading) {
            holder.stopResume.setImageResource(R.drawable.stop)
        } else {
            holder.stopResume.setImageResource(R.drawable.ic_play_button_arrowhead)
        }
        // The adapter does not remove the row itself; the host receives the current position and
        // the download id as an Int.
        holder.remove.setOnClickListener { anInterface.onRemove(holder.bindingAdapterPosition, data.downloadId.toInt()) }
        // The item object is mutated directly, and the row is rebound so the icon switches between
        // stop and play.
        holder.stopResume.setOnClickListener {
            if (data.isDownloading) {
                PRDownloader.pause(data.downloadId.toInt())
                data.isDownloading = false
                notifyItemChanged(holder.bindingAdapterPosition)
            } else {
                PRDownloader.resume(data.downloadId.toInt())
                data.isDownloading = true
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
        // Completed downloads open in the player as a local file
        holder.itemView.setOnClickListener {
            // Both the item's completed flag and the app-wide stream flag must be true; otherwise
            // the tap does nothing. For example, filePath "/dl" and title "Ep1" give the path
            // "/dl/Ep1".
            if (data.isCompleted && FaselE3lanyApp.isAvailableStream) {
                val bundle = Bundle()
                bundle.putString(
                    "VEDIOID",
                    data.filePath + "/" + data.title
                )
                bundle.putString("name", data.title)
                bundle.putString("title", data.title)
                bundle.putBoolean("local", true)
                NavHostFragment.findNavController(context).navigate(R.id.fragment_player, bundle)
            }
        }

    }

    override fun getItemCount(): Int {
        return files.size
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the references.
     */
    inner class ProductsAdapterViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val size: TextView = v.findViewById(R.id.size)
        val name: TextView = v.findViewById(R.id.name)
        val photo: RoundedImageView = v.findViewById(R.id.photo)
        val progress: ProgressBar = v.findViewById(R.id.progress)
        val progressLay: ConstraintLayout = v.findViewById(R.id.progressLay)
        val progressText: TextView = v.findViewById(R.id.progressText)
        val stopResume: ImageView = v.findViewById(R.id.stopResume)
        val remove: ImageView = v.findViewById(R.id.remove)

    }

    /**
     * Implemented by the host to carry out a removal, for example by calling removeFile with the
     * position it receives.
     */
    interface DownloadsInterface {
        fun onRemove(position: Int, downloadId: Int)
    }

}
