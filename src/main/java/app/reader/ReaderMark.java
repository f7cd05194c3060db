package app.reader;

import androidx.fragment.app.f_2;

import text.ReaderChars;

/**
 * Position in the reader input (line, column and index). {@link #toString()}
 * also shows a snippet of the surrounding text when {@link #text} is set.
 */
public final class ReaderMark {

  /** Zero based line number. */
  public int line;

  /** Zero based column number. */
  public int column;

  /** Current zero based index into {@link #text}. */
  public int position;

  /** Input used to show context; no snippet is shown when null. */
  public String text;

  @Override public String toString() {

    String context = null;
    if (text != null) {
      String left = "";
      String right = "";

      int start = position;
      int end = position;
      // At most about 36 characters are shown on each side of the marked position before " ... "
      // is put in their place.
      final float max = 36;

      // Widen the snippet up to a boundary character, at most about max chars each way.
      while (start > 0) {
        final char c = text.charAt(start - 1);
        if (ReaderChars.SNIPPET_END.contains(c)) {
          break;
        }

        --start;
        // For example, at position 50 with no boundary, start reaches 13 and is moved to 18. That
        // gives 32 characters after " ... ".
        if (position - start > max) {
          left = " ... ";
          start += left.length();
          break;
        }
      }

      while (end < text.length()) {
        final char c = text.charAt(end);
        if (ReaderChars.SNIPPET_END.contains(c)) {
          break;
        }

        ++end;
        if (end - position > max) {
          right = " ... ";
          // Pulls end back by the marker width, so at most 32 characters follow position.
          end -= right.length();
          break;
        }
      }

      final String inner = text.substring(start, end);

      final StringBuilder builder = new StringBuilder();
      // This indent has to match the 4 in the caret loop below, or the caret ends up under the
      // wrong character.
      for (int i = 0; i < 4; ++i) {
        builder.append(" ");
      }
      f_2.g(builder, left, inner, right, "\n");

      // Place the caret under the marked position.
      for (int i = 0; i < 4 + position - start + left.length(); ++i) {
        builder.append(" ");
      }
      builder.append("^");

      context = builder.toString();
    }

    final StringBuilder builder = new StringBuilder();
    // Line and column are stored zero based but shown one based.
    builder.append(" in 'reader', line ").append(line + 1).append(", column ").
            append(column + 1);
    if (context != null) {
      builder.append(":\n").append(context);
    }

    return builder.toString();
  }
}
