/*
 * Shows a list of strings, one bound row each, and hands a tapped row's string to one optional
 * listener. Rows change only through differ.submitList; the AsyncListDiffer diffs off the main
 * thread, and its currentList drives both getItemCount and onBindViewHolder.
 */
package com.evvonex.enumerationpad.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evvonex.enumerationpad.databinding.AppendSurveyItemLayoutBinding

/**
 * Lists survey table names an entry can be appended to.
 */
class AppendSurveyAdapter : RecyclerView.Adapter<AppendSurveyAdapter.SurveyViewHolder>() {

    inner class SurveyViewHolder(val binding: AppendSurveyItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    private val differCallback = object : DiffUtil.ItemCallback<String>() {
        /**
         * Strings carry no separate id, so both the identity and the contents check use plain
         * equality.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
    val differ = AsyncListDiffer(this, differCallback)

    private var onItemClickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyViewHolder {
        return SurveyViewHolder(AppendSurveyItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SurveyViewHolder, position: Int) {
        val surveyName = differ.currentList[position]
        holder.binding.surveyName = surveyName
        holder.binding.executePendingBindings()
        // The listener is read at click time, so setting it after rows are bound still takes
        // effect; with none set, a tap does nothing.
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(surveyName) }
    }

    override fun getItemCount() = differ.currentList.size

    fun setOnItemClickListener(listener: (String) -> Unit) {
        onItemClickListener = listener
    }
}
