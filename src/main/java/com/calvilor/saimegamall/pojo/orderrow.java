package com.calvilor.saimegamall.pojo;

/**
 * Reply of getuserorders; no screen reads it.
 */
public class orderrow{

	public static class Example{
	}
}
