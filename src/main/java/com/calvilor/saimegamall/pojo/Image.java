/*
 * Carries one product image: Gson fills it from JSON, and Parcelable lets it be put into an Intent
 * or a Bundle. The parcel constructor reads productimage, isvideo and url in the same order that
 * writeToParcel writes them.
 */
package com.calvilor.saimegamall.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a product; isvideo "1" means url is a video link.
 */
public class Image implements Parcelable{

	@SerializedName("productimage")
	private String productimage;

	@SerializedName("isvideo")
	private String isvideo;

	@SerializedName("url")
	private String url;

	public Image(){
	}

	/**
	 * Must read the same fields in the same order as writeToParcel. A new field has to be added to
	 * both, or every later value shifts into the wrong field.
	 */
	protected Image(Parcel in){
		productimage = in.readString();
		isvideo = in.readString();
		url = in.readString();
	}

	/**
	 * Android looks up this field by the name CREATOR to rebuild Image objects and arrays from a
	 * parcel.
	 */
	public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>(){
		@Override
		public Image createFromParcel(Parcel in){
			return new Image(in);
		}

		@Override
		public Image[] newArray(int size){
			return new Image[size];
		}
	};

	public void setProductimage(String productimage){
		this.productimage = productimage;
	}

	public String getProductimage(){
		return productimage;
	}

	public void setIsvideo(String isvideo){
		this.isvideo = isvideo;
	}

	public String getIsvideo(){
		return isvideo;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public String getUrl(){
		return url;
	}

	@Override
	public int describeContents(){
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags){
		parcel.writeString(productimage);
		parcel.writeString(isvideo);
		parcel.writeString(url);
	}

	@Override
 	public String toString(){
		return 
			"Image{" + 
			"productimage = '" + productimage + '\'' + 
			",isvideo = '" + isvideo + '\'' + 
			",url = '" + url + '\'' + 
			"}";
		}
}
