/*
 * Tests CalendarEntry against Gson parsing, its create factory, its ordering, equality, Java
 * serialization and selector names, and tests Localizer's language fallback.
 */
package pl.edu.velvaro.mobilny.entities.calendar

import com.google.gson.Gson
import java.io.*
import java.util.Locale
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import pl.edu.velvaro.mobilny.entities.ApiField
import pl.edu.velvaro.mobilny.entities.LangDict
import pl.edu.velvaro.mobilny.entities.Localizer
import pl.edu.velvaro.mobilny.entities.calendar.CalendarEntryType.*

class CalendarEntryTest {
  private val text = LangDict("Ferie", "Break")

  // Uses the id as both language names and the shared text as the description; dates default to
  // "1" and "9".
  private fun entry(id: String, type: CalendarEntryType, start: String = "1", end: String = "9", name: String = id) =
    CalendarEntry.create(id, LangDict(name, name), text, type, start, end)

  private fun fields(e: CalendarEntry) = listOf(e.id, e.name, e.description, e.entryType, e.startDate, e.endDate)

  @Test
  fun readsJson() {
    val (a, b) = Gson().fromJson(
      """[{"id": "7", "name": {"pl": "Ferie", "en": "Break"}, "description": {"en": "Rest"}, "type": "exam_session",
      "start_date": "2026-02-01", "end_date": "2026-02-14"}, {"id": "8", "type": "EASTER"}]""",
      Array<CalendarEntry>::class.java
    )
    assertEquals(listOf("7", text, LangDict(null, "Rest"), EXAM_SESSION, "2026-02-01", "2026-02-14"), fields(a))
    assertEquals(EASTER, b.entryType)
    // The second entry has no start_date, so the error names the property, not the JSON key.
    assertTrue(assertThrows(IllegalStateException::class.java) { b.startDate }.message!!.contains("startDate"))
  }

  @Test
  fun createsEntry() {
    val about = LangDict("Opis", "About")
    assertEquals(listOf("1", text, about, DEAN, "3", "4"), fields(CalendarEntry.create("1", text, about, DEAN, "3", "4")))
  }

  @Test
  fun sortsByDatesThenName() {
    val list = listOf(entry("a", BREAK, "2", "5"), entry("b", BREAK, "2", "4"), entry("d", BREAK), entry("c", BREAK))
    // c and d start at "1", before b and a at "2", and tie on both dates, so name orders them; b
    // ends at "4" before a at "5".
    assertEquals(listOf("c", "d", "b", "a"), list.sorted().map { it.id })
  }

  @Test
  fun sortsByTypeRankWithSharedAndElseRanks() {
    val order = listOf(PUBLIC_HOLIDAYS, DEAN, RECTOR, HOLIDAYS, CHRISTMAS, EASTER, BREAK, EXAM_SESSION, REGISTRATION,
      TOKEN_REGISTRATION, LINKS_EDIT, ACADEMIC_YEAR, EXAM_REGISTRATION)
    // Every entry has the same dates, so this expected order comes from the type and then the
    // name.
    assertEquals(order, values().map { entry(it.name, it) }.sorted().map { it.entryType })
  }

  @Test
  fun equalsOnIdAndType() {
    val a = entry("1", RECTOR)
    // A different name and dates still collapse to one set element, so hashCode also follows id
    // and type.
    assertEquals(1, setOf(a, entry("1", RECTOR, "5", "6", "other")).size)
    assertNotEquals(a, entry("1", DEAN))
    assertNotEquals(a, entry("2", RECTOR))
  }

  @Test
  fun survivesJavaSerialization() {
    val e = CalendarEntry(ApiField("1"), apiEntryType = ApiField(HOLIDAYS), apiStartDate = ApiField("3"))
    val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(e) }.toByteArray()
    val back = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as CalendarEntry
    assertEquals(listOf(e, "1", HOLIDAYS, "3"), listOf(back, back.id, back.entryType, back.startDate))
    assertThrows(IllegalStateException::class.java) { back.name }
  }

  @Test
  fun selectorsNameApiFields() {
    val selectors = with(CalendarEntry.Selector) { listOf(id, name, description, entryType, startDate, endDate) }
    // Each selector prints its @SerializedName, so entryType gives "type" and startDate gives
    // "start_date".
    assertEquals(listOf("id", "name", "description", "type", "start_date", "end_date"), selectors.map { "$it" })
  }

  @Test
  fun nameTextFollowsLocaleWithFallback() {
    val default = Locale.getDefault()
    // The default locale is shared by the whole JVM, so the finally block restores it for other
    // tests.
    try {
      Locale.setDefault(Locale.forLanguageTag("pl"))
      // With Polish as the default, a missing Polish text falls back to the English one.
      assertEquals(listOf("Ferie", "Break"), listOf(Localizer.text(text), Localizer.text(LangDict(null, "Break"))))
      Locale.setDefault(Locale.ENGLISH)
      assertEquals(listOf("Break", "Ferie"), listOf(Localizer.text(text), Localizer.text(LangDict("Ferie", null))))
    } finally {
      Locale.setDefault(default)
    }
  }
}
