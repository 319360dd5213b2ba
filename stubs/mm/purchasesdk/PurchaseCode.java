/*
 * Stand-in for the operator billing SDK's result codes, which can't be had here.
 * The game's listeners test ORDER_OK and AUTH_OK; the stand-in answers the others.
 */
package mm.purchasesdk;

public final class PurchaseCode {
	public static final int INIT_OK = 100;
	public static final int QUERY_OK = 101;
	public static final int ORDER_OK = 102;
	public static final int AUTH_OK = 103;
	public static final int NOT_PAID = 401;

	private PurchaseCode() {
	}
}
