/*
 * Models one calendar entry whose six fields are held in ApiField wrappers, filled by Gson from
 * the JSON keys in the annotations or built directly through Selector.create. The public
 * properties delegate to those wrappers, and the companion exposes one field selector per wrapper.
 * Two entries are equal when their id and type match. Entries sort by a fixed type rank, then
 * start date, end date and localized name.
 */
package pl.edu.velvaro.mobilny.entities.calendar

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import pl.edu.velvaro.mobilny.entities.ApiField
import pl.edu.velvaro.mobilny.entities.CompiledSelector
import pl.edu.velvaro.mobilny.entities.LangDict
import pl.edu.velvaro.mobilny.entities.Localizer
import pl.edu.velvaro.mobilny.entities.Selectable
import pl.edu.velvaro.mobilny.entities.simpleSelector

data class CalendarEntry(
  @SerializedName("id") internal val apiId: ApiField<String> = ApiField.EMPTY,
  @SerializedName("name") internal val apiName: ApiField<LangDict> = ApiField.EMPTY,
  @SerializedName("description")
  internal val apiDescription: ApiField<LangDict> = ApiField.EMPTY,
  @SerializedName("type") internal val apiEntryType: ApiField<CalendarEntryType> = ApiField.EMPTY,
  @SerializedName("start_date") internal val apiStartDate: ApiField<String> = ApiField.EMPTY,
  @SerializedName("end_date") internal val apiEndDate: ApiField<String> = ApiField.EMPTY,
) : Serializable, Comparable<CalendarEntry> {
  /**
   * The companion also serves as this type's selector set; create wraps each plain argument in its
   * own ApiField, in constructor order.
   */
  companion object Selector : Selectable<CalendarEntry, Selector>() {
    fun create(
      id: String,
      name: LangDict,
      description: LangDict,
      entryType: CalendarEntryType,
      startDate: String,
      endDate: String,
    ): CalendarEntry {
      return CalendarEntry(
        ApiField(id), ApiField(name), ApiField(description), ApiField(entryType),
        ApiField(startDate),
        ApiField(endDate)
      )
    }

    val id: CompiledSelector.Field<CalendarEntry, ApiField<String>> = simpleSelector(CalendarEntry::apiId)
    val name: CompiledSelector.Field<CalendarEntry, ApiField<LangDict>> = simpleSelector(CalendarEntry::apiName)
    val description: CompiledSelector.Field<CalendarEntry, ApiField<LangDict>> = simpleSelector(CalendarEntry::apiDescription)
    val entryType: CompiledSelector.Field<CalendarEntry, ApiField<CalendarEntryType>> = simpleSelector(CalendarEntry::apiEntryType)
    val startDate: CompiledSelector.Field<CalendarEntry, ApiField<String>> = simpleSelector(CalendarEntry::apiStartDate)
    val endDate: CompiledSelector.Field<CalendarEntry, ApiField<String>> = simpleSelector(CalendarEntry::apiEndDate)
  }

  val id by apiId
  val name by apiName
  val description by apiDescription
  val entryType by apiEntryType
  val startDate by apiStartDate
  val endDate by apiEndDate

  /*
   * Rank of the entry type, used as the first sort key; lower values sort first.
   */
  internal fun entryTypeOrder(): Int {
    // EXAM_REGISTRATION is the only constant not listed, so it falls to else and ranks 130, after
    // every listed type; paired types such as RECTOR and DEAN share a rank and are told apart by
    // the later sort keys.
    return when (entryType) {
      CalendarEntryType.PUBLIC_HOLIDAYS -> 10
      CalendarEntryType.RECTOR, CalendarEntryType.DEAN -> 20
      CalendarEntryType.HOLIDAYS -> 30
      CalendarEntryType.EASTER, CalendarEntryType.CHRISTMAS -> 35
      CalendarEntryType.BREAK -> 40
      CalendarEntryType.EXAM_SESSION -> 50
      CalendarEntryType.REGISTRATION, CalendarEntryType.TOKEN_REGISTRATION -> 55
      CalendarEntryType.LINKS_EDIT -> 60
      CalendarEntryType.ACADEMIC_YEAR -> 70
      else -> 130
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other !is CalendarEntry) {
      return false
    }

    // Dates, name and description are ignored, so entries with the same id and type are equal even
    // when those differ; hashCode uses the same two values.
    return id == other.id && entryType == other.entryType
  }

  override fun hashCode(): Int {
    return 31 * id.hashCode() + entryType.hashCode()
  }

  override fun compareTo(other: CalendarEntry): Int {
    return if (equals(other)) {
      0
    } else {
      // Keys apply in order until one differs, so a RECTOR entry (20) precedes a BREAK entry (40)
      // whatever their dates; the dates are compared as strings, and the name by its localized
      // text.
      compareBy(
        CalendarEntry::entryTypeOrder,
        CalendarEntry::startDate,
        CalendarEntry::endDate,
        { Localizer.text(it.name) }
      ).compare(this, other)
    }
  }
}
