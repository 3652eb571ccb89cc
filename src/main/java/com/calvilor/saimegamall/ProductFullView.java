/*
 * Product detail screen: it loads one product by the intent's "id" and shows its pictures in a
 * square swipe pager, its name, price and description, and a row of customization choices. Each
 * network call shows the shared progress dialog first and dismisses it in each callback. Buy now
 * adds the item to the cart right away, unless the product requires a picture and none is set. In
 * that case a bottom sheet opens, where cropped pictures are uploaded and their server names are
 * collected in imageurls, with imageuri marking whether any is chosen. The cart request sends
 * those names joined by "|" and the selected customization, then opens the cart screen.
 */
package com.calvilor.saimegamall;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class ProductFullView extends AppCompatActivity {
    /**
     * Product on show. It is first read from the intent's "data" extra, then replaced by the first
     * item of the fetch reply. The chat link, Buy now and the cart request read it.
     */
    products p;
    APIInterface apiInterface;
    @BindView(R.id.pager)
    ViewPager mPager;
    private int currentPage = 0;
    @BindView(R.id.whatsapp)
    ImageView whatsapp;
    /**
     * Customization options. The list starts empty and is set from the fetch reply; it may become
     * null there, which uploaddata checks before indexing it.
     */
    private List<products.Customization> custdata;
    @BindView(R.id.customization)
    RecyclerView customizationRecycle;
    /**
     * Index into custdata of the chosen customization; 0 preselects the first row, and row clicks
     * change it.
     */
    int selected = 0;
    @BindView(R.id.buynow)
    TextView buynow;
    private ProgressDialog pd;
    private SharedPreferences sp;
    /**
     * Server names of uploaded pictures, in upload order. They are shown as thumbnails in the
     * bottom sheet and joined into the cart request.
     */
    ArrayList<String> imageurls;
    DbHelper db;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.description)
    TextView description;
    MyBottomSheetDialog myBottomSheetDialog;
    private CirclePageIndicator indicator;
    /**
     * Binds the views, builds the API client and dialogs, starts the fetch, then wires the bottom
     * sheet, pager size and click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_full_view);
        ButterKnife.bind(this);
        db = new DbHelper(this);
        custdata = new ArrayList<>();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        try {
            // A ClassCastException only leaves p null; the fetch reply sets p either way.
            p = getIntent().getParcelableExtra("data");
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        customizationRecycle.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // The dialog must exist before fetchproductdetails, which shows it at once. It is not
        // cancelable, so the user waits for each reply.
        pd = new ProgressDialog(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pd.setMessage("Please wait.");
        pd.setCancelable(false);
        imageurls = new ArrayList<>();
        sp = Prefmanager.getpref(this);
        // The reply is delivered later on the main thread, after onCreate returns, so indicator
        // and the views assigned below are ready when the callback uses them.
        fetchproductdetails();
        myBottomSheetDialog = MyBottomSheetDialog.getInstance(this);
        // The sheet's upload, done and recycle views are looked up once here; the handlers and
        // adapters below use them.
        upload = myBottomSheetDialog.findViewById(R.id.upload);
        done = myBottomSheetDialog.findViewById(R.id.done);
        recycle = myBottomSheetDialog.findViewById(R.id.recycle);
        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Makes the pager square at the display width, e.g. a 1080 px wide screen gives a 1080 ×
        // 1080 pager.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        mPager.setLayoutParams(params);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recycle.setLayoutManager(linearLayoutManager);
        // The thumbnail adapter reads imageurls directly, so changing the list and calling
        // notifyDataSetChanged refreshes the sheet.
        recycle.setAdapter(new ProductFullView.Recycleadapterclass());
        indicator = findViewById(R.id.indicator);
        db.insertItemId(getIntent().getStringExtra("id"));
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Click-to-chat link carrying product name and price twice, once in English and
                // once built from the mare and jankari strings. The name is URL-encoded, so a "&"
                // or "#" in it cannot cut the text short.
                String productname;
                try {
                    productname = URLEncoder.encode(p.getProductname(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    productname = p.getProductname();
                }
                String url = "https://api.whatsapp.com/send?phone=" + "915550100000";
                url += "&text=Team Corner Store\n";
                url += "I would like to ask about " + productname;
                url += "(" + p.getPrice() + ")";
                url += "\n" + getResources().getString(R.string.mare) + productname;
                url += "(" + p.getPrice() + ")" + getResources().getString(R.string.jankari);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                Log.d("URL", url);
                startActivity(i);
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done needs a picture chosen; imageuri is "" while none is set.
                if (!imageuri.equals("")) {
                    uploaddata();

                } else {
                    Toast.makeText(ProductFullView.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.buynow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Products whose imagerequired is "yes" open the picture sheet first. Otherwise,
                // or once a picture is set, the item goes straight to the cart.
                if (p.getImagerequired().equals("yes") && imageuri.equals("")) {
                    myBottomSheetDialog.show();
                } else {
                    uploaddata();
                }
            }
        });
    }

    /**
     * Sends the shown product to the cart with quantity "1", the user id from preferences ("" when
     * absent), the picture names and a customization id.
     */
    private void uploaddata() {
        pd.show();
        String str = "";
        // Joins the names with "|", e.g. ["a.jpg", "b.jpg"] gives "a.jpg|b.jpg"; an empty list
        // sends "".
        for (int i = 0; i < imageurls.size(); i++) {
            if (i == 0) {
                str = imageurls.get(i);
            } else {
                str += "|" + imageurls.get(i);
            }
        }
        Call<responsepojo> call;
        // With customizations the id of the row at selected is sent, otherwise "0".
        if (custdata != null && custdata.size() != 0) {
            call = apiInterface.addproducttocart(Prefmanager.getpref(this).getString("id", ""), p.getId(), "1", str, custdata.get(selected).getId());
        } else {
            call = apiInterface.addproducttocart(Prefmanager.getpref(this).getString("id", ""), p.getId(), "1", str, "0");
        }
        call.enqueue(new Callback<responsepojo>() {
            @Override
            public void onResponse(Call<responsepojo> call, Response<responsepojo> response) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // A reply without a body, such as an HTTP error, shows its status message and
                // leaves Buy now enabled.
                if (response.body() == null) {
                    Resultdialog.showdialog(response.message(), ProductFullView.this);
                    return;
                }
                // On success Buy now is disabled and greyed, as for a product already in the cart.
                // Then the cart opens and the sheet closes if it is showing.
                buynow.setEnabled(false);
                buynow.setBackgroundColor(getResources().getColor(R.color.textcolorlight));
                startActivity(new Intent(getApplicationContext(), Cart.class));
                Log.d("query", response.body().getResponse());
                if (myBottomSheetDialog.isShowing()) {
                    myBottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<responsepojo> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Resultdialog.showdialog(t.getMessage(), ProductFullView.this);
            }
        });
    }

    /**
     * Asks for the product by the intent's "id" together with the user id from preferences, then
     * fills the screen from the first item of the reply.
     */
    private void fetchproductdetails() {
        pd.show();
        Log.d("datatatata", "ftyu" + getIntent().getStringExtra("id") + "  hj");
        apiInterface.getproductfromid(getIntent().getStringExtra("id"), sp.getString("id", "")).enqueue(new Callback<products.productspojo>() {
            @Override
            public void onResponse(Call<products.productspojo> call, Response<products.productspojo> response) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                try {
                    // A null body or an empty data list throws here and falls to the outer catch,
                    // which closes the screen.
                    p = response.body().getData().get(0);
                    name.setText(p.getProductname());
                    price.setText(p.getPrice() + " ₹");
                    description.setText(p.getDesription());
                    // The pager gets the product's images, and the indicator is linked only after
                    // the adapter is set.
                    mPager.setAdapter(new SlidingImage_Adapter(ProductFullView.this, p.getImages()));
                    indicator.setViewPager(mPager);
                    // custdata must follow the fetched product so uploaddata sends a customization
                    // id that belongs to it.
                    custdata = p.getCustomization();
                    try {
                        if (p.getCustomization() != null)
                            customizationRecycle.setAdapter(new CustomizationAdapter(p.getCustomization()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dot radius of 5 dp in pixels, e.g. 10 px at density 2.0.
                    final float density = getResources().getDisplayMetrics().density;
                    indicator.setRadius(5 * density);
                    // A product already in the cart gets a disabled, greyed Buy now.
                    if (p.getIncart().equals("yes")) {
                        buynow.setEnabled(false);
                        buynow.setBackgroundColor(getResources().getColor(R.color.textcolorlight));
                    } else {
                        buynow.setEnabled(true);
                    }
                } catch (Exception e) {
                    Toast.makeText(ProductFullView.this, "No Product ", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<products.productspojo> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // As for a failed answer above: there is no product to show, so the screen closes.
                Toast.makeText(ProductFullView.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });



    }

    /**
     * Up closes the screen; the item is still passed to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (android.R.id.home == item.getItemId()) {

            finish();
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Horizontal list of customization choices. Binding the selected row also writes its price and
     * a "name - choice" title into the screen's header views.
     */
    private class CustomizationAdapter extends RecyclerView.Adapter<ProductFullView.ViewHolderC> {
        List<products.Customization> customization;

        public CustomizationAdapter(List<products.Customization> customization) {
            this.customization = customization;
        }

        @NonNull
        @Override
        public ProductFullView.ViewHolderC onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductFullView.ViewHolderC(getLayoutInflater().inflate(R.layout.sub_product_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductFullView.ViewHolderC holder, int position) {
            holder.product.setText(customization.get(position).getCustomization());
            // Only the row at selected is highlighted and sets the header. E.g. choosing "Red"
            // priced 250 on "Shirt" shows "250 ₹" and "Shirt - Red".
            if (position == selected) {
                holder.product.setBackground(getResources().getDrawable(R.drawable.dottedbg));
                price.setText(customization.get(position).getPrice() + " ₹");
                name.setText(p.getProductname() + " - " + customization.get(position).getCustomization());
                holder.product.setTextColor(Color.WHITE);
            } else {
                holder.product.setBackground(getResources().getDrawable(R.drawable.reddottedbg));
                name.setTextColor(Color.BLACK);
                holder.product.setTextColor(Color.BLACK);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the clicked position and rebinds every row, so the old highlight
                    // clears and the header follows the new choice.
                    selected = holder.getAdapterPosition();
                    customizationRecycle.getAdapter().notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return customization.size();
        }
    }

    private class ViewHolderC extends RecyclerView.ViewHolder {
        TextView product;

        public ViewHolderC(View itemView) {
            super(itemView);
            product = itemView.findViewById(R.id.text);
        }
    }

    /**
     * "" means no image yet; set to the cropped file's uri on crop, then replaced by the server's
     * reply once the upload finishes. It goes back to "" when no uploaded image is left.
     */
    String imageuri = "";


    /**
     * Shows a picture full screen in a zoomable view inside a dialog that the close button or Back
     * dismisses.
     */
    private void showDialog(String link) {
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(true);
        ImageButton cls = dialog.findViewById(R.id.btnClose);
        ZoomageView imageView = dialog.findViewById(R.id.image1);
        Picasso.get().load(link).placeholder(R.drawable.logo).resize(300, 300).into(imageView);
        cls.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Copies the window attributes, sets both sizes to fill the screen and applies them after
        // the first show, with a transparent background around the picture.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    // Views of the bottom sheet dialog, looked up in onCreate
    TextView upload;
    TextView done;
    RecyclerView recycle;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A successful crop starts the upload and sets imageuri to the local uri at once, before
        // the reply arrives. A successful reply later overwrites it with the server's name.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Log.d("url", String.valueOf(resultUri));
                uploadImage(resultUri.getPath());
                imageuri = resultUri.toString();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error only the message is shown; imageuri and imageurls stay as they
                // were.
                Toast.makeText(ProductFullView.this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads the file at mediaPath as a multipart part named "file", sent with the user id as a
     * second part. The reply's response text is the name that is stored.
     */
    public void uploadImage(String mediaPath) {
        pd.show();
        File file = new File(mediaPath);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        RequestBody key = RequestBody.create(MediaType.parse("multipart/form-data"), Prefmanager.getpref(this).getString("id", ""));
        apiInterface.uploadfiles(body, key).enqueue(new Callback<responsepojo>() {
            @Override
            public void onResponse(Call<responsepojo> call, Response<responsepojo> response) {
                // A reply without a body goes through onFailure with the HTTP message, so
                // dismissal and reset share one path.
                if (response.body() == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                Log.d("result", response.body().getResponse());
                imageuri = response.body().getResponse();
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // The name joins the list sent with the cart request, the thumbnails refresh, and
                // the sheet opens again for more pictures or Done.
                imageurls.add(imageuri);
                recycle.getAdapter().notifyDataSetChanged();
                myBottomSheetDialog.show();
            }

            @Override
            public void onFailure(Call<responsepojo> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                t.printStackTrace();
                Toast.makeText(ProductFullView.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // The crop marked an image chosen; with nothing uploaded there is none.
                if (imageurls.isEmpty()) imageuri = "";
            }
        });
    }

    /**
     * Row holder for one uploaded thumbnail; Butter Knife fills image and remove from the row
     * view.
     */
    class Viewholderclass extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView6)
        ImageView image;
        @BindView(R.id.remove)
        ImageView remove;

        public Viewholderclass(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bottom-sheet thumbnails, one row per entry of imageurls, each with a remove button.
     */
    private class Recycleadapterclass extends RecyclerView.Adapter<ProductFullView.Viewholderclass> {

        @NonNull
        @Override
        public ProductFullView.Viewholderclass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.cartimagerow, parent, false);
            return new ProductFullView.Viewholderclass(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ProductFullView.Viewholderclass holder, int position) {
            // The picture address is the imgurl string resource followed by the stored name,
            // scaled to 300 × 300 with the logo shown while loading.
            Picasso.get().load(getResources().getString(R.string.imgurl) + imageurls.get(position)).placeholder(R.drawable.logo).resize(300, 300).into(holder.image);
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the name from the list sent with the cart request; removing the last
                    // one clears imageuri.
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
    /**
     * Pager adapter for the product pictures. Each page is an image that, when tapped, opens a
     * video link or a zoom dialog.
     */
    public class SlidingImage_Adapter extends PagerAdapter {


        private List<Image> IMAGES;
        private LayoutInflater inflater;
        private Context context;


        public SlidingImage_Adapter(Context context, List<Image> IMAGES) {
            this.context = context;
            this.IMAGES = IMAGES;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned once the pager drops that page.
            container.removeView((View) object);
        }


        @Override
        public int getCount() {
            return IMAGES.size();
        }


        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            // Inflates without attaching, then adds the layout at index 0 and returns the layout
            // itself, which isViewFromObject compares against.
            View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

            final ImageView imageView = imageLayout
                    .findViewById(R.id.image);
            Picasso.get().load(getResources().getString(R.string.imgurl) + IMAGES.get(position).getProductimage()).resize(300, 300).placeholder(R.drawable.logo).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries with isvideo "1" open their url in another app; the others open the
                    // same picture in the zoom dialog.
                    if (IMAGES.get(position).getIsvideo().equals("1")) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(IMAGES.get(position).getUrl())));
                    } else {
                        showDialog(getResources().getString(R.string.imgurl) + IMAGES.get(position).getProductimage());
                    }
                }
            });
            view.addView(imageLayout, 0);

            return imageLayout;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so a page matches only the layout returned for
            // it.
            return view.equals(object);
        }


        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }


        /**
         * No page state is kept across restores: saveState returns null and restoreState ignores
         * what it is given.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }
}
