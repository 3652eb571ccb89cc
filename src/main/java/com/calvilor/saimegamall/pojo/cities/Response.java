/*
 * Gson target for the cities reply: a result string plus the cities array, with each array entry
 * bound to a CitiesItem.
 */
package com.calvilor.saimegamall.pojo.cities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Response{

	@SerializedName("result")
	private String result;

	/**
	 * Stays null when the JSON has no cities key, while an empty array gives an empty list, so
	 * callers must check for null before iterating.
	 */
	@SerializedName("cities")
	private ArrayList<CitiesItem> cities;

	public void setResult(String result){
		this.result = result;
	}

	public String getResult(){
		return result;
	}

	public void setCities(ArrayList<CitiesItem> cities){
		this.cities = cities;
	}

	public ArrayList<CitiesItem> getCities(){
		return cities;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"result = '" + result + '\'' + 
			",cities = '" + cities + '\'' + 
			"}";
		}
}
