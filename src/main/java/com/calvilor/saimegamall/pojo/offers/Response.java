/*
 * Gson fills data with one DataItem per element of the reply's "data" array. The list is null when
 * the key is missing and empty for an empty array.
 */
package com.calvilor.saimegamall.pojo.offers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getOfferImages: the timed offers.
 */
public class Response{

	@SerializedName("data")
	private List<DataItem> data;

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public List<DataItem> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
