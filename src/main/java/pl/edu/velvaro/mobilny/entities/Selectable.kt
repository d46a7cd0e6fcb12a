package pl.edu.velvaro.mobilny.entities

/** A companion that holds the field selectors of T. */
abstract class Selectable<T, S>
