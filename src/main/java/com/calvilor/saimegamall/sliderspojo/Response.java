/*
 * Gson target for one reply that bundles the msg and response strings with four arrays:
 * sliderimages, data, offerimages and products. Each products entry becomes a ProductsItem that
 * nests its own ImagesItem list. Any array field stays null when its key is absent, so callers
 * must check it before iterating. The getters return the stored list references directly.
 */
package com.calvilor.saimegamall.sliderspojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Response{

	@SerializedName("msg")
	private String msg;

	@SerializedName("sliderimages")
	private ArrayList<SliderimagesItem> sliderimages;

	@SerializedName("data")
	private ArrayList<DataItem> data;

	/**
	 * A plain string kept alongside msg; neither value is interpreted here, so any success check
	 * happens in the caller.
	 */
	@SerializedName("response")
	private String response;

	@SerializedName("offerimages")
	private ArrayList<OfferimagesItem> offerimages;

	/**
	 * Declared after the other fields with its accessors placed first, but Gson matches keys by
	 * name, so field order has no effect.
	 */
	@SerializedName("products")
	private ArrayList<ProductsItem> products;

	public ArrayList<ProductsItem> getProducts() {
		return products;
	}

	public void setProducts(ArrayList<ProductsItem> products) {
		this.products = products;
	}

	public void setMsg(String msg){
		this.msg = msg;
	}

	public String getMsg(){
		return msg;
	}

	public void setSliderimages(ArrayList<SliderimagesItem> sliderimages){
		this.sliderimages = sliderimages;
	}

	public ArrayList<SliderimagesItem> getSliderimages(){
		return sliderimages;
	}

	public void setData(ArrayList<DataItem> data){
		this.data = data;
	}

	public ArrayList<DataItem> getData(){
		return data;
	}

	public void setResponse(String response){
		this.response = response;
	}

	public String getResponse(){
		return response;
	}

	public void setOfferimages(ArrayList<OfferimagesItem> offerimages){
		this.offerimages = offerimages;
	}

	public ArrayList<OfferimagesItem> getOfferimages(){
		return offerimages;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"msg = '" + msg + '\'' + 
			",sliderimages = '" + sliderimages + '\'' + 
			",data = '" + data + '\'' + 
			",response = '" + response + '\'' + 
			",offerimages = '" + offerimages + '\'' + 
			"}";
		}
}
