package com.calvilor.saimegamall.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Plain reply carrying one response text: a message, or an uploaded file's name.
 */
public class responsepojo{

	@SerializedName("response")
	private String response;

	public void setResponse(String response){
		this.response = response;
	}

	public String getResponse(){
		return response;
	}

	@Override
 	public String toString(){
		return 
			"responsepojo{" + 
			"response = '" + response + '\'' + 
			"}";
		}
}
