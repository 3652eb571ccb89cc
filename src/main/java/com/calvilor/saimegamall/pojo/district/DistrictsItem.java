package com.calvilor.saimegamall.pojo.district;

import com.google.gson.annotations.SerializedName;

/**
 * One district. The key keeps its capital like CitiesItem's "District".
 */
public class DistrictsItem{

	@SerializedName("District")
	private String District;

	public void setDistrict(String District){
		this.District = District;
	}

	public String getDistrict(){
		return District;
	}

	@Override
 	public String toString(){
		return 
			"DistrictsItem{" + 
			"District = '" + District + '\'' + 
			"}";
		}
}
