package com.brasadex.wto.android.dialog.program

import androidx.recyclerview.widget.RecyclerView

/**
 * Agenda row holder. Its adapterPosition indexes agendas in the time callbacks.
 */
class ProgramAgendaViewHolder protected constructor() : RecyclerView.ViewHolder(null) {
}
