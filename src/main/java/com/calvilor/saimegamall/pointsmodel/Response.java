/*
 * Gson model of a points response. The "data" array maps to a list of transaction objects, and
 * "totalpoins" and "transactions" map to strings, each with a plain getter and setter.
 */
package com.calvilor.saimegamall.pointsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {

	/**
	 * Stays null when the JSON has no "data" key.
	 */
	@SerializedName("data")
	@Expose
	private List<transaction> data = null;
	
	@SerializedName("totalpoins")
	@Expose
	private String totalpoins;

	public String getTotalpoins() {
		return totalpoins;
	}

	public void setTotalpoins(String totalpoins) {
		this.totalpoins = totalpoins;
	}

	public String getTransactions() {
		return transactions;
	}

	public void setTransactions(String transactions) {
		this.transactions = transactions;
	}

	@SerializedName("transactions")
	@Expose
	private String transactions;

	public List<transaction> getData() {
		return data;
	}

	public void setData(List<transaction> data) {
		this.data = data;
	}

}
