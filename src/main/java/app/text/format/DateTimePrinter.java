package app.text.format;

import app.text.DateTimeContext;

import java.util.Locale;

/**
 * The estimateLength result is a maximum, so it can size a buffer before printTo writes.
 */
public interface DateTimePrinter {

    // Given a field and optional locale, returns the maximum length that the
    // printed field can occupy.
    int estimateLength(DateTimeContext context, Locale locale);

    // Prints the field to the buffer using the supplied locale.
    void printTo(StringBuffer text, DateTimeContext context, Locale locale);

    int parseInto(DateTimeContext context, int position, Locale locale);
}
