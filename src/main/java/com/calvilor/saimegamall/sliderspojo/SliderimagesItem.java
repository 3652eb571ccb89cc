/*
 * Gson fills one banner's image and productid text. sliderimages.images extends this class without
 * adding anything, so both replies bind the same two keys and any change here affects both.
 */
package com.calvilor.saimegamall.sliderspojo;

import com.google.gson.annotations.SerializedName;

/**
 * One banner image; productid "0" means it opens no product.
 */
public class SliderimagesItem{

	@SerializedName("image")
	private String image;

	@SerializedName("productid")
	private String productid;

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setProductid(String productid){
		this.productid = productid;
	}

	public String getProductid(){
		return productid;
	}

	@Override
 	public String toString(){
		return 
			"SliderimagesItem{" + 
			"image = '" + image + '\'' + 
			",productid = '" + productid + '\'' + 
			"}";
		}
}
