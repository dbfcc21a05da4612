/*
 * Binds each EventModel in a list shared with the caller to one row of item_event_people_list,
 * showing avatar, name and profession and hiding the registration code, price type and price lines
 * when their values are empty. Tapping a row opens NewProfileActivity for that person. The caller
 * changes the list in place and must notify the adapter, since both hold the same instance.
 */
package com.quaroza.android.events;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<EventModel> events;
    Context context;
    private MyHelper helper = new MyHelper();

    public PeopleAdapter(ArrayList<EventModel> events, Context context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventModel e = events.get(position);

        MyHelper.glideImage(context, e.getStrPersonImage(), ((PersonViewHolder) holder).avatar);
        ((PersonViewHolder) holder).nameText.setText(helper.capitalize(e.getStrPersonName()));
        ((PersonViewHolder) holder).professionText.setVisibility(View.VISIBLE);
        ((PersonViewHolder) holder).professionText.setText("Profession: " + e.getStrPersonAccountType());
        ((PersonViewHolder) holder).regCodeText.setVisibility(View.VISIBLE);
        // An empty register code hides the line; a code such as "R12" reads "Paid Event Id: R12".
        // Calling equals on these values needs them non-null.
        if (!e.getStrRegisterCode().equals(""))
            ((PersonViewHolder) holder).regCodeText.setText("Paid Event Id: " + e.getStrRegisterCode());
        else ((PersonViewHolder) holder).regCodeText.setVisibility(View.GONE);
        ((PersonViewHolder) holder).eventTypeText.setVisibility(View.VISIBLE);
        if (!e.getStrPriceType().equals(""))
            ((PersonViewHolder) holder).eventTypeText.setText("Price Type: " + e.getStrPriceType());
        else ((PersonViewHolder) holder).eventTypeText.setVisibility(View.GONE);
        ((PersonViewHolder) holder).priceText.setVisibility(View.VISIBLE);
        if (!e.getStrPricePaid().equals(""))
            ((PersonViewHolder) holder).priceText.setText("Price: Rs " + e.getStrPricePaid());
        else ((PersonViewHolder) holder).priceText.setVisibility(View.GONE);

        ((PersonViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewProfileActivity.class);
                intent.putExtra("memberApiKey", e.getStrAllApiKey());
                intent.putExtra("memberName", e.getStrPersonName());
                intent.putExtra("from", "");
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each position its own view type, so RecyclerView keeps
        // separate pools and creates a new holder for every distinct position instead of reusing
        // rows across positions.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout; the cast in onBindViewHolder holds because this
        // adapter creates only PersonViewHolder.
        View requestView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_people_list, parent, false);
        return new PersonViewHolder(requestView);
    }


    class PersonViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nameText;
        TextView professionText;
        TextView regCodeText;
        TextView eventTypeText;
        TextView priceText;
        ConstraintLayout itemLayout;

        public PersonViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.my_image_view);
            nameText = itemView.findViewById(R.id.my_name);
            professionText = itemView.findViewById(R.id.my_profession);
            regCodeText = itemView.findViewById(R.id.tv_my_reg_code);
            eventTypeText = itemView.findViewById(R.id.tv_event_type);
            priceText = itemView.findViewById(R.id.tv_event_price);
            itemLayout = itemView.findViewById(R.id.con_lay_people_list);

        }
    }

}
