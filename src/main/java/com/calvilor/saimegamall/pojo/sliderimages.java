package com.calvilor.saimegamall.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getSliderImages: the home banner images.
 */
public class sliderimages{

	@SerializedName("data")
	private List<images> data;

	public void setData(List<images> data){
		this.data = data;
	}

	public List<images> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"sliderimages{" + 
			"data = '" + data + '\'' + 
			"}";
		}

	public static class images{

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
				"images{" + 
				"image = '" + image + '\'' + 
				",productid = '" + productid + '\'' + 
				"}";
			}
	}
}
