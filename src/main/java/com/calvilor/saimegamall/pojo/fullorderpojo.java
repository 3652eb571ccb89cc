package com.calvilor.saimegamall.pojo;

/**
 * Reply of getorderdetails; no screen reads it.
 */
public class fullorderpojo{

	public static class Example{
	}
}
