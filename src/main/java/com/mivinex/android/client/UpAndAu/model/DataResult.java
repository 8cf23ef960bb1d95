package com.mivinex.android.client.UpAndAu.model;

/** Result part of an upgrade reply; resultCode "0" means an upgrade is available. */
public class DataResult {
	/**
	 * Kept as a String, so compare it with "0" using equals, not numerically.
	 */
	public String resultCode;
	public String resultText;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultText(String resultText) {
		this.resultText = resultText;
	}
}
