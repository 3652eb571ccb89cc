package com.calvilor.saimegamall.pojo.locationpojo;

/**
 * The person part of getdeliverylocation's reply; no screen reads it.
 */
public class Persondata{
}
