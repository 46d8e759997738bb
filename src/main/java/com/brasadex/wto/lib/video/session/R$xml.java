/*
 * Holds two named int compile-time constants whose values differ by two.
 */
package com.brasadex.wto.lib.video.session;

public final class R$xml {
  public static final int nnf_provider_paths = 2132082691;

  public static final int provider_paths = 2132082693;

  private R$xml() {}
}
