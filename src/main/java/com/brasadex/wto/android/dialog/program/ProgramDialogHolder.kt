/*
 * Holds a lateinit dialog reference that the agenda time callbacks read.
 */
package com.brasadex.wto.android.dialog.program

internal class ProgramDialogHolder : ProgramSelectCallback {

    internal lateinit var dialog: ProgramAgendaDialog
}
