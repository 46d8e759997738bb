/*
 * Implements FileSelectCallback with no overrides; constructible only within this module.
 */
package com.brasadex.wto.android.dialog

import com.brasadex.wto.android.module.meeting.book.FileAdapter

class NoOpFileSelectCallback internal constructor() : FileAdapter.FileSelectCallback
