/*
 * Gson reads the getcategories reply into Example, which gathers three lists: category tiles
 * (DataItem from sliderspojo), offers, and recently viewed products. Offer and Recentlyviewed
 * share an id, a name, a price and an image list. Recentlyviewed adds a stock flag, and because
 * Gson also fills inherited annotated fields, one JSON object yields all five values. The outer
 * class holds no state and only groups these nested types.
 */
package com.calvilor.saimegamall.pojo;

import com.calvilor.saimegamall.sliderspojo.DataItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Models of the home screen's getcategories reply; Example is the reply.
 */
public class categorypojo{

	public static class Example{

		/**
		 * categories and offers are declared as ArrayList while recentlyviewed is a List. The
		 * concrete type is part of each getter's signature, so changing it changes what callers
		 * receive.
		 */
		@SerializedName("categories")
		private ArrayList<DataItem> categories;

		@SerializedName("offers")
		private ArrayList<Offer> offers;

		@SerializedName("recentlyviewed")
		private List<Recentlyviewed> recentlyviewed;

		public void setCategories(ArrayList<DataItem> categories){
			this.categories = categories;
		}

		public ArrayList<DataItem> getCategories(){
			return categories;
		}

		public void setOffers(ArrayList<Offer> offers){
			this.offers = offers;
		}

		public ArrayList<Offer> getOffers(){
			return offers;
		}

		public void setRecentlyviewed(List<Recentlyviewed> recentlyviewed){
			this.recentlyviewed = recentlyviewed;
		}

		public List<Recentlyviewed> getRecentlyviewed(){
			return recentlyviewed;
		}

		@Override
	 	public String toString(){
			return 
				"Example{" + 
				"categories = '" + categories + '\'' + 
				",offers = '" + offers + '\'' + 
				",recentlyviewed = '" + recentlyviewed + '\'' + 
				"}";
			}
	}

	public static class Offer{

		@SerializedName("id")
		private String id;

		@SerializedName("productname")
		private String productname;

		@SerializedName("price")
		private String price;

		/**
		 * Each element is an Image wrapping one "productimage" text. The list is null when the key
		 * is absent and empty when the array is.
		 */
		@SerializedName("images")
		private List<Image> images;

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

		public void setImages(List<Image> images){
			this.images = images;
		}

		public List<Image> getImages(){
			return images;
		}

		@Override
	 	public String toString(){
			return 
				"Offer{" + 
				"id = '" + id + '\'' + 
				",productname = '" + productname + '\'' + 
				",price = '" + price + '\'' + 
				",images = '" + images + '\'' + 
				"}";
			}
	}

	/**
	 * An offer's fields plus its stock flag.
	 */
	public static class Recentlyviewed extends Offer{

		/**
		 * Kept as raw text; this class does not decide which values mean out of stock.
		 */
		@SerializedName("isoutofstock")
		private String isoutofstock;

		public void setIsoutofstock(String isoutofstock){
			this.isoutofstock = isoutofstock;
		}

		public String getIsoutofstock(){
			return isoutofstock;
		}

		/**
		 * Prints its own flag first and then the inherited Offer fields through super.toString(),
		 * so the result nests an Offer{...} block.
		 */
		@Override
	 	public String toString(){
			return 
				"Recentlyviewed{" + 
				"isoutofstock = '" + isoutofstock + '\'' + 
				"," + super.toString() + 
				"}";
			}
	}

	public static class Image{

		@SerializedName("productimage")
		private String productimage;

		public void setProductimage(String productimage){
			this.productimage = productimage;
		}

		public String getProductimage(){
			return productimage;
		}

		@Override
	 	public String toString(){
			return 
				"Image{" + 
				"productimage = '" + productimage + '\'' + 
				"}";
			}
	}
}
