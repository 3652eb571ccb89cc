package com.calvilor.saimegamall.pojo;

import com.calvilor.saimegamall.sliderspojo.SliderimagesItem;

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

	/**
	 * One banner: the same image and product id as a category's SliderimagesItem.
	 */
	public static class images extends SliderimagesItem{
	}
}
