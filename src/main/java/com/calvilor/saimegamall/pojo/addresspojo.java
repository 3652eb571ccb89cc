/*
 * An address moves two ways: Gson builds it from the getaddresses reply through Example's data
 * list, and Android's Parcel copies it between activities as an Intent extra. The Parcel
 * constructor reads the ten strings in exactly the order writeToParcel writes them, because a
 * Parcel stores no field names. Adding a field to one side but not the other shifts every later
 * value. All fields are text and any of them may be null.
 */
package com.calvilor.saimegamall.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One delivery address, passed between screens as a Parcelable; Example is the getaddresses reply.
 */
public class addresspojo implements Parcelable{

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("addressline1")
	private String addressline1;

	@SerializedName("streetaddress")
	private String streetaddress;

	@SerializedName("city")
	private String city;

	@SerializedName("state")
	private String state;

	@SerializedName("pincode")
	private String pincode;

	@SerializedName("contactno")
	private String contactno;

	@SerializedName("district")
	private String district;

	@SerializedName("village")
	private String village;

	/**
	 * Gson and AddressTest's address() helper both start from this empty instance and then set the
	 * fields.
	 */
	public addresspojo(){
	}

	/**
	 * Reads id, name, addressline1, streetaddress, city, state, pincode, contactno, district and
	 * village in that fixed order; a null written by writeToParcel comes back as null.
	 */
	protected addresspojo(Parcel in){
		id = in.readString();
		name = in.readString();
		addressline1 = in.readString();
		streetaddress = in.readString();
		city = in.readString();
		state = in.readString();
		pincode = in.readString();
		contactno = in.readString();
		district = in.readString();
		village = in.readString();
	}

	/**
	 * Android finds this public static CREATOR by name to rebuild the object, for example from
	 * getParcelableExtra. newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<addresspojo> CREATOR = new Parcelable.Creator<addresspojo>(){
		@Override
		public addresspojo createFromParcel(Parcel in){
			return new addresspojo(in);
		}

		@Override
		public addresspojo[] newArray(int size){
			return new addresspojo[size];
		}
	};

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setAddressline1(String addressline1){
		this.addressline1 = addressline1;
	}

	public String getAddressline1(){
		return addressline1;
	}

	public void setStreetaddress(String streetaddress){
		this.streetaddress = streetaddress;
	}

	public String getStreetaddress(){
		return streetaddress;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getCity(){
		return city;
	}

	public void setState(String state){
		this.state = state;
	}

	public String getState(){
		return state;
	}

	public void setPincode(String pincode){
		this.pincode = pincode;
	}

	public String getPincode(){
		return pincode;
	}

	public void setContactno(String contactno){
		this.contactno = contactno;
	}

	public String getContactno(){
		return contactno;
	}

	public void setDistrict(String district){
		this.district = district;
	}

	public String getDistrict(){
		return district;
	}

	public void setVillage(String village){
		this.village = village;
	}

	public String getVillage(){
		return village;
	}

	/**
	 * Zero because no file descriptors are written.
	 */
	@Override
	public int describeContents(){
		return 0;
	}

	/**
	 * Flags are ignored. Every field is written as a string, ten in all, in the same order the
	 * Parcel constructor reads them.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags){
		parcel.writeString(id);
		parcel.writeString(name);
		parcel.writeString(addressline1);
		parcel.writeString(streetaddress);
		parcel.writeString(city);
		parcel.writeString(state);
		parcel.writeString(pincode);
		parcel.writeString(contactno);
		parcel.writeString(district);
		parcel.writeString(village);
	}

	@Override
 	public String toString(){
		return 
			"addresspojo{" + 
			"id = '" + id + '\'' + 
			",name = '" + name + '\'' + 
			",addressline1 = '" + addressline1 + '\'' + 
			",streetaddress = '" + streetaddress + '\'' + 
			",city = '" + city + '\'' + 
			",state = '" + state + '\'' + 
			",pincode = '" + pincode + '\'' + 
			",contactno = '" + contactno + '\'' + 
			",district = '" + district + '\'' + 
			",village = '" + village + '\'' + 
			"}";
		}

	/**
	 * Wraps the getaddresses reply's "data" array. AddressTest shows it may be empty, and an entry
	 * may omit keys, which leaves those fields null.
	 */
	public static class Example{

		@SerializedName("data")
		private List<addresspojo> data;

		public void setData(List<addresspojo> data){
			this.data = data;
		}

		public List<addresspojo> getData(){
			return data;
		}

		@Override
	 	public String toString(){
			return 
				"Example{" + 
				"data = '" + data + '\'' + 
				"}";
			}
	}
}
