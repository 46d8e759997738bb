// Stand-in for Matisse 0.5 (com.zhihu.android:matisse), SelectionCreator: the options of one pick, handed to the
// picker activity when it is started for a result. Not served by Maven Central here.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {

    // capture, captureStrategy, countable, gridExpectedSize, thumbnailScale and imageEngine shape the grid,
    // the count badges and the camera button of the library's screen; the stand-in picker draws none of them.

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    private int orientation = -1;
    private int themeId;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Values below one are kept as they are, while the library throws IllegalArgumentException
        // for them.
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /** Starts the picker; its result comes back to the fragment's onActivityResult with this request code. */
    public void forResult(int requestCode) {
        ArrayList<String> extensions = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            extensions.addAll(type.getExtensions());
        }
        Intent intent = new Intent(matisse.getFragment().requireContext(), MatisseActivity.class)
                .putStringArrayListExtra(MatisseActivity.EXTRA_EXTENSIONS, extensions)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable)
                .putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation)
                .putExtra(MatisseActivity.EXTRA_THEME, themeId);
        matisse.getFragment().startActivityForResult(intent, requestCode);
    }
}
