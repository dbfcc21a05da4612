/*
 * Shows incoming friend requests as rows with a name, a position line, an avatar and accept and
 * reject buttons, and sends the user's answer to the server. Binding a row attaches three click
 * handlers: accept and reject each post the requester's key with Volley, and tapping the row opens
 * that person's profile. A successful reply removes the matching entry from the list, saves the
 * new count, and sends local broadcasts that make the hosting screen fetch the pending list again.
 * The list reference is shared with whoever built the adapter until filterList swaps it.
 */
package com.quaroza.android.sync;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingAdapter extends RecyclerView.Adapter<PendingAdapter.MyViewHolder> {

    private final Context context;
    private final String tag=PendingAdapter.class.getSimpleName();
    /**
     * Starts as the caller's own list object, so removals after an accept or reject also shrink
     * the caller's list; after filterList it points to the filtered list instead.
     */
    private List<SyncRequestModel> items;
    private final ColorGenerator colorGenerator=ColorGenerator.MATERIAL;
    /**
     * Set in onCreateViewHolder rather than in the constructor; the click handlers and
     * refreshCounts read it, and they can only run once a holder exists, so it is set by then.
     */
    private MySharedPreference sharedPreference;

    public PendingAdapter(Context context, List<SyncRequestModel> items) {
        this.context=context;
        this.items=items;
    }

    /**
     * Swaps the list reference rather than copying into it, then redraws every row; passing the
     * full list back restores the unfiltered view.
     */
    public void filterList(List<SyncRequestModel> filterList) {
        items=filterList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SyncRequestModel item = items.get(position);
        // The displayed name is title-cased, so "anna MARIE" is shown as "Anna Marie".
        holder.pendingItemName.setText(toTitleCase(item.getUserApi()));
        holder.pendingItemProfession.setText(item.getPosition());
        // The button is disabled before sending so repeated taps cannot post the same answer twice
        // while a reply is pending; the reply handlers enable it again.
        holder.acceptRequest.setOnClickListener(v -> {
            holder.acceptRequest.setEnabled(false);
            sendAcceptRequest(item.getName(),sharedPreference.getUid(),holder.getAdapterPosition(),holder);
        });
        holder.rejectRequestImageView.setOnClickListener(v -> {
            holder.rejectRequestImageView.setEnabled(false);
            sendRejectRequest(item.getName(),sharedPreference.getUid(),holder.getAdapterPosition(),holder);
        });
        // The row's key and display name travel as extras; the key is the same one that accept and
        // reject post to the server.
        holder.pendingParentLayout.setOnClickListener(v -> {
            Intent friendPendingIntent=new Intent(context, NewProfileActivity.class);
            friendPendingIntent.putExtra("memberApiKey",item.getName());
            friendPendingIntent.putExtra("memberName",item.getUserApi());
            friendPendingIntent.putExtra("from","");
            context.startActivity(friendPendingIntent);
        });
        // An empty picture value gets a round 60x60 letter avatar built from the first character
        // of the name, so the name must be non-empty in that case. The colour comes from
        // getRandomColor on each bind, so it can change when the row is rebound. Any other value
        // is handed to MyHelper.glideImage with the image view.
        if (item.getApiKey().matches("")){
            String nameLetter=item.getUserApi().substring(0,1).toUpperCase();
            TextDrawable textDrawable=TextDrawable.builder().beginConfig().width(60).height(60).endConfig().buildRound(nameLetter,colorGenerator.getRandomColor());
            holder.pendingItemImageView.setImageDrawable(textDrawable);
        }else{
            MyHelper.glideImage(context,item.getApiKey(),holder.pendingItemImageView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the same position; onCreateViewHolder ignores the value and always inflates
        // the same layout.
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        sharedPreference=MySharedPreference.getInstance(context);
        final View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending,parent,false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pending_parent_layout)
        ConstraintLayout pendingParentLayout;
        @BindView(R.id.pending_item_image_view)
        CircleImageView pendingItemImageView;
        @BindView(R.id.pending_item_name)
        TextView pendingItemName;
        @BindView(R.id.pending_item_profession)
        TextView pendingItemProfession;
        @BindView(R.id.accept_image_view)
        ImageView acceptRequest;
        @BindView(R.id.reject_image_view)
        ImageView rejectRequestImageView;
        MyViewHolder(View v){
            super(v);
            ButterKnife.bind(this,v);
        }

    }


    /**
     * The Authorization header carries the apiKey argument, which the click handler fills with the
     * stored uid, and the form body carries only friendApiKey. Volley runs both callbacks on the
     * main thread, so they can change the list and the views directly.
     */
    private void sendRejectRequest(final String friendApiKey, final String apiKey, int adapterPosition, MyViewHolder holder) {
        StringRequest jsonObjectRequest=new StringRequest(
                Request.Method.POST,
                "https://www.appserver.example/apis/index/reject",
                response -> {
                    if (response!=null){
                        Log.d(tag,"response value for reject friend request --->>>"+response);
                        handleRejectResponse(response,indexOfRequest(friendApiKey),holder);
                    }
                },
                error -> {
                    // On a network or server error the list is left as it is and the reject button
                    // becomes tappable again, so the user can retry.
                    Log.d(tag,"some error occured..please try again later.."+ error);
                    Toast.makeText(context, "some error occured..."+ error,Toast.LENGTH_LONG).show();
                    holder.rejectRequestImageView.setEnabled(true);
                }
        ){
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params=new HashMap<>();
                params.put("friendApiKey",friendApiKey);

                Log.d(tag,"params value for fetch friend chat list-->"+params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders(){
                HashMap<String, String> header=new HashMap<>();
                header.put("Authorization",apiKey);
                Log.d(tag,"header value is-->>"+header.keySet());
                return header;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest,"jsonObjectRequest");
    }
    /**
     * Linear scan by key with Objects.equals, so a null key compares without throwing. It returns
     * the first match or -1; for example, with keys [a, b, b] a search for b gives 1.
     */
    private int indexOfRequest(String friendApiKey) {
        for (int i=0;i<items.size();i++) {
            if (Objects.equals(items.get(i).getName(),friendApiKey)) return i;
        }
        return -1;
    }

    /**
     * Upper-cases the first letter and lower-cases the rest of each run of ASCII letters, and
     * copies every other character unchanged. For example, "o'BRIEN jr" becomes "O'Brien Jr",
     * because the apostrophe ends one run and starts another. CASE_INSENSITIVE lets [a-z] match
     * capitals too, but without UNICODE_CASE a letter such as é is not matched and is copied as
     * is.
     */
    private String toTitleCase(String inputString) {
        // Initialize a StringBuffer to build the result
        StringBuffer resultBuffer = new StringBuffer();

        // Create a Matcher to find sequences of alphabetic characters
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputString);

        // Iterate through the matches
        while (matcher.find()) {
            // Append the uppercase of the first character and lowercase of the rest to the result buffer
            matcher.appendReplacement(resultBuffer, Objects.requireNonNull(matcher.group(1)).toUpperCase() + Objects.requireNonNull(matcher.group(2)).toLowerCase());
        }

        // Append the remaining part of the input string to the result buffer
        matcher.appendTail(resultBuffer);

        // Convert the result buffer to a String and return
        return resultBuffer.toString();
    }

    /**
     * Acts only when the reply's "error" field is the string "false" and its "message" matches
     * "Request Rejected" as a whole string. If either field is missing, getString throws a
     * JSONException, and the catch block enables the reject button again.
     */
    private void handleRejectResponse(String response, int adapterPosition, MyViewHolder holder) {
        try {
            JSONObject object=new JSONObject(response);
            if (object.getString("error")
                    .equals("false")){
                if (object.getString("message").matches("Request Rejected")) {
                    // Removed before refreshCounts so the stored count reflects the shrunken list.
                    // adapterPosition is looked up when the reply arrives; -1 means the row is no longer listed.
                    if (adapterPosition>=0) items.remove(adapterPosition);
                    refreshCounts();
                    // Every row is redrawn and rebound, so each remaining row's click handlers
                    // refer to its own item after the shift.
                    notifyDataSetChanged();
                    holder.rejectRequestImageView.setEnabled(true);
                    Toast.makeText(context, "Request Rejected",Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            holder.rejectRequestImageView.setEnabled(true);
        }

    }

    /**
     * Saves the list size as the friend-request count, so after one removal from three entries it
     * stores "2", then alerts listeners on "SyncBroadcast" and "HomeSyncBroadcast".
     * PendingFragment's receiver catches the last broadcast and fetches again with broadcastValue
     * 0, which keeps parsePendingList from sending the two sync broadcasts a second time.
     */
    private void refreshCounts() {
        sharedPreference.setKeyNotificationFriendRequestCount(String.valueOf(items.size()));
        Intent fragmentIntent=new Intent("SyncBroadcast");
        LocalBroadcastManager.getInstance(context).sendBroadcast(fragmentIntent);
        Intent homeIntent=new Intent("HomeSyncBroadcast");
        LocalBroadcastManager.getInstance(context).sendBroadcast(homeIntent);
        //Pending refresh
        Intent intent=new Intent("FetchPendingListBroadcast");
        intent.putExtra("broadcastValue",0);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Same request as sendRejectRequest, but posted to the accept endpoint, and the error path
     * enables the accept button instead of the reject one.
     */
    private void sendAcceptRequest(final String friendApiKey, final String apiKey, int adapterPosition, MyViewHolder holder) {
        StringRequest jsonObjectRequest=new StringRequest(
                Request.Method.POST,
                "https://www.appserver.example/apis/index/accept",
                response -> {
                    if (response!=null){
                        Log.d(tag,"response value for accepting friend request --->>>"+response);
                        handleAcceptResponse(response,indexOfRequest(friendApiKey),holder);
                    }
                },
                error -> {
                    Log.d(tag,"some error occured..please try again later.."+ error);
                    Toast.makeText(context, "some error occured..."+ error,Toast.LENGTH_LONG).show();
                    holder.acceptRequest.setEnabled(true);
                }
        ){
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params=new HashMap<>();
                params.put("friendApiKey",friendApiKey);

                Log.d(tag,"params value for fetch friend chat list-->"+params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders(){
                HashMap<String, String> header=new HashMap<>();
                header.put("Authorization",apiKey);
                Log.d(tag,"header value is-->>"+header.keySet());
                return header;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest,"jsonObjectRequest");
    }

    /**
     * Same checks as handleRejectResponse, but for the message "Request Accepted". Here the toast
     * is shown before the list and counts are refreshed, and the entry is removed before
     * refreshCounts, so the stored count is already one lower.
     */
    private void handleAcceptResponse(String response, int adapterPosition, MyViewHolder holder) {
        try {
            JSONObject object=new JSONObject(response);
            if (object.getString("error")
                    .equals("false")){
                if (object.getString("message").matches("Request Accepted")) {
                    if (adapterPosition>=0) items.remove(adapterPosition);
                    Toast.makeText(context, "Friend request accepted", Toast.LENGTH_LONG).show();
                    refreshCounts();
                    notifyDataSetChanged();
                    holder.acceptRequest.setEnabled(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            holder.acceptRequest.setEnabled(true);
        }
    }
}
