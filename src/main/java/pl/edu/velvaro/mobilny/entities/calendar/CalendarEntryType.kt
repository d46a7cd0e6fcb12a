/*
 * Lists the calendar entry kinds. Gson maps the first eight from the lowercase JSON values in
 * their @SerializedName annotations. The last five have no annotation, so Gson matches them by
 * their constant names.
 */
package pl.edu.velvaro.mobilny.entities.calendar

import com.google.gson.annotations.SerializedName
import pl.edu.velvaro.mobilny.entities.ApiEnum

enum class CalendarEntryType : ApiEnum<CalendarEntryType> {
  @SerializedName("rector")
  RECTOR,

  @SerializedName("dean")
  DEAN,

  @SerializedName("holidays")
  HOLIDAYS,

  @SerializedName("public_holidays")
  PUBLIC_HOLIDAYS,

  @SerializedName("exam_session")
  EXAM_SESSION,

  @SerializedName("academic_year")
  ACADEMIC_YEAR,

  @SerializedName("break")
  BREAK,

  @SerializedName("links_edit")
  LINKS_EDIT,

  CHRISTMAS,

  EASTER,

  REGISTRATION,

  TOKEN_REGISTRATION,

  EXAM_REGISTRATION,
}
