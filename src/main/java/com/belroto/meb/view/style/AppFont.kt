/*
 * Asset paths for each font family. NOTO_SANS points regular and bold at the same Medium file, so
 * both weights render alike.
 */
package com.belroto.meb.view.style

class AppFont {

  class Path(
      val regular: String,
      val bold: String,
  )

  companion object {
    val NOTO_SANS = Path(
        regular = "fonts/NotoSansThai-Medium.ttf",
        bold = "fonts/NotoSansThai-Medium.ttf",
    )
  }
}
