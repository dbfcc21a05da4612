package com.quaroza.android.instamojo;

/**
 * Body of OrderService.createOrder, serialized by Gson: who pays, how much and for what, and the
 * Instamojo environment the order is made in.
 */
class OrderRequest {

	private String env;
	private String name;
	private String email;
	private String phone;
	private String description;
	private String amount;

	public void setEnv(String env) {
		this.env = env;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
