/*
 * Holds one points transaction as Gson maps it from the server's JSON, with each field named by
 * its @SerializedName key. Every value stays a string, including credits and times.
 */
package com.calvilor.saimegamall.pointsmodel;

import com.google.gson.annotations.SerializedName;

public class transaction {

	@SerializedName("note")
	private String note;

	@SerializedName("times")
	private String times;

	@SerializedName("credits")
	private String credits;

	@SerializedName("pointsid")
	private String pointsid;

	/**
	 * The JSON key transaction_type maps to transactionType here.
	 */
	@SerializedName("transaction_type")
	private String transactionType;

	@SerializedName("userid")
	private String userid;

	public void setNote(String note){
		this.note = note;
	}

	public String getNote(){
		return note;
	}

	public void setTimes(String times){
		this.times = times;
	}

	public String getTimes(){
		return times;
	}

	public void setCredits(String credits){
		this.credits = credits;
	}

	public String getCredits(){
		return credits;
	}

	public void setPointsid(String pointsid){
		this.pointsid = pointsid;
	}

	public String getPointsid(){
		return pointsid;
	}

	public void setTransactionType(String transactionType){
		this.transactionType = transactionType;
	}

	public String getTransactionType(){
		return transactionType;
	}

	public void setUserid(String userid){
		this.userid = userid;
	}

	public String getUserid(){
		return userid;
	}

	/**
	 * Prints each field in quotes as it is stored, so a missing value is shown as the word null.
	 */
	@Override
 	public String toString(){
		return 
			"Districts{" + 
			"note = '" + note + '\'' + 
			",times = '" + times + '\'' + 
			",credits = '" + credits + '\'' + 
			",pointsid = '" + pointsid + '\'' + 
			",transaction_type = '" + transactionType + '\'' + 
			",userid = '" + userid + '\'' + 
			"}";
		}
}
