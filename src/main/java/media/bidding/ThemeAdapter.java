package media.bidding;

/**
 * The adapter that an ad tag load is made for.
 */
public class ThemeAdapter {
}
