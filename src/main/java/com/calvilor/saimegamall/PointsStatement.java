/*
 * Shows the user's points total and a list of point transactions, loaded by getPointsDetails for
 * the user id stored in the "pref" preferences. The adapter reads the activity's data field
 * directly, not its own copy. The response callback therefore swaps in the server's list and calls
 * notifyDataSetChanged to redraw the rows. Credits and debits are told apart by their transaction
 * type.
 */
package com.calvilor.saimegamall;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilor.saimegamall.pointsmodel.Response;
import com.calvilor.saimegamall.pointsmodel.transaction;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class PointsStatement extends AppCompatActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.points)
    TextView points;

    private APIInterface apiInterface;
    /**
     * Shared by the callback and the adapter. It starts as an empty list and is replaced wholesale
     * by the server's list, which may be null.
     */
    private List<transaction> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_statement);

        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(manager);

        // Starts empty so that the adapter attached next reports zero rows until the server
        // answers.
        data = new ArrayList<>();

        list.setAdapter(new CustomAdapter());

        apiInterface = APIClient.getClient().create(APIInterface.class);

        SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);

        apiInterface.getPointsDetails(sp.getString("id", "")).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // With no body, the total label and the empty list stay as they are.
                if (response.body() == null) return;
                points.setText(response.body().getTotalpoins());
                // Replaced even when null; getItemCount then gives 0, so skipping the notify
                // leaves the list unchanged.
                data = response.body().getData();
                if (data != null) {
                    list.getAdapter().notifyDataSetChanged();
                }
            }

            // Failures are ignored, so no error is shown.
            @Override
            public void onFailure(Call<Response> call, Throwable t) {

            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class CustomAdapter extends RecyclerView.Adapter<MyViewholder> {

        @NonNull
        @Override
        public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewholder(getLayoutInflater().inflate(R.layout.pointsrow, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewholder holder, int position) {

            // Type "c" is a credit, shown in green with "+". Any other type is a debit, shown in
            // red with "-". For example, credits "50" with type "c" shows "+50".
            if (data.get(position).getTransactionType().equals("c")) {
                holder.amount.setTextColor(getResources().getColor(R.color.green));
                holder.amount.setText("+" + data.get(position).getCredits());
            } else{
                holder.amount.setText("-" + data.get(position).getCredits());
                holder.amount.setTextColor(getResources().getColor(R.color.red));
            }
            holder.note.setText(data.get(position).getNote());

        }

        @Override
        public int getItemCount() {
            // the server may send no transaction list
            return data == null ? 0 : data.size();
        }
    }

    /**
     * Holds the amount and note views, which are looked up once when the row is created.
     */
    private class MyViewholder extends RecyclerView.ViewHolder {

        TextView amount, note;

        public MyViewholder(@NonNull View itemView) {
            super(itemView);

            amount = itemView.findViewById(R.id.amount);
            note = itemView.findViewById(R.id.note);

        }
    }

}
