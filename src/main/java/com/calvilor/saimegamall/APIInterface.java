/*
 * Declares, as a Retrofit service interface, every HTTP endpoint the app calls. Each method maps
 * to one server script path, relative to the base URL of the Retrofit instance that creates it,
 * and returns a Call that callers such as Aboutus and AddAddress run with enqueue. GET methods
 * take no arguments. @FormUrlEncoded methods send their arguments as form fields under the exact
 * keys given in @Field, and @Multipart methods upload a file part plus a userid part. Each
 * response body is converted into the pojo type named in its Call, and the interface is
 * package-private, so only classes in this package can use it.
 */
package com.calvilor.saimegamall;

import com.calvilor.saimegamall.pojo.CardPojo;
import com.calvilor.saimegamall.pojo.Response;
import com.calvilor.saimegamall.pojo.aboutuspojo;
import com.calvilor.saimegamall.pojo.addresspojo;
import com.calvilor.saimegamall.pojo.categorypojo;
import com.calvilor.saimegamall.pojo.fullorderpojo;
import com.calvilor.saimegamall.pojo.loginpojo;
import com.calvilor.saimegamall.pojo.orderrow;
import com.calvilor.saimegamall.pojo.products;
import com.calvilor.saimegamall.pojo.promocode;
import com.calvilor.saimegamall.pojo.responsepojo;
import com.calvilor.saimegamall.pojo.sliderimages;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/*


    APIInterface.java

    Description: This interface is core and center of all network call of app,
                 every network call defined here and from here it hits the server



 */
interface APIInterface {



    /**
     * Plain GET with no parameters; the JSON body is parsed into sliderimages.
     */
    @GET("getSliderImages.php")
    Call<sliderimages> getSliderImages();

    /**
     * Several endpoints return classes that are all named Response but live in different packages,
     * so they are written fully qualified to avoid clashing with the imported pojo.Response.
     */
    @GET("getOfferImages.php")
    Call<com.calvilor.saimegamall.pojo.offers.Response> getOfferImages();


    /**
     * The Catid argument travels under the form key "subcategory", so the server sees that key,
     * not the Java parameter name.
     */
    @FormUrlEncoded
    @POST("getsubcategory.php")
    Call<com.calvilor.saimegamall.sliderspojo.Response> getSubcategories(@Field("subcategory") String Catid);

    /**
     * Returns the same loginpojo type as updateprofile, so both calls can be read with the same
     * user fields.
     */
    @FormUrlEncoded
    @POST("Login.php")
    Call<loginpojo> login(@Field("email") String email,@Field("name") String name,@Field("imgurl") String imgurl,@Field("token") String token);

    @FormUrlEncoded
    @POST("getcategories.php")
    Call<categorypojo.Example> getcategories(@Field("ids") String id);

    /**
     * fetchproducts, getproductfromid and fetchSearchProducts all parse into products.productspojo
     * and share one response shape.
     */
    @FormUrlEncoded
    @POST("getproducts.php")
    Call<products.productspojo> fetchproducts(@Field("userid") String id,@Field("cateid") String cateid);


    @FormUrlEncoded
    @POST("getproductdetailsfromid.php")
    Call<products.productspojo> getproductfromid(@Field("id") String id,@Field("userid") String userid );


    /**
     * The file part carries its own form name and filename inside MultipartBody.Part; only the
     * userid part is named here.
     */
    @Multipart
    @POST("upload.php")
    Call<responsepojo> uploadAttachment(@Part MultipartBody.Part file, @Part(
            "userid") RequestBody userid);

    /**
     * Same signature as uploadAttachment; only the server path differs.
     */
    @Multipart
    @POST("uploadproductimage.php")
    Call<responsepojo> uploadfiles(@Part MultipartBody.Part file, @Part(
            "userid") RequestBody userid);

    /**
     * Arguments are positional, so callers must pass them in exactly this order (userid,
     * addressline1, streetaddress, pincode, city, state, contactno, name, district, village), as
     * AddAddress.servicecall does.
     */
    @FormUrlEncoded
    @POST("addaddress.php")
    Call<responsepojo> addadress(
            @Field("userid") String userid,
            @Field("addressline1") String addressline1  ,
            @Field("streetaddress") String streetaddress,
            @Field("pincode") String pincode,@Field("city") String city,
            @Field("state") String state,
            @Field("contactno") String contactno,
            @Field("name") String name,
            @Field("district") String District,
            @Field("village") String Village
    );

    @FormUrlEncoded
    @POST("getaddresses.php")
    Call<addresspojo.Example> fetchaddress(@Field("userid") String id);


    @FormUrlEncoded
    @POST("addproducttocart.php")
    Call<responsepojo> addproducttocart(
            @Field("userid") String userid,
            @Field("productid") String productid  ,
            @Field("quantity") String quantity,
            @Field("imgurl") String imgurl,
            @Field("subcate") String subcate
    );

    /**
     * The three cart-changing calls below return CardPojo.Example, the same type as
     * getcartdetails.
     */
    @FormUrlEncoded
    @POST("deletefromcart.php")
    Call<CardPojo.Example> deletefromcart(
            @Field("userid") String userid,
            @Field("productid") String productid

    );



    @FormUrlEncoded
    @POST("addquantity.php")
    Call<CardPojo.Example> addquantity(
            @Field("userid") String userid,
            @Field("productid") String productid
    );


    @FormUrlEncoded
    @POST("removequnatity.php")
    Call<CardPojo.Example> removequnatity(
            @Field("userid") String userid,
            @Field("productid") String productid
    );

    @FormUrlEncoded
    @POST("getcartproduct.php")
    Call<CardPojo.Example> getcartdetails(@Field("userid") String userid);

    /**
     * All values, including amount, are sent as strings, and the key "usedPormocodeId" is spelled
     * exactly as the server reads it.
     */
    @FormUrlEncoded
    @POST("placeorder.php")
    Call<responsepojo> placeorder(
            @Field("userid") String userid,
            @Field("addid") String Addid,
            @Field("amount") String amount,
            @Field("response") String response,
            @Field("usedPormocodeId") String usedPormocodeId
    );


    @GET("getaboutus.php")
    Call<aboutuspojo.Example> getaboutus();


    @FormUrlEncoded
    @POST("getuserorders.php")
    Call<orderrow.Example> getmyorders(@Field("userid") String userid);


    @FormUrlEncoded
    @POST("getorderdetails.php")
    Call<fullorderpojo.Example> fullorder(@Field("orderid") String orderid);

    @FormUrlEncoded
    @POST("updateprofile.php")
    Call<loginpojo> updateprofile( @Field("email") String email,@Field("name") String name,@Field("imgurl") String imgurl,
                                   @Field("birthday") String birthday,@Field("state") String state,@Field("city") String city);

    @FormUrlEncoded
    @POST("addFeedback.php")
    Call<responsepojo> Addfeedback(
            @Field("name") String name,
            @Field("email") String email  ,
            @Field("userid") String userid,
            @Field("feedback") String feedback
    );

    @FormUrlEncoded
    @POST("fetchSearchProducts.php")
    Call<products.productspojo> fetchSearchProducts(@Field("userid") String userid,@Field("searchquery") String query);

    @FormUrlEncoded
    @POST("removeaddres.php")
    Call<responsepojo> removeaddress(@Field("id") String id);

    /**
     * sendOTP, checkOTP, checkUserStatus and buypointproduct use the imported pojo.Response type.
     */
    @FormUrlEncoded
    @POST("sendOTP.php")
    Call<Response> sendOTP(
            @Field("userid") String userid,
            @Field("contactnumber") String contactno
    );

    @FormUrlEncoded
    @POST("checkotp.php")
    Call<Response> checkOTP(
            @Field("userid") String userid,
            @Field("sentotp") String sentotp
    );

    @GET("getallnotifiations.php")
    Call<com.calvilor.saimegamall.pojo.noificationpojo.Response> getAllNotification();


    @FormUrlEncoded
    @POST("addSellingRequest.php")
    Call<responsepojo> addSellRequest(
            @Field("contactnumber") String contactno,
            @Field("sellingid") String sellingid,
            @Field("quantity") String quantity
    );

    @FormUrlEncoded
    @POST("checkuserstatus.php")
    Call<Response> checkUserStatus(@Field("userid") String userid);


    /**
     * Takes the same fields in the same order as addadress, with the address id added first under
     * the key "addressId".
     */
    @FormUrlEncoded
    @POST("updateAddress.php")
    Call<responsepojo> updateAddress(
            @Field("addressId")String id,
            @Field("userid") String userid,
            @Field("addressline1") String addressline1  ,
            @Field("streetaddress") String streetaddress,
            @Field("pincode") String pincode,@Field("city") String city,
            @Field("state") String state,
            @Field("contactno") String contactno,
            @Field("name") String name,
            @Field("district") String District,
            @Field("village") String Village
            );

    @FormUrlEncoded
    @POST("getofferproducts.php")
    Call<com.calvilor.saimegamall.pojo.PoinsOffer.Response> getofferproducts(@Field("userid") String userid);


    @FormUrlEncoded
    @POST("buypointproduct.php")
    Call<Response> buypointproduct(
            @Field("userid") String userid,
            @Field("productid") String productid,
            @Field("points") String points
    );


    @FormUrlEncoded
    @POST("getpointsdata.php")
    Call<com.calvilor.saimegamall.pointsmodel.Response> getPointsDetails(@Field("userid") String userid);

    @GET("getDistricts.php")
    Call<com.calvilor.saimegamall.pojo.district.Response> getDistricts();

    /**
     * The district name is sent under the capitalised key "District".
     */
    @FormUrlEncoded
    @POST("getCities.php")
    Call<com.calvilor.saimegamall.pojo.cities.Response> getCities(@Field("District") String districtName);


    @FormUrlEncoded
    @POST("getpromocodes.php")
    Call<promocode> getPromocodes(@Field("userid")String userId);

    @FormUrlEncoded
    @POST("getdeliverylocation.php")
    Call<com.calvilor.saimegamall.pojo.locationpojo.Response> getdeliverylocation(@Field("orderid")String orderId);
}
