package hex

/** The hexadecimal digits 0-9, A-F, by value. */
object HexDigits {
    private const val DIGITS = "0123456789ABCDEF"

    operator fun get(index: Int): Char = DIGITS[index]
}
