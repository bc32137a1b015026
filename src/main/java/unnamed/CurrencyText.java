package unnamed;

/**
 * The info prefix and the names of the two currencies.
 */
public final class CurrencyText {
    public static final String[] labels = {"Mô tả: ", " xu", " lượng"};
}
