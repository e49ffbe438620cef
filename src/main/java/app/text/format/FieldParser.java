package app.text.format;

import app.text.ParseBucket;

import java.util.Locale;

/**
 * Implementations parse one field of text, starting at position, using the given locale.
 */
public interface FieldParser {

    // Scans text and stores parsed value in bucket if parse was successful.
    int parseValue(ParseBucket bucket, String text, int position, Locale locale);
}
