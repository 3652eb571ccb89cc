/*
 * Gson reads the getaboutus reply into Example, whose data list holds aboutuspojo entries with
 * five text fields each. Renaming a field is harmless, but each annotation must match the reply's
 * key exactly or that field stays null. Nothing is trimmed or validated, and the outer object
 * keeps no state beyond these fields.
 */
package com.calvilor.saimegamall.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The company's contact details; Example is the getaboutus reply.
 */
public class aboutuspojo{

	/**
	 * The annotation, not the field name, decides the key: the reply spells it "companyname" in
	 * lower case.
	 */
	@SerializedName("companyname")
	private String companyName;

	@SerializedName("address")
	private String address;

	@SerializedName("city")
	private String city;

	@SerializedName("email")
	private String email;

	@SerializedName("contect")
	private String contect;

	public void setCompanyName(String companyName){
		this.companyName = companyName;
	}

	public String getCompanyName(){
		return companyName;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getCity(){
		return city;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setContect(String contect){
		this.contect = contect;
	}

	public String getContect(){
		return contect;
	}

	@Override
 	public String toString(){
		return 
			"aboutuspojo{" + 
			"companyname = '" + companyName + '\'' + 
			",address = '" + address + '\'' + 
			",city = '" + city + '\'' + 
			",email = '" + email + '\'' + 
			",contect = '" + contect + '\'' + 
			"}";
		}

	/**
	 * The details arrive wrapped in a "data" array; AboutusTest sends both a one-element list and
	 * an empty one, so readers of getData must handle zero entries.
	 */
	public static class Example{

		@SerializedName("data")
		private List<aboutuspojo> data;

		public void setData(List<aboutuspojo> data){
			this.data = data;
		}

		public List<aboutuspojo> getData(){
			return data;
		}

		@Override
	 	public String toString(){
			return 
				"Example{" + 
				"data = '" + data + '\'' + 
				"}";
			}
	}
}
