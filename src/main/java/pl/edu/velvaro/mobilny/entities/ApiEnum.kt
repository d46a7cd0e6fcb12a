package pl.edu.velvaro.mobilny.entities

/** An enum whose constants the API sends by their serialized names. */
interface ApiEnum<T>
