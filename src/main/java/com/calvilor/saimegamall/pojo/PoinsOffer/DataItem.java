/*
 * Gson binds each JSON key named in @SerializedName to its private field, so the annotation and
 * not the field name decides the wire key. Every value, price included, is kept as text exactly as
 * received and is never parsed or checked here.
 */
package com.calvilor.saimegamall.pojo.PoinsOffer;

import com.google.gson.annotations.SerializedName;

/**
 * One product bought with points; price is in points.
 */
public class DataItem{

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	@SerializedName("price")
	private String price;

	@SerializedName("image")
	private String image;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	/**
	 * Lists all four fields for logging; a key the reply omitted prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"id = '" + id + '\'' + 
			",title = '" + title + '\'' + 
			",price = '" + price + '\'' + 
			",image = '" + image + '\'' + 
			"}";
		}
}
