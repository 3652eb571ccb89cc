/*
 * Gson binds the reply keys to these fields, with "productid" feeding productId. endtime is a
 * primitive long, so a missing key leaves it at 0 rather than null. A value that is not a whole
 * number makes Gson's parsing throw instead of being stored.
 */
package com.calvilor.saimegamall.sliderspojo;

import com.google.gson.annotations.SerializedName;

/**
 * One timed offer; endtime is the countdown length handed to CountdownView.start.
 */
public class OfferimagesItem{

	@SerializedName("image")
	private String image;

	@SerializedName("productid")
	private String productId;

	@SerializedName("remark")
	private String remark;

	@SerializedName("endtime")
	private long endtime;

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

	public void setEndtime(long endtime){
		this.endtime = endtime;
	}

	public long getEndtime(){
		return endtime;
	}

	@Override
 	public String toString(){
		return 
			"OfferimagesItem{" + 
			"image = '" + image + '\'' + 
			",productid = '" + productId + '\'' + 
			",remark = '" + remark + '\'' + 
			",endtime = '" + endtime + '\'' + 
			"}";
		}
}
