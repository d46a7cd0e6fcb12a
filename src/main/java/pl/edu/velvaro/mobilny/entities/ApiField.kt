/*
 * ApiField carries one value of a JSON answer that Gson reads through the Adapter factory named in
 * @JsonAdapter; the adapter reads and writes the bare inner value. Entity properties delegate to a
 * field with `by`, so reading one whose value is null throws instead of returning null.
 */
package pl.edu.velvaro.mobilny.entities

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KProperty

/** One field of an API answer; [EMPTY] is a field that the answer lacks. */
@JsonAdapter(ApiField.Adapter::class)
class ApiField<out T>(private val value: T?) : Serializable {
  companion object {
    val EMPTY = ApiField<Nothing>(null)
  }

  /**
   * Throws when the value is null, as in EMPTY; the message names the Kotlin property, e.g.
   * "startDate was not sent".
   */
  operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
    value ?: throw IllegalStateException("${property.name} was not sent")

  /** Reads and writes the field as its bare value. */
  @Suppress("UNCHECKED_CAST")
  class Adapter : TypeAdapterFactory {
    override fun <F> create(gson: Gson, type: TypeToken<F>): TypeAdapter<F> {
      // Needs a parameterized type such as ApiField<String>, whose argument picks the inner
      // adapter; a raw ApiField fails this cast.
      val inner = gson.getAdapter(TypeToken.get((type.type as ParameterizedType).actualTypeArguments[0]))
        as TypeAdapter<Any?>
      return object : TypeAdapter<ApiField<*>>() {
        override fun write(out: JsonWriter, field: ApiField<*>) = inner.write(out, field.value)

        override fun read(reader: JsonReader) = ApiField(inner.read(reader))
      } as TypeAdapter<F>
    }
  }
}
