package com.quaroza.android.instamojo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of OrderService.getTransactionStatus, read by Gson. status is "successful" once paid.
 */
class TransactionStatus {

	@SerializedName("status")
	private String status;

	@SerializedName("transaction_id")
	private String transactionId;

	@SerializedName("amount")
	private String amount;

	public String getStatus() {
		return status;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getAmount() {
		return amount;
	}
}
