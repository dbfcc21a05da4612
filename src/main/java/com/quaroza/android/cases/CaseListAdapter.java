/*
 * Feeds the case list RecyclerView from a caller-supplied CaseItem list. Each row shows the title
 * in title case, the speciality and a round first-letter avatar. The options button and the edited
 * marker are shown or hidden by case type and edited flag. Tapping a shared case asks the server
 * for its detail URL and opens it in ArticleWebViewActivity; tapping any other case opens
 * CreateCase with its id and type. The options dialog either deletes the case through the server
 * and removes it from the list, or passes the id to the ShareListener the caller set.
 */
package com.quaroza.android.cases;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.WebView.ArticleWebViewActivity;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseListAdapter extends RecyclerView.Adapter<CaseListAdapter.MyViewHolder> {

    private final String logTag = CaseListAdapter.class.getSimpleName();
    /**
     * Shared with the caller by reference, so a successful delete also removes the case from the
     * caller's list.
     */
    private List<CaseItem> items;
    private Context context;
    /**
     * A random colour is picked on every bind, so an avatar's colour can change when its row is
     * rebound.
     */
    private final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
    private ArrayList<String> apiKeyList = new ArrayList<>();
    /**
     * Assigned in onCreateViewHolder. Every request header reads it, and requests start only from
     * clicks on rows, which need a created holder first.
     */
    private MySharedPreference sharedPreference;
    public CaseListAdapter(Context context, List<CaseItem> items) {
        this.context = context;
        this.items = items;
        // register receiver to receive the api key list
        BroadcastReceiver apiKeyListToShareCases = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(logTag,"inside on receive method - api key list receiver--"+intent.getStringArrayListExtra("apiKeyList"));
                apiKeyList = intent.getStringArrayListExtra("apiKeyList");
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(apiKeyListToShareCases,
                new IntentFilter("apiKeyForSharingCases"));
    }
    private MyHelper helper = new MyHelper();

    /**
     * Another way to replace the key list directly, besides the broadcast.
     */
    public void setApiKeyList(ArrayList<String> apiKeyList) {
        this.apiKeyList = apiKeyList;
        Log.d(logTag,"api list array value is--"+ this.apiKeyList);
    }

    /**
     * Looks up the row's views once per holder so binding only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView, specialityView,editedTextView;
        final ImageView imageView;
        final CardView cardView;
        final ImageView shareButton;
        final View editedColorLayout;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.case_title);
            specialityView = itemView.findViewById(R.id.case_speciality);
            imageView = itemView.findViewById(R.id.case_list_image);
            cardView = itemView.findViewById(R.id.case_list_parent);
            shareButton = itemView.findViewById(R.id.share_button);
            editedColorLayout = itemView.findViewById(R.id.edited_color_layout);
            editedTextView=itemView.findViewById(R.id.tv_edited);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a holder is only reused for the same
        // position and onCreateViewHolder receives the position as viewType.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void fetchCaseUrl(String caseId) {
        // Checks connectivity first. Offline, a toast is shown and no request is made. Online, the
        // body is {"case_id": id}, sent as JSON.
        if(helper.hasInternet(context)) {
            JSONObject parameters = new JSONObject();
            try {
                parameters.put("case_id", caseId);
                Log.d(logTag,"fetchCaseUrl parameters--"+parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            // Creating a request
            final JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, "https://www.casenotes.example/apis/index/case_detail", parameters,
                    response -> {
                        Log.d(logTag, "the response of fetchCaseUrl is-->> " + response);
                        try {
                            // The response is already a JSONObject; it is parsed again from its
                            // string form before reading fields.
                            JSONObject obj = new JSONObject(String.valueOf(response));
                            // Only an "error" of false together with a non-empty case_detail_url
                            // opens the web view. Every other reply is dropped without a message.
                            if(obj.getString("error").matches("false")){
                                // parse the case detail url
                                String case_detail_url=obj.getString("case_detail_url");
                                if (!case_detail_url.matches("")) {
                                    Intent intent = new Intent(context, ArticleWebViewActivity.class);
                                    intent.putExtra("caseUrl", case_detail_url);
                                    intent.putExtra("toolbarName","Case Details");
                                    context.startActivity(intent);
                                }
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }, error -> {
                        error.printStackTrace();
                        Toast.makeText(context, "Unable to open the case", Toast.LENGTH_SHORT).show();
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    // The log line runs before Authorization is added, so it prints only the
                    // content type.
                    params.put("Content-Type","application/json");
                    Log.d(logTag,"header value for fetchCaseUrl--"+params);
                    params.put("Authorization",sharedPreference.getUid());
                    return params;
                }
            };
            // Adding request to request queue
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The retry policy set just above allows zero retries, so the request is sent only
            // once.
            requestQueue.add(jsonRequest);
        } else {
            Toast.makeText(context, "Network is not connected!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Binding reads title, speciality, type and edited flag from the item at this position.
        final CaseItem item = items.get(position);
        holder.titleView.setText(toTitleCase(item.getTitle()));
        holder.specialityView.setText(item.getSpeciality());
        // An empty title gets an empty avatar letter, since substring(0,1) needs at least one character.
        String firstLetter = item.getTitle().isEmpty() ? "" : item.getTitle().substring(0,1).toUpperCase();
        TextDrawable drawable = TextDrawable.builder().buildRound(firstLetter, colorGenerator.getRandomColor());
        holder.imageView.setImageDrawable(drawable);
        // Shared cases hide the options button, so delete and share are only offered for the
        // user's own cases.
        if (item.getCaseType().matches("SharedCase")){
            holder.shareButton.setVisibility(View.GONE);
        } else {
            holder.shareButton.setVisibility(View.VISIBLE);
        }
        // The edited marker shows only when the flag is "1" and the case is not shared. For
        // example, flag "1" on a SharedCase stays hidden.
        if (item.getEditedFlag().matches("1")){
            if (item.getCaseType().matches("SharedCase")){
                holder.editedTextView.setVisibility(View.GONE);
                holder.editedColorLayout.setVisibility(View.GONE);
            } else {
                holder.editedTextView.setVisibility(View.VISIBLE);
                holder.editedColorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.editedTextView.setVisibility(View.GONE);
            holder.editedColorLayout.setVisibility(View.GONE);
        }
        // A shared case goes through the server to get its detail URL; any other case opens the
        // editor directly with its id and type.
        holder.cardView.setOnClickListener(view -> {
            if (item.getCaseType().matches("SharedCase")) {
                // fetch the case url
                fetchCaseUrl(item.getCaseId());
            } else {
                Intent intent = new Intent(context, CreateCase.class);
                intent.putExtra("caseId", item.getCaseId());
                intent.putExtra("caseType", item.getCaseType());
                context.startActivity(intent);
            }
        });
        // options button: delete or share the case
        holder.shareButton.setOnClickListener(view -> {
            // This local array shadows the items field. Dialog index 0 deletes the case and index
            // 1 passes its id to shareListener.
            final CharSequence[] items = {"Delete Case", "Share Case"};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(items, (dialog, item1) -> {
                if (item1 == 0) {
                    // delete feed function starts
                    deleteCase(item.getCaseId(), position);
                } else if (item1 == 1) {
                    // share the case
                    shareListener.onShareClicked(item.getCaseId());
                }
            });
            builder.show();
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Re-read each time a holder is created; the requests' header code depends on this having
        // happened.
        sharedPreference =MySharedPreference.getInstance(context);
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_case_list, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Must be set through setShareListener before the user picks "Share Case", because that choice
     * calls it directly.
     */
    ShareListener shareListener;
    void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Leaves context and items unset and registers no receiver; only the two-argument constructor
     * prepares the adapter for display.
     */
    public CaseListAdapter() {
    }

    /**
     * Implemented by the owner of the list to act on a share request for a case id.
     */
    interface ShareListener {
        void onShareClicked(String caseId);
    }

    //  delete Feed Function starts
    private void deleteCase(String case_id, int position) {
        StringRequest stringRequest;
        String url = "https://www.casenotes.example/apis/index/deletefeed";
        // The case is captured when the request is sent, and the success handler removes this
        // object rather than an index.
        final CaseItem target = items.get(position);
        stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                response -> {
                    if (response != null) {
                        Log.d(logTag, "the response of delete feed api is-->" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only an "error" of false removes the case. The list is refreshed
                            // either way, and a network failure only shows a toast.
                            if (obj.getString("error").matches("false")) {
                                // The case captured when the request was sent is removed, so
                                // earlier removals cannot shift it onto the wrong row.
                                items.remove(target);
                                Toast.makeText(context, "Case deleted..", Toast.LENGTH_LONG).show();
                            }
                            notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, error -> Toast.makeText(context, "Unable to delete the case", Toast.LENGTH_SHORT).show()) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization",sharedPreference.getUid());
                return params;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                params.put("feedId", case_id);
                // The server's delete endpoint takes the case id as feedId and identifies it as a
                // case through feed_type.
                params.put("feed_type", "Cases");
                Log.d(logTag, "delete feed params--" + params);
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    // capitalize the first letter of each word in the case title
     private String toTitleCase(String givenString) {
        // Each run of ASCII letters gets its first letter upper-cased and the rest lower-cased,
        // while other characters pass through unchanged via appendTail. Example: "acute MI in
        // 45yo" becomes "Acute Mi In 45Yo".
        StringBuffer sb = new StringBuffer();
        Matcher m = Pattern.compile("([a-z])([a-z]*)",
                Pattern.CASE_INSENSITIVE).matcher(givenString);
        while (m.find()) {
            m.appendReplacement(sb,
                    Objects.requireNonNull(m.group(1)).toUpperCase() + Objects.requireNonNull(m.group(2)).toLowerCase());
        }
        return m.appendTail(sb).toString();
    }
}
