/*
 * Gson fills result with the reply's "result" text and districts with one DistrictsItem per array
 * element. AddressTest's replies carry only "districts", so in those replies result stays null.
 */
package com.calvilor.saimegamall.pojo.district;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of getDistricts, shaped like cities.Response.
 */
public class Response{

	@SerializedName("result")
	private String result;

	@SerializedName("districts")
	private ArrayList<DistrictsItem> districts;

	public void setResult(String result){
		this.result = result;
	}

	public String getResult(){
		return result;
	}

	public void setDistricts(ArrayList<DistrictsItem> districts){
		this.districts = districts;
	}

	public ArrayList<DistrictsItem> getDistricts(){
		return districts;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"result = '" + result + '\'' + 
			",districts = '" + districts + '\'' + 
			"}";
		}
}
