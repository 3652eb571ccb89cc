/*
 * Gson reads the getpromocodes reply's "data" array into a list of Datum entries, each holding an
 * id, the code text, a discount and a description. The discount is kept as text, so this class
 * says nothing about whether it is an amount or a percentage. Nothing is validated, and the outer
 * class keeps no state besides the list.
 */
package com.calvilor.saimegamall.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getpromocodes: the promo codes the user may apply.
 */
public class promocode{

	@SerializedName("data")
	private List<Datum> data;

	public void setData(List<Datum> data){
		this.data = data;
	}

	public List<Datum> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"promocode{" + 
			"data = '" + data + '\'' + 
			"}";
		}

	/**
	 * One promo code; any key absent from its JSON object leaves that field null.
	 */
	public static class Datum{

		@SerializedName("id")
		private String id;

		@SerializedName("promocode")
		private String promocode;

		@SerializedName("discount")
		private String discount;

		@SerializedName("description")
		private String description;

		public void setId(String id){
			this.id = id;
		}

		public String getId(){
			return id;
		}

		public void setPromocode(String promocode){
			this.promocode = promocode;
		}

		public String getPromocode(){
			return promocode;
		}

		public void setDiscount(String discount){
			this.discount = discount;
		}

		public String getDiscount(){
			return discount;
		}

		public void setDescription(String description){
			this.description = description;
		}

		public String getDescription(){
			return description;
		}

		@Override
	 	public String toString(){
			return 
				"Datum{" + 
				"id = '" + id + '\'' + 
				",promocode = '" + promocode + '\'' + 
				",discount = '" + discount + '\'' + 
				",description = '" + description + '\'' + 
				"}";
			}
	}
}
