/*
 * Retrofit calls for posting an order as a JSON body and for querying status or requesting a
 * refund, with env, order id, transaction id and amount passed as query parameters.
 */
package com.quaroza.android.instamojo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface OrderService {

	/**
	 * A leading slash makes Retrofit resolve the path from the host root, dropping the base URL's
	 * own path.
	 */
	@POST("/order")
	Call<OrderResponse> createOrder(@Body OrderRequest orderRequest);

	@GET("/status")
	Call<TransactionStatus> getTransactionStatus(@Query("env") String env, @Query("order_id") String orderId, @Query("transaction_id") String transactionId);

	@POST("/refund")
	Call<ResponseBody> refundPayment(@Query("env") String env, @Query("transaction_id") String transactionId, @Query("amount") String amount);

}
