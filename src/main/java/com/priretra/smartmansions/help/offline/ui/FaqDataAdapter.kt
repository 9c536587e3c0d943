/*
 * Shows FAQ cards in a RecyclerView, inflating one faq_data_item per entry and displaying only its
 * question. Taps are reported to the supplied FaqItemClickListener. Lists arrive through
 * ListAdapter's submitList, and the DiffCallback companion decides which rows stay, are rebound or
 * are replaced.
 */
package com.priretra.smartmansions.help.offline.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.smartmansions.android.help.offline.R
import com.priretra.smartmansions.help.offline.ui.view.FaqCardItem
import com.priretra.smartmansions.help.offline.ui.view.FaqItemClickListener

// RecyclerView Adapter for FaqData items
class FaqDataAdapter(
    private val faqItemClickListener: FaqItemClickListener
) : ListAdapter<FaqCardItem, FaqDataAdapter.FaqItemDataViewHolder>(DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqItemDataViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.faq_data_item, parent, false)
        return FaqItemDataViewHolder(view, faqItemClickListener)
    }

    override fun onBindViewHolder(holder: FaqItemDataViewHolder, position: Int) {
        val itemData = getItem(position)
        holder.bind(itemData)
    }

    /**
     *  Custom ViewHolder for [FaqCardItem].
     */
    class FaqItemDataViewHolder(
        itemView: View,
        private val faqItemClickListener: FaqItemClickListener
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Each bind replaces the card's click listener, so a recycled holder always reports the
         * item it currently shows. The !! throws a NullPointerException at bind time if the layout
         * lacks either id.
         */
        fun bind(faq: FaqCardItem) {
            val faqTitle = faq.question
            itemView.findViewById<TextView>(R.id.faqTitleTextView)!!.text = faqTitle
            itemView.findViewById<CardView>(R.id.card_view)!!.setOnClickListener {
                Log.d(
                    "FaqItemDataViewHolder",
                    "FaqItemDataViewHolder , bind onClickListener called for $faqTitle"
                )
                faqItemClickListener.onCardItemClick(faq)
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<FaqCardItem>() {
        /**
         * Rows are matched by question text. An item whose question changes counts as one removal
         * and one insertion, and two items that share a question are treated as the same row.
         */
        override fun areItemsTheSame(oldItem: FaqCardItem, newItem: FaqCardItem): Boolean {
            return oldItem.question == newItem.question
        }

        /**
         * For matched rows, only a changed answer counts as a content change and triggers a
         * rebind. That rebind attaches a listener that carries the new item, even though the
         * visible question text is unchanged.
         */
        override fun areContentsTheSame(oldItem: FaqCardItem, newItem: FaqCardItem): Boolean {
            return oldItem.answer == newItem.answer
        }
    }

}
