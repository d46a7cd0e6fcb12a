package pl.edu.velvaro.mobilny.entities

import java.util.Locale

object Localizer {
  /** The text of [dict] in the default locale's language (Polish or English), else in the other. */
  fun text(dict: LangDict) = if (Locale.getDefault().language == "pl") dict.pl ?: dict.en else dict.en ?: dict.pl
}
