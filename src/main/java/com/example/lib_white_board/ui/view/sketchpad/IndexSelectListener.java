/*
 * Callback that hands a listener the integer index that was selected.
 */
package com.example.lib_white_board.ui.view.sketchpad;

public interface IndexSelectListener {
  void onIndexSelected(int index);
}
