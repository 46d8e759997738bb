// Stand-in for Tencent X5/TBS's document reader view (com.tencent.tbs:tbssdk, not served). No document
// renderer is rebuilt: for a type the TBS reader opens, the view shows the file's name and type.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final List<String> TYPES =
            Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "epub");

    private final TextView label;
    private String fileType;

    /**
     * The callback is never stored or called, so no reader actions reach it, unlike the TBS view.
     */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether the reader can open files of this type (extension without the dot). */
    public boolean preOpen(String type, boolean download) {
        // download is ignored here; no reader plugin is fetched.
        fileType = type;
        return TYPES.contains(type.toLowerCase());
    }

    public void openFile(Bundle args) {
        String name = new File(args.getString("filePath", "")).getName();
        label.setText(name + "\n" + fileType);
    }

    public void onStop() {
        label.setText("");
    }
}
