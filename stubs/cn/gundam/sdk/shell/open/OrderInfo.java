// Stand-in for the UC game SDK's order info, passed to the receiver with events 7 (order created) and 8 (pay window closed).
package cn.gundam.sdk.shell.open;

public class OrderInfo {
    public final String orderId;
    public final String cpOrderId;
    public final String amount;
    /** The stand-in takes no money: false unless a test sets it. */
    public boolean paid;

    public OrderInfo(String orderId, String cpOrderId, String amount) {
        this.orderId = orderId;
        this.cpOrderId = cpOrderId;
        this.amount = amount;
    }
}
