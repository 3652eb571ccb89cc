/*
 * Gson fills data with one DataItem per element of the reply's "data" array and balance with the
 * "balance" text. Either field stays null when its key is absent.
 */
package com.calvilor.saimegamall.pojo.PoinsOffer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getofferproducts: the products bought with points and the user's point balance.
 */
public class Response{

	@SerializedName("data")
	private List<DataItem> data;

	@SerializedName("balance")
	private String balance;

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public List<DataItem> getData(){
		return data;
	}

	public void setBalance(String balance){
		this.balance = balance;
	}

	public String getBalance(){
		return balance;
	}

	/**
	 * The data part relies on each DataItem's own toString.
	 */
	@Override
 	public String toString(){
		return 
			"Response{" + 
			"data = '" + data + '\'' + 
			",balance = '" + balance + '\'' + 
			"}";
		}
}
