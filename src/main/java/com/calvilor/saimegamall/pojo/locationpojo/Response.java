/*
 * Gson target for a reply whose only bound key is persondata, held as a Persondata object with a
 * getter, a setter and a toString that embeds it.
 */
package com.calvilor.saimegamall.pojo.locationpojo;

import com.google.gson.annotations.SerializedName;

public class Response{

	@SerializedName("persondata")
	private Persondata persondata;

	public void setPersondata(Persondata persondata){
		this.persondata = persondata;
	}

	public Persondata getPersondata(){
		return persondata;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"persondata = '" + persondata + '\'' + 
			"}";
		}
}
