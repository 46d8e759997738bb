/*
 * Holds int ids for four interpolator resources, all in the 0x7F0B type range.
 */
package com.example.lib_white_board;

public final class R$interpolator {
  public static final int mtrl_fast_out_linear_in = 2131427335;
  
  public static final int mtrl_fast_out_slow_in = 2131427336;
  
  public static final int mtrl_linear = 2131427337;
  
  public static final int mtrl_linear_out_slow_in = 2131427338;
  
  private R$interpolator() {}
}
