/*
 * Declares no members; ProgramDialogHolder implements it as a type.
 */
package com.brasadex.wto.android.dialog.program

interface ProgramSelectCallback
