/*
 * Shows a review screen for the cart and a delivery address passed in the intent, loads the cart
 * lines and totals from the server, and lets the user change quantities, apply a promo code and
 * place the order. onCreate fills the address views and starts the cart request. The getproduct
 * adapter renders each line and sends plus, minus and delete taps to webservicecall, which
 * recreates the activity once its message dialog is acknowledged. The promo dialog from showAlert
 * reports the chosen code through a callback that sets selectedPromocode and hasselectedPromocode.
 * The checkout handler reads these with maintotal and shippingmoney to compute finaltotal, then
 * submitorder either posts a cash-on-delivery order or hands the values to PayActivity.
 */
package com.calvilor.saimegamall;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilor.saimegamall.pojo.CardPojo;
import com.calvilor.saimegamall.pojo.addresspojo;
import com.calvilor.saimegamall.pojo.promocode;
import com.calvilor.saimegamall.pojo.responsepojo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviewOrder extends AppCompatActivity
{
    @BindView(R.id.name) TextView name;
    @BindView(R.id.shipping) TextView shipping;
    @BindView(R.id.addressline1)  TextView addressline1;
    @BindView(R.id.addressline2)  TextView addressline2;
    @BindView(R.id.contactno)  TextView contactno;
    @BindView(R.id.total)  TextView total;
    @BindView(R.id.remove) TextView remove;


    @BindView(R.id.promocode) TextView promocode;
    @BindView(R.id.checkout) TextView checkout;

    /**
     * Cart total exactly as the server returns it, kept as a string and parsed with
     * Double.parseDouble when a promo code is applied or checkout runs; it holds "0" until the
     * cart response arrives.
     */
    String maintotal="0";

    private getproduct p;
    private ListView lv;
    private ProgressDialog pd;
    private SharedPreferences sp;
    private APIInterface apiInterface;
    private addresspojo delp;
    /**
     * Amount sent with the order; it is set only in the payment-choice callback, just before
     * submitorder reads it.
     */
    private String finaltotal;
    /**
     * Shipping charge string from the cart response; checkout adds it to maintotal.
     */
    String shippingmoney;
    /**
     * Set together with hasselectedPromocode by the promo dialog callback; its discount changes
     * the total and its id is sent with the order.
     */
    public promocode.Datum selectedPromocode;


    /**
     * Chooses the total formula at checkout and whether the promo id or "0" is sent. The remove
     * button resets it by recreating the activity, since the new instance starts with the field
     * defaults.
     */
    boolean hasselectedPromocode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_order);
        // The dialog is not cancelable and stays up until the cart callback dismisses it, so the
        // screen cannot be used before the totals exist.
        pd=new ProgressDialog(this);
        pd.setMessage("Please wait.");
        pd.setCancelable(false);
        pd.show();
        // Fills the @BindView fields through PreviewOrder_ViewBinding; the address lines below
        // write to those fields, so binding has to come first.
        ButterKnife.bind(this);
        lv=findViewById(R.id.lv);
        setTitle("Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The caller must put an addresspojo under the "data" extra; its id is later sent as the
        // delivery address of the order.
        delp = getIntent().getExtras().getParcelable("data");
        name.setText(delp.getName());
        addressline1.setText(delp.getAddressline1()+","+delp.getStreetaddress());
        // Joins city, state and pincode with bare commas, e.g. "City,State,123456".
        addressline2.setText(delp.getCity()+","+delp.getState()+","+delp.getPincode());
        contactno.setText(delp.getContactno());
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // The cart is looked up by the user id stored in preferences under "id", with an empty
        // string sent when none is stored. The call is only enqueued after the promo listener is
        // set up.
        final Call<CardPojo.Example> call = apiInterface.getcartdetails(Prefmanager.getpref(PreviewOrder.this).getString("id",""));

        promocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example for the callback below: maintotal "500" and discount "50" show "450.0",
                // because a double minus an int gives a double. The shown value leaves out
                // shipping and drops the rupee prefix that the cart callback set.
                showAlert(new callback() {
                    @Override
                    public void received(promocode.Datum data) {

                        Toast.makeText(PreviewOrder.this, data.getPromocode(), Toast.LENGTH_SHORT).show();
                        selectedPromocode=data;
                        PreviewOrder.this.promocode.setText(selectedPromocode.getPromocode());
                        hasselectedPromocode = true;
                        PreviewOrder.this.remove.setVisibility(View.VISIBLE);
                        // show the cart total minus the promo code discount
                        PreviewOrder.this.total.setText((Double.parseDouble(maintotal)-Integer.parseInt(selectedPromocode.getDiscount()))+"");
                    }
                });
            }
        });
        Log.d("passdata",Prefmanager.getpref(PreviewOrder.this).getString("id",""));
        call.enqueue(new Callback<CardPojo.Example>()
        {
            @Override
            public void onResponse(Call<CardPojo.Example > call, retrofit2.Response<CardPojo.Example> response)
            {
                // A response without a body, such as an HTTP error, is passed to onFailure so that
                // it ends on the same dismiss-and-finish path.
                if (response.body() == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                // The adapter takes an ArrayList, so the list from getData is cast to one.
                ArrayList<CardPojo> data = (ArrayList<CardPojo>) response.body().getData();
                shippingmoney=response.body().getShipping();
                shipping.setText(shippingmoney+" \u20b9");
                p = new getproduct(PreviewOrder.this, data);
                total.setText("\u20b9"+response.body().getFinaltotal());
                // Stores the raw server string rather than the displayed text, so the later
                // arithmetic can parse it without the currency sign.
                maintotal=response.body().getFinaltotal();
                lv.setAdapter(p);

                if(pd.isShowing())
                {
                    pd.dismiss();
                }
            }
            @Override
            public void onFailure(Call<CardPojo.Example> call, Throwable t)
            {
                if(pd.isShowing()) {
                    pd.dismiss();
                }
                // without the cart there is no total to order
                Toast.makeText(PreviewOrder.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Recreating builds a new instance, which drops the chosen promo code and reloads
                // the cart, so the undiscounted total comes back.
                PreviewOrder.this.recreate();
            }
        });
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                sp= Prefmanager.getpref(PreviewOrder.this);
                // The chosen string goes to submitorder, where "cod" posts the order directly and
                // any other choice opens PayActivity.
                Resultdialog.showdialogPaymentSelection(PreviewOrder.this, new OnChoiceSelected() {
                    @Override
                    public void ChoiceSelected(String choice) {

                        if (hasselectedPromocode)
                        {
                            // Example: maintotal "500", shipping "40", discount "50" gives
                            // (500.0+40.0)-50 = 490.0, stored as "490.0". The discount has to be a
                            // whole-number string, because Integer.parseInt throws
                            // NumberFormatException on anything else.
                            finaltotal = ((Double.parseDouble(maintotal) + Double.parseDouble(shippingmoney)) - Integer.parseInt(selectedPromocode.getDiscount()))+"";
                        }else
                        {
                            finaltotal=(Double.parseDouble(maintotal)+Double.parseDouble(shippingmoney))+"";
                        }
                        // No code is passed, so an empty string reaches placeorder and showdialog.
                        submitorder("",choice);
                    }
                });

            }
        });

    }
    /**
     * "plus" and "minus" change the quantity; any other key, which the adapter sends as "delete",
     * removes the product. Only the delete path resets the total text to "0" before the request.
     */
    public void webservicecall(String key, String product_id)
    {
        pd.show();
        Call<CardPojo.Example> call;
        if(key.equals("plus"))
        {
            call = apiInterface.addquantity(Prefmanager.getpref(PreviewOrder.this).getString("id", ""), product_id);
        }else if(key.equals("minus"))
        {
            call = apiInterface.removequnatity(Prefmanager.getpref(PreviewOrder.this).getString("id", ""), product_id);
        }else
        {
            total.setText("0");
            call = apiInterface.deletefromcart(Prefmanager.getpref(PreviewOrder.this).getString("id", ""), product_id);
        }


        call.enqueue(new Callback<CardPojo.Example>() {
            @Override
            public void onResponse(Call<CardPojo.Example> call, retrofit2.Response<CardPojo.Example> response)
            {
                if (response.body() == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                ArrayList<CardPojo> data = (ArrayList<CardPojo>) response.body().getData();
                try
                {
                    // If the server sends no list, data.size() throws and the catch below sends
                    // the user to DrawerActivity with a cleared task. An empty list leaves the old
                    // adapter in place.
                    p = new getproduct(PreviewOrder.this, data);
                    if(data.size()!=0) {
                        lv.setAdapter(p);
                    }
                }catch (Exception e){
                    Intent in = new Intent(PreviewOrder.this, DrawerActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                }
                // Acknowledging the server message recreates the activity, which reloads the cart
                // and totals from scratch and replaces the adapter set above.
                Resultdialog.showdialog(response.body().getMsg(), PreviewOrder.this, new callback2() {
                    @Override
                    public void received() {

                        recreate();
                    }
                });

                    if(pd.isShowing()) {
                        pd.dismiss();
                    }
            }
            @Override
            public void onFailure(Call<CardPojo.Example> call, Throwable t) {
                if(pd.isShowing()) {
                    pd.dismiss();
                }
                Toast.makeText(PreviewOrder.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes this screen the way back does.
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * List adapter over the cart lines. getItem and getItemId return fixed values, so rows are
     * tied to their items only through position in getView.
     */
    class getproduct extends BaseAdapter
    {
        ArrayList<CardPojo> items;
        Context context;

        getproduct(Context context, ArrayList<CardPojo> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewholder h;
            // Rows are inflated once and their views cached in the tag. Recycled rows rebind every
            // text and the image, and get new listeners, so each tap acts on the item now at that
            // position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.cartrow, parent, false);
                h = new viewholder();
                h.name = convertView.findViewById(R.id.name);
                h.pro_id = convertView.findViewById(R.id.pro_id);
                h.discount = convertView.findViewById(R.id.discount);
                h.mrp = convertView.findViewById(R.id.mrp);
                h.productsimage = convertView.findViewById(R.id.productsimage);
                h.proname = convertView.findViewById(R.id.proname);
                h.quantity = convertView.findViewById(R.id.quantity);
                h.price = convertView.findViewById(R.id.price);
                h.prifree = convertView.findViewById(R.id.prifree);
                convertView.setTag(h);

            } else {
                h = (viewholder) convertView.getTag();
            }
            final CardPojo item = items.get(position);
            h.pro_id.setText(item.getArticleid());
            h.quantity.setText(item.getQuantity());
            h.proname.setText(item.getProductname());
            h.mrp.setText(item.getPrice()+" ( * "+item.getQuantity()+")");
            // Line total from integer quantity and price strings, e.g. quantity "3" and price
            // "120" show 360; a decimal price string makes parseInt throw.
            int total = Integer.parseInt(item.getQuantity())*Integer.parseInt(item.getPrice());
            h.price.setText(total+"");
            // Image URL is the imgurl string resource followed by the item's image name; the logo
            // shows while it loads, scaled to 300 by 300.
            Picasso.get().load(getResources().getString(R.string.imgurl) + item.getImage()).placeholder(R.drawable.logo)
                    .resize(300, 300).into(h.productsimage);
            convertView.findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webservicecall("delete", item.getId());
                }
            });
            convertView.findViewById(R.id.plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webservicecall("plus", item.getId());
                }
            });
            convertView.findViewById(R.id.minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity is compared as text, so a line at "1" is not decremented; removing
                    // it is left to the delete icon.
                    if(!item.getQuantity().equals("1"))
                    {
                        webservicecall("minus", item.getId());
                    }else
                    {

                        Toast.makeText(PreviewOrder.this, "Minimum Quantity is 1", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            return convertView;
        }

        class viewholder {
            TextView cart, name, proname, mrp, discount, more, quantity, pro_id, price;
            ImageView productsimage;
            LinearLayout prifree;
        }
    }

    /**
     * code is passed through to placeorder. The promo id, or "0" without a promo, goes both into
     * the request and into the PayActivity extras.
     */
    private void submitorder(String code,final String choice)
    {
        pd.show();
        final Call<responsepojo> call;
        final String id;
        if(hasselectedPromocode)
        {
            call =apiInterface.placeorder(Prefmanager.getpref(PreviewOrder.this).getString("id",""),delp.getId(),finaltotal,code,selectedPromocode.getId());
            id=selectedPromocode.getId();
        }
        else {
            call = apiInterface.placeorder(Prefmanager.getpref(PreviewOrder.this).getString("id", ""), delp.getId(), finaltotal, code,"0");
            id="0";
        }
        Log.d("PassedValues",Prefmanager.getpref(PreviewOrder.this).getString("id","")+" "+delp.getId()+" "+finaltotal+" "+code+" 0");

        // The placeorder call is built in both branches but enqueued only for "cod". For other
        // choices, PayActivity gets the same values as extras: "first" user id, "second" address
        // id, "third" amount and "fourth" promo id.
        if (choice.equals("cod"))
        {
            call.enqueue(new Callback<responsepojo>() {
                @Override
                public void onResponse(Call<responsepojo> call, retrofit2.Response<responsepojo> response)
                {
                    // A missing body goes to onFailure, which dismisses the progress dialog and
                    // shows the error.
                    if (response.body() == null) {
                        onFailure(call, new Exception(response.message()));
                        return;
                    }
                    if(pd.isShowing())
                    {
                        pd.dismiss();
                    }
                    showdialog(code);

                }

                @Override
                public void onFailure(Call<responsepojo> call, Throwable t)
                {
                    if(pd.isShowing())
                    {
                        pd.dismiss();
                    }
                    Toast.makeText(PreviewOrder.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        }else {
            // online payment: the order is placed from the payment screen
            startActivity(new Intent(getApplicationContext(), PayActivity.class).putExtra("amount", finaltotal).putExtra("first", Prefmanager.getpref(PreviewOrder.this).getString("id", "")).putExtra("second", delp.getId()).putExtra("third", finaltotal).putExtra("fourth", id).putExtra("contactno", delp.getContactno()));
            // No request runs on this branch, so the progress dialog is closed as soon as
            // PayActivity is started.
            pd.dismiss();
        }
    }
    /**
     * Confirmation dialog that cannot be cancelled, so its button is the only way out. That button
     * goes to DrawerActivity with the task cleared and finishes this screen, so back cannot return
     * to the order just placed.
     */
    public void showdialog(String code)
    {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.alertlayout);
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView status,orderid;
        status=dialog.findViewById(R.id.status);
        orderid=dialog.findViewById(R.id.orderid);
        status.setText("વસ્તુ/સર્વિસ મળે ત્યારે રોકડા રૂપિયા આપવા");
        dialog.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                Intent in = new Intent(PreviewOrder.this, DrawerActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Opens the promo dialog at once with its progress bar, then fetches the user's promo codes
     * and fills the list. c is handed to every row so that a tap reports the chosen code back to
     * the caller.
     */
    public void showAlert(callback c)
    {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.promocodesalert);
        dialog.setCancelable(true);

        ImageView exit=dialog.findViewById(R.id.exit);
        final ListView promocodelist=dialog.findViewById(R.id.promocodelist);
        final TextView message=dialog.findViewById(R.id.message);
        final ProgressBar progress=dialog.findViewById(R.id.progress);

        Call<promocode> call1 = apiInterface.getPromocodes(Prefmanager.getpref(PreviewOrder.this).getString("id",""));

        call1.enqueue(new Callback<promocode>() {
            @Override
            public void onResponse(Call<promocode> call, Response<promocode> response)
            {
                progress.setVisibility(View.GONE);

                // A null body or null list throws here and is caught, showing the same message as
                // an empty list.
                try
                {
                    if(response.body().getData().size()==0)
                    {
                        message.setVisibility(View.VISIBLE);
                    }else
                    {
                        promocodelist.setAdapter(new CustomListAdapter(response.body().getData(),c,dialog));
                    }
                }
                catch (Exception e)
                {
                    message.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<promocode> call, Throwable t)
            {
                progress.setVisibility(View.GONE);
                message.setVisibility(View.VISIBLE);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Promo code list for the dialog; each row shows a code and its description.
     */
    private class CustomListAdapter extends BaseAdapter
    {
        List<promocode.Datum> data;
        callback c;
        Dialog dialog;
        public CustomListAdapter(List<promocode.Datum> data,callback c,Dialog dialog)
        {
            this.data = data;
            this.c= c;
            this.dialog = dialog;
        }
        @Override
        public int getCount()
        {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Rows are not recycled: each call inflates a fresh view.
            convertView = getLayoutInflater().inflate(R.layout.promocodelayout, parent, false);
            TextView title = convertView.findViewById(R.id.title);
            TextView description = convertView.findViewById(R.id.description);
            description.setText(data.get(position).getDescription());
            title.setText(data.get(position).getPromocode());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // The caller gets the code before the dialog closes.
                    c.received(data.get(position));
                    dialog.dismiss();
                }
            });
            return convertView;
        }
    }

}
