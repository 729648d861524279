package app.coroutines

/** The identity hash code in hex, as printed after '@' in toString. */
val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))
