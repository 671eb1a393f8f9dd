/*
 * Holds one order from the records reply: order number, an integer price printed unchanged, a time
 * in epoch milliseconds as UserRecordsView formats it, and whether it was paid.
 */
package mobi.zendanix.sdk.game.object;

/**
 * One order of the account, as the records reply lists it.
 */
public class ConsumeRecord {
	private String orderNo;
	private int price;
	private long time;
	private boolean paid;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
