package app.text;

/**
 * The date and time fields a DateTimePrinter reads; it declares none yet.
 */
public interface DateTimeContext {
}
