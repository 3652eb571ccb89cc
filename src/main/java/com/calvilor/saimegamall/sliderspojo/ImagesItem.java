/*
 * Describes one entry in a product's images list, binding the JSON keys mainimage, productid, id
 * and productimage to strings. The getters and setters pass these values through unchanged, and
 * toString prints all four.
 */
package com.calvilor.saimegamall.sliderspojo;

import com.google.gson.annotations.SerializedName;

public class ImagesItem{

	@SerializedName("mainimage")
	private String mainimage;

	/**
	 * Kept as a string exactly as sent; nothing here parses it or checks it against the id of the
	 * owning ProductsItem.
	 */
	@SerializedName("productid")
	private String productid;

	@SerializedName("id")
	private String id;

	@SerializedName("productimage")
	private String productimage;

	public void setMainimage(String mainimage){
		this.mainimage = mainimage;
	}

	public String getMainimage(){
		return mainimage;
	}

	public void setProductid(String productid){
		this.productid = productid;
	}

	public String getProductid(){
		return productid;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setProductimage(String productimage){
		this.productimage = productimage;
	}

	public String getProductimage(){
		return productimage;
	}

	@Override
 	public String toString(){
		return 
			"ImagesItem{" + 
			"mainimage = '" + mainimage + '\'' + 
			",productid = '" + productid + '\'' + 
			",id = '" + id + '\'' + 
			",productimage = '" + productimage + '\'' + 
			"}";
		}
}
