/*
 * Callbacks for the toolbar's undo, redo, clear and save actions.
 */
package com.example.lib_white_board.ui.view.sketchpad;

public interface ToolbarListener {
    void onUndo();

    void onRedo();

    void onClear();

    void onSave();
}
