package app.text;

/**
 * Where a FieldParser stores what it parsed; it declares no fields yet.
 */
public class ParseBucket {
}
