package com.evvonex.enumerationpad.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evvonex.enumerationpad.databinding.EntryItemViewBinding
import com.evvonex.enumerationpad.models.Entry
import com.evvonex.enumerationpad.utils.AppData

/**
 * Lists entries of the current survey, each titled by the survey's showOnList field.
 */
class EntriesAdapter : RecyclerView.Adapter<EntriesAdapter.EntryViewHolder>() {

    inner class EntryViewHolder(val binding: EntryItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val differCallback = object : DiffUtil.ItemCallback<Entry>() {
        override fun areItemsTheSame(oldItem: Entry, newItem: Entry) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Entry, newItem: Entry) = oldItem == newItem
    }
    val differ = AsyncListDiffer(this, differCallback)

    private var onItemClickListener: ((Entry) -> Unit)? = null
    // Positions of rows removed by deleteItem, so restoreItem can put them back where they were
    private val deletedPositions = HashMap<Long, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        return EntryViewHolder(EntryItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        val entry = differ.currentList[position]
        holder.binding.entry = entry
        holder.binding.title = entry.properties[AppData.currentSurvey?.toShowOnList]
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(entry) }
    }

    override fun getItemCount() = differ.currentList.size

    fun setOnItemClickListener(listener: (Entry) -> Unit) {
        onItemClickListener = listener
    }

    /** Removes the entry from the shown list only; the table is not touched. */
    fun deleteItem(entry: Entry) {
        val list = differ.currentList.toMutableList()
        deletedPositions[entry.id] = list.indexOf(entry)
        list.remove(entry)
        differ.submitList(list)
    }

    fun restoreItem(entry: Entry) {
        val list = differ.currentList.toMutableList()
        val position = deletedPositions.remove(entry.id) ?: list.size
        // A reload after another delete may already have brought the entry back
        if (entry !in list) list.add(position.coerceIn(0, list.size), entry)
        differ.submitList(list)
    }
}
