package pl.edu.velvaro.mobilny.entities

import com.google.gson.annotations.SerializedName
import kotlin.reflect.KProperty1

/** A selector compiled to the API's name of what it selects. */
sealed class CompiledSelector(private val compiled: String) {
  override fun toString() = compiled

  /** One field of T, of type V. */
  class Field<T, V>(name: String) : CompiledSelector(name)
}

/** Selects [property], compiled to the @SerializedName on its backing field. */
inline fun <reified T, V> simpleSelector(property: KProperty1<T, V>) = CompiledSelector.Field<T, V>(
  T::class.java.getDeclaredField(property.name).getAnnotation(SerializedName::class.java).value
)
