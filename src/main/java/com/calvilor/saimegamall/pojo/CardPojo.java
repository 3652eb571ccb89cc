/*
 * Models the cart as the server returns it. CardPojo is one line, and the nested Example wraps the
 * list of lines together with shipping, the final total and a message. Gson fills both classes by
 * their @SerializedName keys, so every amount and count arrives as a string and is shown without
 * parsing, as Cart does with price, quantity and finaltotal.
 */
package com.calvilor.saimegamall.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One cart row. Example is the whole cart as the cart calls return it.
 */
public class CardPojo{

	@SerializedName("id")
	private String id;

	@SerializedName("articleid")
	private String articleid;

	@SerializedName("productname")
	private String productname;

	@SerializedName("price")
	private String price;

	/**
	 * Kept as text, and Cart shows it after "Qty: " instead of reading it as a number.
	 */
	@SerializedName("quantity")
	private String quantity;

	@SerializedName("image")
	private String image;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setArticleid(String articleid){
		this.articleid = articleid;
	}

	public String getArticleid(){
		return articleid;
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

	public void setQuantity(String quantity){
		this.quantity = quantity;
	}

	public String getQuantity(){
		return quantity;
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
			"CardPojo{" + 
			"id = '" + id + '\'' + 
			",articleid = '" + articleid + '\'' + 
			",productname = '" + productname + '\'' + 
			",price = '" + price + '\'' + 
			",quantity = '" + quantity + '\'' + 
			",image = '" + image + '\'' + 
			"}";
		}

	/**
	 * Gson leaves data null when the JSON has no data key, and Cart treats a null list the same as
	 * an empty one.
	 */
	public static class Example{

		@SerializedName("data")
		private List<CardPojo> data;

		@SerializedName("shipping")
		private String shipping;

		/**
		 * Kept exactly as the server sent it. Cart shows it after a currency sign without
		 * formatting, so "1200.5" appears as 1200.5.
		 */
		@SerializedName("finaltotal")
		private String finaltotal;

		@SerializedName("msg")
		private String msg;

		public void setData(List<CardPojo> data){
			this.data = data;
		}

		public List<CardPojo> getData(){
			return data;
		}

		public void setShipping(String shipping){
			this.shipping = shipping;
		}

		public String getShipping(){
			return shipping;
		}

		public void setFinaltotal(String finaltotal){
			this.finaltotal = finaltotal;
		}

		public String getFinaltotal(){
			return finaltotal;
		}

		public void setMsg(String msg){
			this.msg = msg;
		}

		public String getMsg(){
			return msg;
		}

		@Override
	 	public String toString(){
			return 
				"Example{" + 
				"data = '" + data + '\'' + 
				",shipping = '" + shipping + '\'' + 
				",finaltotal = '" + finaltotal + '\'' + 
				",msg = '" + msg + '\'' + 
				"}";
			}
	}
}
