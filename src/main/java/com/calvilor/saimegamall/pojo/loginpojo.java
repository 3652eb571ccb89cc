/*
 * Gson maps the four lower-case keys of the reply to these fields. All four stay text, so id is
 * never converted to a number. Any key the server omits leaves its field null rather than empty.
 */
package com.calvilor.saimegamall.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login and updateprofile: a result and the signed-in user's id, name and email.
 */
public class loginpojo{

	@SerializedName("result")
	private String result;

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("email")
	private String email;

	public void setResult(String result){
		this.result = result;
	}

	public String getResult(){
		return result;
	}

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

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	/**
	 * Includes every field, so a logged instance shows the user's id, name and email.
	 */
	@Override
 	public String toString(){
		return 
			"loginpojo{" + 
			"result = '" + result + '\'' + 
			",id = '" + id + '\'' + 
			",name = '" + name + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
