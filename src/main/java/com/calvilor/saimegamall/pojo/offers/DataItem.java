/*
 * Gson binds the reply keys to these fields, with "productid" feeding productId. endtime stays a
 * String here, unlike OfferimagesItem, where the same key is read as a long. Any use of it as a
 * number needs an explicit parse, and that parse throws on text that is not a whole number.
 */
package com.calvilor.saimegamall.pojo.offers;

import com.google.gson.annotations.SerializedName;

/**
 * One timed offer; endtime is the countdown length as whole-number text.
 */
public class DataItem{

	@SerializedName("image")
	private String image;

	@SerializedName("productid")
	private String productId;

	@SerializedName("remark")
	private String remark;

	@SerializedName("endtime")
	private String endtime;

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public String getProductId(){
		return productId;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}

	public String getRemark(){
		return remark;
	}

	public void setEndtime(String endtime){
		this.endtime = endtime;
	}

	public String getEndtime(){
		return endtime;
	}

	/**
	 * Prints productId under its JSON key name, productid.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"image = '" + image + '\'' + 
			",productid = '" + productId + '\'' + 
			",remark = '" + remark + '\'' + 
			",endtime = '" + endtime + '\'' + 
			"}";
		}
}
