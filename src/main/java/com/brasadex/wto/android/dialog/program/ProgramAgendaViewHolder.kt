/*
 * Empty row holder; only its adapterPosition is used to find agenda entries.
 */
package com.brasadex.wto.android.dialog.program

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProgramAgendaViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
