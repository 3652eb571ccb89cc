/*
 * Holds one row of the cities list as Gson fills it, mapping the JSON keys No, Taluka and District
 * onto string fields of the same names; the getters and setters read and replace them, and
 * toString prints all three.
 */
package com.calvilor.saimegamall.pojo.cities;

import com.google.gson.annotations.SerializedName;

public class CitiesItem{

	@SerializedName("No")
	private String No;

	@SerializedName("Taluka")
	private String Taluka;

	@SerializedName("District")
	private String District;

	public void setNo(String No){
		this.No = No;
	}

	public String getNo(){
		return No;
	}

	public void setTaluka(String Taluka){
		this.Taluka = Taluka;
	}

	public String getTaluka(){
		return Taluka;
	}

	public void setDistrict(String District){
		this.District = District;
	}

	public String getDistrict(){
		return District;
	}

	@Override
 	public String toString(){
		return 
			"CitiesItem{" + 
			"no = '" + No + '\'' + 
			",taluka = '" + Taluka + '\'' +
			",district = '" + District + '\'' + 
			"}";
		}
}
