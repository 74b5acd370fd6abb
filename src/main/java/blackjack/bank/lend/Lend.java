package blackjack.bank.lend;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds one player's loan. Both timestamps are epoch milliseconds.
 */
public class Lend {

	public boolean lendActive; //BOOLEAN
	public long lendDate; //MILLSEC
	public long lendExpire; //MILLSEC
	public double lendAmount; //DOUBLE

	/**
	 * Returns "-" while inactive, so stale timestamps are never shown.
	 */
	public String lendDate() {
		if (lendActive) {
			// A new formatter on each call, because SimpleDateFormat must not be shared across
			// threads.
			// format() accepts the long boxed as a Number and reads it as milliseconds.
			return new SimpleDateFormat("dd-MM-yy HH:mm").format(lendDate);
		}
		return "-";
	}

	public String lendExpire() {
		if (lendActive) {
			return new SimpleDateFormat("dd-MM-yy HH:mm").format(new Date(lendExpire));
		}
		return "-";
	}

	public String lendActive() {
		if (lendActive) {
			return "True";
		}
		return "False";
	}

	public void setActive(boolean active) {lendActive = active;}
	public void setLendAmount(double amount) {lendAmount = amount;}
	public void setExpire(long date) {lendExpire = date;}
	public void setCreated(long date) {lendDate = date;}
}
