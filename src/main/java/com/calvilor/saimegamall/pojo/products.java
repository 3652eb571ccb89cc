/*
 * Gson fills a product from the "data" array of a productspojo reply, and the product can then
 * pass between screens as a Parcelable, together with its images and customizations. writeToParcel
 * and the Parcel constructor must list the eight strings and the two typed lists in the same
 * order, since Parcel data carries no field names. The images list is rebuilt through
 * Image.CREATOR, while Customization is defined here with its own Parcel pair. Prices and flags
 * are kept as text and never parsed.
 */
package com.calvilor.saimegamall.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A product with its images and customizations; productspojo is the reply of the product calls.
 */
public class products implements Parcelable{

	@SerializedName("id")
	private String id;

	@SerializedName("productname")
	private String productname;

	@SerializedName("price")
	private String price;

	@SerializedName("secondprice")
	private String secondprice;

	/**
	 * The key is spelled "desription"; the annotation must match the reply exactly or Gson leaves
	 * this field null.
	 */
	@SerializedName("desription")
	private String desription;

	/**
	 * isoutofstock, incart and imagerequired are stored as the server sends them; no value is
	 * interpreted here.
	 */
	@SerializedName("isoutofstock")
	private String isoutofstock;

	@SerializedName("incart")
	private String incart;

	@SerializedName("imagerequired")
	private String imagerequired;

	@SerializedName("images")
	private List<Image> images;

	@SerializedName("customization")
	private List<Customization> customization;

	/**
	 * Gson and other callers start from this empty instance; the list fields stay null until they
	 * are set.
	 */
	public products(){
	}

	/**
	 * Reads in writeToParcel's order: eight strings, then images, then customization.
	 * createTypedArrayList returns null when a null list was written, so a product sent without
	 * images arrives with images null rather than empty.
	 */
	protected products(Parcel in){
		id = in.readString();
		productname = in.readString();
		price = in.readString();
		secondprice = in.readString();
		desription = in.readString();
		isoutofstock = in.readString();
		incart = in.readString();
		imagerequired = in.readString();
		images = in.createTypedArrayList(Image.CREATOR);
		customization = in.createTypedArrayList(Customization.CREATOR);
	}

	/**
	 * Android looks up this static CREATOR to rebuild a products from a Parcel, for example from
	 * an Intent extra.
	 */
	public static final Parcelable.Creator<products> CREATOR = new Parcelable.Creator<products>(){
		@Override
		public products createFromParcel(Parcel in){
			return new products(in);
		}

		@Override
		public products[] newArray(int size){
			return new products[size];
		}
	};

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setProductname(String productname){
		this.productname = productname;
	}

	public String getProductname(){
		return productname;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setSecondprice(String secondprice){
		this.secondprice = secondprice;
	}

	public String getSecondprice(){
		return secondprice;
	}

	public void setDesription(String desription){
		this.desription = desription;
	}

	public String getDesription(){
		return desription;
	}

	public void setIsoutofstock(String isoutofstock){
		this.isoutofstock = isoutofstock;
	}

	public String getIsoutofstock(){
		return isoutofstock;
	}

	public void setIncart(String incart){
		this.incart = incart;
	}

	public String getIncart(){
		return incart;
	}

	public void setImagerequired(String imagerequired){
		this.imagerequired = imagerequired;
	}

	public String getImagerequired(){
		return imagerequired;
	}

	public void setImages(List<Image> images){
		this.images = images;
	}

	public List<Image> getImages(){
		return images;
	}

	public void setCustomization(List<Customization> customization){
		this.customization = customization;
	}

	public List<Customization> getCustomization(){
		return customization;
	}

	@Override
	public int describeContents(){
		return 0;
	}

	/**
	 * The two lists go last, after the strings, and each element is written through its own
	 * writeToParcel. Reordering a line here without matching the constructor corrupts every field
	 * read after it.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags){
		parcel.writeString(id);
		parcel.writeString(productname);
		parcel.writeString(price);
		parcel.writeString(secondprice);
		parcel.writeString(desription);
		parcel.writeString(isoutofstock);
		parcel.writeString(incart);
		parcel.writeString(imagerequired);
		parcel.writeTypedList(images);
		parcel.writeTypedList(customization);
	}

	@Override
 	public String toString(){
		return 
			"products{" + 
			"id = '" + id + '\'' + 
			",productname = '" + productname + '\'' + 
			",price = '" + price + '\'' + 
			",secondprice = '" + secondprice + '\'' + 
			",desription = '" + desription + '\'' + 
			",isoutofstock = '" + isoutofstock + '\'' + 
			",incart = '" + incart + '\'' + 
			",imagerequired = '" + imagerequired + '\'' + 
			",images = '" + images + '\'' + 
			",customization = '" + customization + '\'' + 
			"}";
		}

	/**
	 * Wraps the product calls' reply: a result text plus the "data" list of products. A reply
	 * without "data" leaves the list null.
	 */
	public static class productspojo{

		@SerializedName("result")
		private String result;

		@SerializedName("data")
		private List<products> data;

		public void setResult(String result){
			this.result = result;
		}

		public String getResult(){
			return result;
		}

		public void setData(List<products> data){
			this.data = data;
		}

		public List<products> getData(){
			return data;
		}

		@Override
	 	public String toString(){
			return 
				"productspojo{" + 
				"result = '" + result + '\'' + 
				",data = '" + data + '\'' + 
				"}";
			}
	}

	/**
	 * One customization option with its own price text. It is Parcelable so that writeTypedList
	 * can embed it, and its constructor reads id, customization and price in the order
	 * writeToParcel writes them.
	 */
	public static class Customization implements Parcelable{

		@SerializedName("id")
		private String id;

		@SerializedName("customization")
		private String customization;

		@SerializedName("price")
		private String price;

		public Customization(){
		}

		protected Customization(Parcel in){
			id = in.readString();
			customization = in.readString();
			price = in.readString();
		}

		/**
		 * Passed to createTypedArrayList in the outer Parcel constructor to rebuild each option.
		 */
		public static final Parcelable.Creator<Customization> CREATOR = new Parcelable.Creator<Customization>(){
			@Override
			public Customization createFromParcel(Parcel in){
				return new Customization(in);
			}

			@Override
			public Customization[] newArray(int size){
				return new Customization[size];
			}
		};

		public void setId(String id){
			this.id = id;
		}

		public String getId(){
			return id;
		}

		public void setCustomization(String customization){
			this.customization = customization;
		}

		public String getCustomization(){
			return customization;
		}

		public void setPrice(String price){
			this.price = price;
		}

		public String getPrice(){
			return price;
		}

		@Override
		public int describeContents(){
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags){
			parcel.writeString(id);
			parcel.writeString(customization);
			parcel.writeString(price);
		}

		@Override
	 	public String toString(){
			return 
				"Customization{" + 
				"id = '" + id + '\'' + 
				",customization = '" + customization + '\'' + 
				",price = '" + price + '\'' + 
				"}";
			}
	}
}
