// Stand-in for Matisse 0.5 (com.zhihu.android:matisse), ui.MatisseActivity: the picker screen. There is no media
// store or user here, so a run hands in the files it picks through PICKED (paths, or content: URIs); the activity returns those
// of the chosen types, up to the allowed count, as the user's pick would be returned, or cancels when none fits.
// Not served by Maven Central here.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /**
     * Matisse takes the types, count, orientation and theme from its SelectionSpec singleton;
     * these four extras exist only in this stub.
     */
    public static final String EXTRA_EXTENSIONS = "extra_extensions";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_ORIENTATION = "extra_orientation";
    public static final String EXTRA_THEME = "extra_theme";

    /** The files a run picks, as absolute paths. */
    public static final List<String> PICKED = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent request = getIntent();
        int theme = request.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(request.getIntExtra(EXTRA_ORIENTATION, -1));
        List<String> extensions = request.getStringArrayListExtra(EXTRA_EXTENSIONS);
        int max = request.getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : PICKED) {
            String name = path.toLowerCase(Locale.ROOT);
            String extension = name.substring(name.lastIndexOf('.') + 1);
            if (paths.size() < max && extensions != null && extensions.contains(extension)) {
                // a content: URI of a provider that keeps no file comes back with no path, as Matisse's PathUtils gives it
                boolean content = path.startsWith("content:");
                paths.add(content ? null : path);
                uris.add(content ? Uri.parse(path) : Uri.fromFile(new File(path)));
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths)
                    .putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris));
        }
        // Finishes before any layout is set. Matisse instead shows its media grid and returns only
        // when the user confirms or backs out.
        finish();
    }
}
