/*
 * Carries one product record from the sliders reply. Gson binds each JSON key named in a
 * SerializedName annotation to a field, turns the images array into ImagesItem objects and leaves
 * every other value as a raw string. The accessors only read or replace fields, so any numeric or
 * yes/no reading of price, coins, stock or quantity is left to callers. toString lists every field
 * under its JSON key.
 */
package com.calvilor.saimegamall.sliderspojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductsItem{

	/**
	 * Null when the key is absent; the list order follows the order of the JSON array.
	 */
	@SerializedName("images")
	private List<ImagesItem> images;

	/**
	 * Numbers such as coins arrive as strings, so a value like "10" must be parsed by the caller
	 * before any arithmetic.
	 */
	@SerializedName("coins")
	private String coins;

	@SerializedName("hasCustomizations")
	private String hasCustomizations;

	@SerializedName("articleid")
	private String articleid;

	/**
	 * The Java name differs from the JSON key max_qty, and only the annotation links them, so
	 * renaming the field is harmless but changing the annotation breaks binding.
	 */
	@SerializedName("max_qty")
	private String maxQty;

	@SerializedName("offer")
	private String offer;

	/**
	 * Keys are matched by exact spelling, so changing this annotation to any text other than
	 * desription leaves the field null for replies that send that key.
	 */
	@SerializedName("desription")
	private String desription;

	/**
	 * Like maxQty, this links the snake_case key shipping_charge to a camelCase field.
	 */
	@SerializedName("shipping_charge")
	private String shippingCharge;

	@SerializedName("secondprice")
	private String secondprice;

	@SerializedName("price")
	private String price;

	/**
	 * Flag values are strings too, and nothing here restricts which values they may hold.
	 */
	@SerializedName("isoutofstock")
	private String isoutofstock;

	@SerializedName("productname")
	private String productname;

	@SerializedName("id")
	private String id;

	@SerializedName("imagerequired")
	private String imagerequired;

	@SerializedName("categoryid")
	private String categoryid;

	public void setImages(List<ImagesItem> images){
		this.images = images;
	}

	public List<ImagesItem> getImages(){
		return images;
	}

	public void setCoins(String coins){
		this.coins = coins;
	}

	public String getCoins(){
		return coins;
	}

	public void setHasCustomizations(String hasCustomizations){
		this.hasCustomizations = hasCustomizations;
	}

	public String getHasCustomizations(){
		return hasCustomizations;
	}

	public void setArticleid(String articleid){
		this.articleid = articleid;
	}

	public String getArticleid(){
		return articleid;
	}

	public void setMaxQty(String maxQty){
		this.maxQty = maxQty;
	}

	public String getMaxQty(){
		return maxQty;
	}

	public void setOffer(String offer){
		this.offer = offer;
	}

	public String getOffer(){
		return offer;
	}

	public void setDesription(String desription){
		this.desription = desription;
	}

	public String getDesription(){
		return desription;
	}

	public void setShippingCharge(String shippingCharge){
		this.shippingCharge = shippingCharge;
	}

	public String getShippingCharge(){
		return shippingCharge;
	}

	public void setSecondprice(String secondprice){
		this.secondprice = secondprice;
	}

	public String getSecondprice(){
		return secondprice;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setIsoutofstock(String isoutofstock){
		this.isoutofstock = isoutofstock;
	}

	public String getIsoutofstock(){
		return isoutofstock;
	}

	public void setProductname(String productname){
		this.productname = productname;
	}

	public String getProductname(){
		return productname;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setImagerequired(String imagerequired){
		this.imagerequired = imagerequired;
	}

	public String getImagerequired(){
		return imagerequired;
	}

	public void setCategoryid(String categoryid){
		this.categoryid = categoryid;
	}

	public String getCategoryid(){
		return categoryid;
	}

	@Override
 	public String toString(){
		return 
			"ProductsItem{" + 
			"images = '" + images + '\'' + 
			",coins = '" + coins + '\'' + 
			",hasCustomizations = '" + hasCustomizations + '\'' + 
			",articleid = '" + articleid + '\'' + 
			",max_qty = '" + maxQty + '\'' + 
			",offer = '" + offer + '\'' + 
			",desription = '" + desription + '\'' + 
			",shipping_charge = '" + shippingCharge + '\'' + 
			",secondprice = '" + secondprice + '\'' + 
			",price = '" + price + '\'' + 
			",isoutofstock = '" + isoutofstock + '\'' + 
			",productname = '" + productname + '\'' + 
			",id = '" + id + '\'' + 
			",imagerequired = '" + imagerequired + '\'' + 
			",categoryid = '" + categoryid + '\'' + 
			"}";
		}
}
