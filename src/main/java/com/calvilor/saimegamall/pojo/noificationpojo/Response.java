package com.calvilor.saimegamall.pojo.noificationpojo;

/**
 * Reply of getallnotifiations; no screen reads it.
 */
public class Response{
}
