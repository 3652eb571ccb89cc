/*
 * Gson maps each tile's "id", "name" and "image" keys to these three text fields, and every value
 * is stored unchanged. categorypojo.Example uses this type for its "categories" list.
 */
package com.calvilor.saimegamall.sliderspojo;

import com.google.gson.annotations.SerializedName;

/**
 * A category or subcategory tile.
 */
public class DataItem{

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("image")
	private String image;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"id = '" + id + '\'' + 
			",name = '" + name + '\'' + 
			",image = '" + image + '\'' + 
			"}";
		}
}
