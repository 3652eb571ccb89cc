package com.calvilor.saimegamall.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Plain reply carrying one result text, e.g. "blocked" from checkuserstatus.
 */
public class Response{

	@SerializedName("result")
	private String result;

	public void setResult(String result){
		this.result = result;
	}

	public String getResult(){
		return result;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"result = '" + result + '\'' + 
			"}";
		}
}
