/*
 * Shows one product fetched by the id passed in the launching intent, with an image pager, name,
 * price, description and an optional customization list, and lets the user add it to the cart.
 * Adding goes through uploaddata. When the product requires an image and none is in place, buy now
 * opens a bottom sheet instead; cropped images return through onActivityResult, are uploaded by
 * uploadImage and are collected in imageurls for the sheet's thumbnail list. The callbacks share
 * p, imageuri and imageurls, and p is null until the product response has arrived.
 */
package com.calvilor.saimegamall;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilor.saimegamall.pojo.Image;
import com.calvilor.saimegamall.pojo.products;
import com.calvilor.saimegamall.pojo.responsepojo;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductFullViewNew extends AppCompatActivity {
    /**
     * Local database, used here only to record the product id as visited.
     */
    DbHelper db;
    @BindView(R.id.pager)
    ViewPager mPager;
    private int currentPage = 0;
    /**
     * Product id from the intent extra "id", sent in the product request; it is not the user id
     * kept in prefs under the same key.
     */
    String productid;
    APIInterface apiInterface;
    private CirclePageIndicator indicator;
    products p;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.description)
    TextView description;
    /**
     * One blocking progress dialog shared by the product, cart and upload requests; each callback
     * dismisses it only if it is still showing.
     */
    private ProgressDialog pd;
    @BindView(R.id.buynow)
    TextView buynow;
    private SharedPreferences sp;
    @BindView(R.id.whatsapp)
    ImageView whatsapp;

    /**
     * Views of the bottom sheet, looked up from the sheet rather than from the activity layout, so
     * ButterKnife does not bind them.
     */
    TextView upload,done;
    RecyclerView recycle;
    /**
     * Empty means no image yet; both "done" and "buy now" test against "". After a crop it holds
     * the local URI, and after a successful upload it holds the server's response string. It goes
     * back to "" when no uploaded image is left.
     */
    String imageuri = "";
    /**
     * Server names of the uploaded images in upload order; the sheet's thumbnail list shows them
     * and uploaddata joins them for the cart request.
     */
    ArrayList<String>imageurls;
    MyBottomSheetDialog myBottomSheetDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_full_view);
        db = new DbHelper(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        productid = getIntent().getStringExtra("id");
        pd = new ProgressDialog(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pd.setMessage("Please wait.");
        pd.setCancelable(false);
        imageurls = new ArrayList<>();
        sp = Prefmanager.getpref(this);
        // The request is only enqueued here. Retrofit delivers its callback on the main thread
        // after onCreate returns, so the views bound below are set by the time the callback uses
        // them.
        fetchproductdetails();
        myBottomSheetDialog = MyBottomSheetDialog.getInstance(this);
        upload = myBottomSheetDialog.findViewById(R.id.upload);
        done = myBottomSheetDialog.findViewById(R.id.done);
        recycle = myBottomSheetDialog.findViewById(R.id.recycle);

        // Binds the @BindView fields through the generated ProductFullViewNew_ViewBinding; the
        // pager and text views are null before this line.
        ButterKnife.bind(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Makes the pager a square as wide as the display, e.g. 1080 by 1080 pixels on a screen
        // 1080 pixels wide.
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width, width);
        mPager.setLayoutParams(parms);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);
        recycle.setLayoutManager(layoutManager);
        // The adapter reads imageurls directly, so every change to that list must be followed by
        // notifyDataSetChanged.
        recycle.setAdapter(new Recycleadapterclass());
        indicator = findViewById(R.id.indicator);
        // record this product as visited
        db.insertItemId(getIntent().getStringExtra("id"));

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // currentPage follows the page index reported while the user drags the pager.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message repeats the name and price twice, once plain and once between
                // R.string.mare and R.string.jankari. p must already be loaded when this is
                // tapped. The name is URL-encoded, so a "&" or "#" in it cannot cut the text short.
                String productname;
                try {
                    productname = URLEncoder.encode(p.getProductname(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    productname = p.getProductname();
                }
                String url = "https://api.whatsapp.com/send?phone=" + "910000000000" + "&text=Team Example Store\n";
                url = url + "I would like to ask about " + productname;
                url = url + "(" + p.getPrice() + ")";
                url = url + "\n" + getResources().getString(R.string.mare) + productname;
                url = url + "(" + p.getPrice() + ")" + getResources().getString(R.string.jankari);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                Log.d("URL", url);
                startActivity(i);

            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!imageuri.equals("")){
                    uploaddata();
                }
                else {
                    Toast.makeText(ProductFullViewNew.this,"Please Select Image",Toast.LENGTH_SHORT).show();
                }
            }
        });


        findViewById(R.id.buynow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "yes" makes the image mandatory. Any other value, or an
                // image already chosen, adds the product straight away with whatever images have
                // been uploaded, possibly none.
                if(p.getImagerequired().equals("yes") && imageuri.equals("")){
                    myBottomSheetDialog.show();
                }
                else {
                    uploaddata();
                }

            }
        });

    }

    private void uploaddata() {

        pd.show();
        // Joins imageurls with "|", e.g. [a.jpg, b.jpg] gives "a.jpg|b.jpg" and a single entry
        // gives just that entry; an empty list leaves "", so the request carries no images.
        String imageurl = "";
       for(int i=0;i<imageurls.size();i++){
           if(i==0){
               imageurl = imageurls.get(i);
           }else {
               imageurl = imageurl+"|"+imageurls.get(i) ;
           }
       }

        // Sends the user id saved in prefs ("" when absent), the loaded product's id, the fixed
        // strings "1" and "0", and the joined image names.
        apiInterface.addproducttocart(Prefmanager.getpref(ProductFullViewNew.this).getString("id", ""),
                p.getId(), "1",imageurl,"0").enqueue(new Callback<responsepojo>() {
            @Override
            public void onResponse(Call<responsepojo> call, Response<responsepojo> response) {
                if (pd.isShowing())
                    pd.dismiss();
                // A missing body, as with an error status, shows the response message and leaves
                // buy now enabled and any open sheet showing, so the user can retry.
                if (response.body() == null) {
                    Resultdialog.showdialog(response.message(), ProductFullViewNew.this);
                    return;
                }
                // Once the add is answered, buy now is disabled and greyed, the same as for a
                // product already in the cart.
                buynow.setEnabled(false);
                buynow.setBackgroundColor(getResources().getColor(R.color.textcolorlight));
                // The cart screen opens on top of this one; this activity is not finished, so
                // going back returns here with buy now disabled.
                startActivity(new Intent(getApplicationContext(), Cart.class));
                Log.d("query", response.body().getResponse());
                if(myBottomSheetDialog.isShowing()){
                    myBottomSheetDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<responsepojo> call, Throwable t) {
                if (pd.isShowing())
                    pd.dismiss();
                Resultdialog.showdialog(t.getMessage(),ProductFullViewNew.this);
            }
        });
    }

    /**
     * Loads product productid for the user id stored in prefs ("" when absent). Only the first
     * element of data is used.
     */
    private void fetchproductdetails() {
        pd.show();
        Log.d("calle", "yes");
        apiInterface.getproductfromid(productid,sp.getString("id","")).enqueue(new Callback<products.productspojo>() {
            @Override
            public void onResponse(Call<products.productspojo> call, Response<products.productspojo> response) {
                try {
                    if(pd.isShowing()){
                        pd.dismiss();
                    }
                    // An empty data list or a null body throws here, and the catch below shows
                    // "Error" and closes the screen.
                    p = response.body().getData().get(0);
                    name.setText(p.getProductname());
                    // The price text gets a space and the currency sign appended, e.g. "499"
                    // becomes "499 ₹".
                    price.setText(p.getPrice()+" \u20b9");
                    description.setText(p.getDesription());
                    // setViewPager on the indicator needs the pager's adapter already set, so
                    // these two lines must stay in this order.
                    mPager.setAdapter(new SlidingImage_Adapter(ProductFullViewNew.this, p.getImages()));
                    indicator.setViewPager(mPager);
                    // The customization row is set up only when the list is present; otherwise
                    // that view keeps no adapter.
                    if (p.getCustomization() != null) {
                        RecyclerView customization = findViewById(R.id.customization);
                        customization.setLayoutManager(new LinearLayoutManager(ProductFullViewNew.this, LinearLayoutManager.HORIZONTAL, false));
                        customization.setAdapter(new CustomizationAdapter(p.getCustomization()));
                    }
                    final float density = getResources().getDisplayMetrics().density;
                    // The radius is 5 dp converted to pixels, e.g. 10 pixels at density 2.
                    indicator.setRadius(5 * density);
                    // Exactly "yes" means the product is already in the cart, so buy now is
                    // disabled and greyed; any other value enables it without resetting its color.
                    if(p.getIncart().equals("yes")){
                        buynow.setEnabled(false);
                        buynow.setBackgroundColor(getResources().getColor(R.color.textcolorlight));
                    }else {
                        buynow.setEnabled(true);
                    }

                } catch (Exception e) {
                    Toast.makeText(ProductFullViewNew.this,"Error",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<products.productspojo> call, Throwable t) {
                // As for a failed answer above: with no product p, the screen closes.
                if(pd.isShowing()){
                    pd.dismiss();
                }
                Toast.makeText(ProductFullViewNew.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Pager adapter with one page per product image, built on demand from the list it is given.
     */
    public class SlidingImage_Adapter extends PagerAdapter {

        private List<Image> IMAGES;
        private LayoutInflater inflater;
        private Context context;

        public SlidingImage_Adapter(Context context, List<Image> Images) {
            this.context = context;
            this.IMAGES = Images;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return IMAGES.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View imageLayout = inflater.inflate(R.layout.slidingimages_layout, container, false);
            ImageView imageView = imageLayout.findViewById(R.id.image);
            // Each page loads the base URL from R.string.imgurl plus the image's name, scaled to
            // 300 by 300, with the logo shown until it arrives.
            Picasso.get().load(getResources().getString(R.string.imgurl) + IMAGES.get(position).getProductimage())
                    .resize(300, 300).placeholder(R.drawable.logo).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An entry whose isvideo is "1" opens its url in an outside viewer; any other
                    // value shows the full image in the zoom dialog.
                    if (IMAGES.get(position).getIsvideo().equals("1")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(IMAGES.get(position).getUrl())));
                    }
                    else{
                        showDialog(getResources().getString(R.string.imgurl) +IMAGES.get(position).getProductimage());
                    }
                }
            });


            container.addView(imageLayout, 0);
            return imageLayout;
        }




        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so a page matches its key object only
            // when they are the same view.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores what it is given.
            return null;
        }

    }

    /**
     * Shows url in a full-screen dialog with a transparent background, a zoomable image and a
     * close button; because the dialog is cancelable, back also closes it.
     */
    private void showDialog(String url){
        final Dialog nagDialog = new Dialog(this);

        nagDialog.setContentView(R.layout.custom_dialog);
        nagDialog.setCancelable(true);
        ImageButton btnClose = nagDialog.findViewById(R.id.btnClose);
        ZoomageView imageView = nagDialog.findViewById(R.id.image1);

        Picasso.get().load(url)
                .placeholder(R.drawable.logo).resize(300,300).into(imageView);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nagDialog.dismiss();
            }
        });
        // The window attributes are copied, set to match the parent in both directions, and
        // applied after the dialog is shown.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(nagDialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        nagDialog.show();
        nagDialog.getWindow().setAttributes(wmlp);
        nagDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        nagDialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action bar's up arrow, enabled in onCreate, closes this screen; the item is still
        // passed to the superclass.
        if (android.R.id.home == id) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class ViewHolderC extends RecyclerView.ViewHolder{
        TextView product;

        public ViewHolderC(View itemView) {
            super(itemView);
            product = itemView.findViewById(R.id.text);
        }
    }

    /**
     * Shows each customization entry as one text row in the horizontal list set up in
     * fetchproductdetails.
     */
    private class CustomizationAdapter extends RecyclerView.Adapter<ViewHolderC>{
        List<products.Customization> customization;

        public CustomizationAdapter(List<products.Customization> customization) {
            this.customization = customization;
        }

        @NonNull
        @Override
        public ViewHolderC onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolderC(getLayoutInflater().inflate(R.layout.sub_product_layout,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderC holder, int position) {
            holder.product.setText(customization.get(position).getCustomization());
        }

        @Override
        public int getItemCount() {
            return customization.size();
        }
    }

    /**
     * Thumbnail row of the bottom sheet's image list; ButterKnife fills image and remove through
     * the generated binding for this class.
     */
    class Viewholderclass extends RecyclerView.ViewHolder{

        public Viewholderclass(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @BindView(R.id.imageView6)
        ImageView image;
        @BindView(R.id.remove)
        ImageView remove;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A successful crop starts the upload and sets imageuri to the local URI at once. A failed
        // upload clears it again unless an earlier image is uploaded.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Log.d("url", String.valueOf(resultUri));
                // uploadImage gets the file path, while imageuri keeps the full URI string. The
                // upload is asynchronous, so this assignment happens before its callback can
                // replace the value.
                uploadImage(resultUri.getPath());
                imageuri = resultUri.toString();


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is only reported; imageuri keeps its value.
                Exception error = result.getError();
                Toast.makeText(ProductFullViewNew.this,error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads one local image file as the multipart part "file", together with the user id from
     * prefs, and on success records the returned server name for the cart request.
     */
    public void uploadImage(String file) {
        pd.show();
        File nf = new File(file);
        MultipartBody.Part sendfile = MultipartBody.Part.createFormData("file", nf.getName(),
                RequestBody.create(MediaType.parse("image/*"), nf));
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"),
                Prefmanager.getpref(ProductFullViewNew.this).getString("id", ""));

        apiInterface.uploadfiles(sendfile, id).enqueue(new Callback<responsepojo>() {
            @Override
            public void onResponse(Call<responsepojo> call, Response<responsepojo> response) {
                if (response.body() == null) {
                    // A missing body is routed into the same failure path, so the toast shows the
                    // response message.
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                Log.d("result", response.body().getResponse());
                imageuri = response.body().getResponse();
                if (pd.isShowing())
                    pd.dismiss();
                // Adding the name and refreshing the adapter shows the new thumbnail, and the
                // sheet is shown again after each successful upload.
                imageurls.add(imageuri);
                recycle.getAdapter().notifyDataSetChanged();
                myBottomSheetDialog.show();
            }

            @Override
            public void onFailure(Call<responsepojo> call, Throwable t) {
                if (pd.isShowing())
                    pd.dismiss();
                t.printStackTrace();
                Toast.makeText(ProductFullViewNew.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                // With no earlier upload in the list, imageuri goes back to "", so done and buy
                // now treat the image as missing.
                if (imageurls.isEmpty()) imageuri = "";
            }
        });
    }

    /**
     * Feeds the sheet's horizontal thumbnail list straight from imageurls, using the same base URL
     * and 300 by 300 size as the pager pages.
     */
    private class Recycleadapterclass extends RecyclerView.Adapter<Viewholderclass>{

        @NonNull
        @Override
        public Viewholderclass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.cartimagerow,parent,false);
            return new Viewholderclass(v);
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholderclass viewholderclass, final int position) {
            Picasso.get().load(getResources().getString(R.string.imgurl)+imageurls.get(position))
                    .placeholder(R.drawable.logo).resize(300,300).into(viewholderclass.image);
            viewholderclass.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time. notifyDataSetChanged below rebinds every
                    // row, so each listener gets its current position again; e.g. after item 0 of
                    // three is removed, the old item 1 is rebound as 0.
                    imageurls.remove(position);
                    if (imageurls.isEmpty()) imageuri = "";
                    recycle.getAdapter().notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return imageurls.size();
        }
    }
}
