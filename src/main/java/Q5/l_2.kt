package Q5

import java.util.Locale
import pl.edu.velvaro.mobilny.entities.LangDict

object l_2 {
  /** The text of [d] in the default locale's language (Polish or English), else in the other. */
  fun c(d: LangDict) = if (Locale.getDefault().language == "pl") d.pl ?: d.en else d.en ?: d.pl
}
