package com.dalladex.db

/** A query returned rows or columns in a shape its caller does not expect. */
class UnexpectedResultException(message: String) : RuntimeException(message)
