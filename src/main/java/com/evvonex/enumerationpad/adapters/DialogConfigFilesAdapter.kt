/*
 * Shows CloudConfigFile rows held by the differ and passes the file of a row whose download button
 * is tapped to one optional listener. Callers fill it with differ.submitList. Binding sets the
 * row's cloudConfigFile variable and runs pending bindings at once, so the name is written before
 * the row is drawn.
 */
package com.evvonex.enumerationpad.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evvonex.cloud.models.CloudConfigFile
import com.evvonex.enumerationpad.databinding.CloudConfigFileItemViewBinding

/**
 * Lists the client's config files in the cloud; each row's download button hands its file to the
 * listener.
 */
class DialogConfigFilesAdapter : RecyclerView.Adapter<DialogConfigFilesAdapter.CloudConfigFileViewHolder>() {

    class CloudConfigFileViewHolder(val binding: CloudConfigFileItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<CloudConfigFile>() {
        /**
         * Rows are matched by tableId, not by name, and rebound when equals reports a change.
         */
        override fun areItemsTheSame(oldItem: CloudConfigFile, newItem: CloudConfigFile) = oldItem.tableId == newItem.tableId
        override fun areContentsTheSame(oldItem: CloudConfigFile, newItem: CloudConfigFile) = oldItem == newItem
    })

    private var onDownloadButtonClicked: ((CloudConfigFile) -> Unit)? = null

    fun setOnDownloadButtonClicked(listener: (CloudConfigFile) -> Unit) {
        onDownloadButtonClicked = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CloudConfigFileViewHolder(
        CloudConfigFileItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: CloudConfigFileViewHolder, position: Int) {
        val cloudConfigFile = differ.currentList[position]
        holder.binding.cloudConfigFile = cloudConfigFile
        holder.binding.executePendingBindings()
        // Only the download button gets a listener here; the lambda captures this position's file,
        // and a missing listener leaves the tap without effect.
        holder.binding.downloadBtn.setOnClickListener { onDownloadButtonClicked?.invoke(cloudConfigFile) }
    }

    override fun getItemCount() = differ.currentList.size
}
