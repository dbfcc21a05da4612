/*
 * Gson target for the order endpoint's reply, mapping its JSON id field into orderId.
 */
package com.quaroza.android.instamojo;

import com.google.gson.annotations.SerializedName;

class OrderResponse {

	@SerializedName("id")
	private String  orderId;

	public String getOrderId() {
		return orderId;
	}
}
