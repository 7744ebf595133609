/*
 * Shows imported ConfigFile rows from the differ's currentList and routes each row's body and its
 * delete button to separate optional listeners. Both listeners are read at click time, so they may
 * be set before or after binding.
 */
package com.evvonex.enumerationpad.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evvonex.enumerationpad.databinding.ImportSurveyListItemBinding
import com.evvonex.enumerationpad.models.ConfigFile

/**
 * Lists the imported config files. A row tap and the row's delete button each hand the row's file
 * to their listener.
 */
class ConfigFilesAdapter : RecyclerView.Adapter<ConfigFilesAdapter.ConfigFileViewHolder>() {

    class ConfigFileViewHolder(val binding: ImportSurveyListItemBinding) : RecyclerView.ViewHolder(binding.root)

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ConfigFile>() {
        /**
         * Rows are matched by id and rebound when equals differs, so an edited file with the same
         * id updates in place instead of being removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: ConfigFile, newItem: ConfigFile) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ConfigFile, newItem: ConfigFile) = oldItem == newItem
    })

    private var onItemClickListener: ((ConfigFile) -> Unit)? = null
    private var onDeleteItemClickListener: ((ConfigFile) -> Unit)? = null

    fun setOnItemClickListener(listener: (ConfigFile) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnDeleteItemClickListener(listener: (ConfigFile) -> Unit) {
        onDeleteItemClickListener = listener
    }

    /**
     * Removes the row whose id matches from the shown list only.
     */
    fun deleteItem(configFile: ConfigFile) {
        // Drops every row with that id; an id not in the list submits an equal list and changes
        // nothing, and an empty list stays empty.
        differ.submitList(differ.currentList.filter { it.id != configFile.id })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ConfigFileViewHolder(
        ImportSurveyListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ConfigFileViewHolder, position: Int) {
        val configFile = differ.currentList[position]
        holder.binding.configFile = configFile
        holder.binding.executePendingBindings()
        // The row tap is attached to configFileItemLayout, not itemView; a null listener makes
        // either tap do nothing.
        holder.binding.configFileItemLayout.setOnClickListener { onItemClickListener?.invoke(configFile) }
        holder.binding.deleteConfigFileBtn.setOnClickListener { onDeleteItemClickListener?.invoke(configFile) }
    }

    override fun getItemCount() = differ.currentList.size
}
