/*
 * Binds student models to cards and sends verify requests. The list given to the constructor is
 * kept by reference, so the owning fragment fills it and calls notifyDataSetChanged, and a
 * successful verify removes from it. Each card shows the title-cased name, email, phone, image and
 * either the current year (UG) or the department (PG). Tapping the card opens a profile screen,
 * and tapping the button posts a verify request for that student's api key. preferences is set in
 * onCreateViewHolder and read later by the verify request's header.
 */
package com.quaroza.android.StudentVerification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.cases.CaseListAdapter;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.MyViewHolder> {

  private final String TAG=CaseListAdapter.class.getSimpleName();
  private List<StudentListModel> items;
  private Context context;
  /**
   * Assigned in every onCreateViewHolder. A holder exists before its button can be tapped, so
   * verifyStudent finds it set.
   */
  MySharedPreference preferences;
  public StudentListAdapter(Context context, List<StudentListModel> items) {
    ColorGenerator generator = ColorGenerator.MATERIAL;
    this.context = context;
    // Stored, not copied: the fragment's adds and verifyStudent's remove both act on this same
    // list.
    this.items = items;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
    final StudentListModel studentListModel = items.get(i);
    myViewHolder.nameText.setText(toTitleCase(studentListModel.getName()));
    myViewHolder.emailText.setText(studentListModel.getEmail());
    // Exact matches only. Any other type leaves the year-or-department text as it was.
    if(studentListModel.getStudent_type().matches("UG")){
      myViewHolder.yearOrDepartmentText.setText(studentListModel.getCurrent_year());
    } else if(studentListModel.getStudent_type().matches("PG")){
      myViewHolder.yearOrDepartmentText.setText(studentListModel.getDepartment());
    }

    myViewHolder.phoneText.setText(studentListModel.getContact_number());
    MyHelper.glideImage(context,studentListModel.getProfile_image(),myViewHolder.imageView);
    myViewHolder.verifyButton.setOnClickListener(v->{
      // Disabled before the request so repeated taps send no extra requests. Every failure path
      // turns it back on.
      myViewHolder.verifyButton.setEnabled(false);
      verifyStudent(studentListModel.getApi_key(),studentListModel,myViewHolder);
    });
    myViewHolder.cardLayout.setOnClickListener(v->{
      Intent intent = new Intent(context, NewProfileActivity.class);
      // The profile screen receives the api key, the name and an empty "from" value.
      intent.putExtra("memberApiKey",studentListModel.getApi_key());
      intent.putExtra("memberName",studentListModel.getName());
      intent.putExtra("from","");
      context.startActivity(intent);
    });
  }

  /**
   * Each position is its own view type, so a holder created for one position is rebound only to
   * that same position index.
   */
  @Override public int getItemViewType(int position) {
    return position;
  }



  public class MyViewHolder extends RecyclerView.ViewHolder {
    final TextView nameText;
    final TextView emailText;
    final TextView yearOrDepartmentText;
    final TextView phoneText;
    final ImageView imageView;
    final CardView cardLayout;
    final Button verifyButton;

    MyViewHolder(@NonNull View view) {
      super(view);
      nameText=view.findViewById(R.id.tv_user_name);
      emailText=view.findViewById(R.id.tv_email_id);
      phoneText=view.findViewById(R.id.tv_mobile_no);
      yearOrDepartmentText=view.findViewById(R.id.current_year_or_department);
      imageView=view.findViewById(R.id.iv_user_image);
      cardLayout=view.findViewById(R.id.parent_layout);
      verifyButton=view.findViewById(R.id.student_btn);
    }
  }

  @NonNull @Override public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    preferences=MySharedPreference.getInstance(context);
    return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.student_item_view, parent, false));
  }


  /**
   * Capitalises the first letter of each run of letters and lower-cases the rest, keeping other
   * characters as they are. Example: "jOHN o'neil" becomes "John O'Neil". Only ASCII letters
   * match, so an accented letter splits a word and is left unchanged.
   */
  private String toTitleCase(String givenString) {
    StringBuffer res = new StringBuffer();

    Matcher m = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(givenString);
    while (m.find()) {
      // Both groups always take part in a match, so requireNonNull does not throw here.
      m.appendReplacement(res, Objects.requireNonNull(m.group(1)).toUpperCase() + Objects.requireNonNull(m.group(2)).toLowerCase());
    }

    // appendTail adds the text after the last match. Empty input returns "".
    return m.appendTail(res).toString();
  }

  public StudentListAdapter() {
    ColorGenerator generator = ColorGenerator.MATERIAL;
  }
  /**
   * Sends a verify request for one student. On success it removes that student's row.
   */
  private void verifyStudent(String apiKey,StudentListModel student,MyViewHolder myViewHolder) {
    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.studentportal.example/apis/index/verify_student",
        response -> {
          Log.d(TAG,"response of verify student is--"+response);
          try {
            JSONObject jso = new JSONObject(response);
            // A well-formed response whose error is not exactly "false" enables the button
            // again and shows an error message.
            if (jso.getString("error").matches("false")) {
              // List.remove(Object) relies on the model's equals. notifyDataSetChanged then
              // redraws every row, because the removed position isn't tracked.
              items.remove(student);
              notifyDataSetChanged();
              Toast.makeText(context, "Student verified..", Toast.LENGTH_SHORT).show();
            } else {
              myViewHolder.verifyButton.setEnabled(true);
              MyHelper.toast(context, context.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            }
          } catch (JSONException e) {
            myViewHolder.verifyButton.setEnabled(true);
            MyHelper.toast(context, context.getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT);
            e.printStackTrace();
          }
        },
        error -> {
          // A network error only re-enables the button and shows no message.
          myViewHolder.verifyButton.setEnabled(true);
        }) {
      @Override
      public Map<String, String> getHeaders()  {
        HashMap<String, String> params = new HashMap<>();
        // The Authorization value is getUid() from the helper stored in onCreateViewHolder.
        params.put("Authorization", preferences.getUid());
        Log.d(TAG,"header value--"+params.keySet());
        return params;
      }
      @Override
      protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley sends getParams as a form-encoded POST body, so the student's api key travels in
        // the body.
        params.put("api_key", apiKey);
        Log.d(TAG,"params value--"+params);
        return params;
      }
    };

    // Uses the same queue tag as both fragments' list requests.
    AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
  }
}
