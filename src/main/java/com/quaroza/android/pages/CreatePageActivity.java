/*
 * Runs a two-step flow for creating a page. The outer activity shows a swipeable row of eight
 * page-type cards and a matching row of eight dots, highlighting the dot of the selected card.
 * Tapping a card's button opens the nested form activity with that card's type. The form also
 * handles editing when launched with action editPage and prefilled extras. It collects name,
 * about, description, privacy and an optional photo, posts them as JSON with the stored uid in the
 * Authorization header, and on success returns the entered values with result code 10; the card
 * fragment then closes the chooser too.
 */
package com.quaroza.android.pages;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatePageActivity extends AppCompatActivity {

    MyHelper helper = new MyHelper();
    @BindView(R.id.viewpager_resgister_step1)
    ViewPager viewPager;
    @BindView(R.id.toolbar_page_role)
    Toolbar toolbar;
    /**
     * One dot per card: indicator1 stands for position 0 and indicator8 for position 7.
     */
    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;
    @BindView(R.id.indicator3)
    View indicator3;
    @BindView(R.id.indicator4)
    View indicator4;
    @BindView(R.id.indicator5)
    View indicator5;
    @BindView(R.id.indicator6)
    View indicator6;
    @BindView(R.id.indicator7)
    View indicator7;
    @BindView(R.id.indicator8)
    View indicator8;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind searches the window's views
        // for each @BindView id.
        setContentView(R.layout.activity_choose_page_type);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here rather than later. The up arrow
        // leads to onSupportNavigateUp.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        RolePagerAdapter adapter = new RolePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.minus_seventy_six));
        // A limit of 8 covers the at most 7 neighbours any card has. Once built, all eight card
        // fragments therefore stay alive while the user swipes, and their views are not recreated.
        viewPager.setOffscreenPageLimit(8);

        // Highlights the first dot to match the card shown at position 0, without waiting for a
        // page change.
        highlightIndicator(0);
    }

    /**
     * Only selection matters here: each page selection repaints the dots through
     * highlightIndicator, and scroll progress and scroll-state changes are ignored.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            highlightIndicator(position);
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just closes the chooser; no result is set here.
        finish();
        return true;
    }
    /**
     * Repaints all eight dots. The dot at index gets ic_dot_purple and the other seven get
     * ic_dot_light_purple; for index 3, indicator4 turns purple and indicators 1–3 and 5–8 turn
     * light. An index outside 0–7 matches no case and leaves the dots as they were.
     */
    private void highlightIndicator(int index) {
        switch (index){
            case 0:
                indicator1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_purple));
                indicator2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator8.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                break;

            case 1:
                indicator1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_purple));
                indicator3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator8.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                break;

            case 2:
                indicator1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_purple));
                indicator4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator8.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                break;

            case 3:
                indicator1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_purple));
                indicator5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator8.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                break;

            case 4:
                indicator1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_purple));
                indicator6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator8.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                break;

            case 5:
                indicator1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_purple));
                indicator7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator8.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                break;

            case 6:
                indicator1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_purple));
                indicator8.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                break;

            case 7:
                indicator1.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator2.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator3.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator4.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator5.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator6.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator7.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_light_purple));
                indicator8.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_dot_purple));
                break;

        }
    }
    /**
     * Creates one card fragment per position. The count of 8 must stay equal to the eight cases in
     * the fragment, the eight indicators and the offscreen limit used above.
     */
    private static class RolePagerAdapter extends FragmentPagerAdapter{

        RolePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            // The position becomes the card's pageIndex through the fragment's arguments.
            return new FragmentChoosePageRole(position);
        }

        @Override
        public int getCount() {
            return 8;
        }
    }

    /**
     * One card of the chooser. Its index arrives through the arguments and chooses the card's
     * colours, icon and label in onViewCreated, as well as the type string sent to the form when
     * the button is tapped.
     */
    public static class FragmentChoosePageRole extends Fragment{

        @BindView(R.id.card_background_image)
        ImageView cardBackgroundImage;
        @BindView(R.id.iv_page_type_icon)
        ImageView pageTypeIcon;
        @BindView(R.id.tv_page_type_text)
        TextView pageTypeText;
        @BindView(R.id.btn_page_type_submit)
        Button submitButton;
        /**
         * Read back from the arguments in onViewCreated, so it is only meaningful once the view
         * exists; before that it is 0.
         */
        private int pageIndex;

        /**
         * Used when the system recreates the fragment; pageIndex then comes back from the arguments.
         */
        public FragmentChoosePageRole(){
        }

        /**
         * Stored in the arguments rather than only in a field, so the value survives the fragment
         * being recreated through the empty constructor.
         */
        FragmentChoosePageRole(int pageIndex){
            Bundle arguments = new Bundle();
            arguments.putInt("pageIndex", pageIndex);
            setArguments(arguments);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 10 is the request code used in pageCategorySelectionButton. The result code is not
            // checked: any return from the form finishes the host chooser with result 10 and an
            // empty intent.
            if (requestCode == 10) {
                Intent intent = new Intent();
                // requireNonNull turns a fragment that is no longer attached into an immediate
                // exception.
                Objects.requireNonNull(getActivity()).setResult(10, intent);
                getActivity().finish();
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // attachToRoot is false because the fragment's container adds the returned view
            // itself.
            return inflater.inflate(R.layout.framgent_choose_page_role,container, false);

        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Binding must happen here, after inflation, because the fields point into this view.
            ButterKnife.bind(this, view);
            pageIndex = requireArguments().getInt("pageIndex");

            // Even indices (0, 2, 4, 6) get a green card with a white label and a white button.
            // Odd indices get a white card with a green label and a purple button with white text.
            // Index 5, for example, shows the speciality icon on white with the label Speciality.
            // Any other index leaves the layout's defaults.
            switch (pageIndex){
                case 0:
                    cardBackgroundImage.setBackgroundResource(R.color.green_col);
                    pageTypeIcon.setBackgroundResource(R.drawable.ic_clinic_icon);
                    pageTypeText.setText("Clinic");
                    pageTypeText.setTextColor(getResources().getColor(R.color.white));
                    submitButton.setBackgroundResource(R.drawable.white_curved_button_background);
                    break;
                case 1:
                    cardBackgroundImage.setBackgroundResource(R.color.white);
                    pageTypeIcon.setBackgroundResource(R.drawable.ic_hospital_icon);
                    pageTypeText.setText("Hospital");
                    pageTypeText.setTextColor(getResources().getColor(R.color.green_col));
                    submitButton.setBackgroundResource(R.drawable.purple_curved_button_background);
                    submitButton.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 2:
                    cardBackgroundImage.setBackgroundResource(R.color.green_col);
                    pageTypeIcon.setBackgroundResource(R.drawable.ic_business_icon);
                    pageTypeText.setText("Business");
                    pageTypeText.setTextColor(getResources().getColor(R.color.white));
                    submitButton.setBackgroundResource(R.drawable.white_curved_button_background);
                    break;
                case 3:
                    cardBackgroundImage.setBackgroundResource(R.color.white);
                    pageTypeIcon.setBackgroundResource(R.drawable.ic_organization_icon);
                    pageTypeText.setText("Organization");
                    pageTypeText.setTextColor(getResources().getColor(R.color.green_col));
                    submitButton.setBackgroundResource(R.drawable.purple_curved_button_background);
                    submitButton.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 4:
                    cardBackgroundImage.setBackgroundResource(R.color.green_col);
                    pageTypeIcon.setBackgroundResource(R.drawable.ic_educational_institution_icon);
                    pageTypeText.setText("Educational Institution");
                    pageTypeText.setTextColor(getResources().getColor(R.color.white));
                    submitButton.setBackgroundResource(R.drawable.white_curved_button_background);
                    break;
                case 5:
                    cardBackgroundImage.setBackgroundResource(R.color.white);
                    pageTypeIcon.setBackgroundResource(R.drawable.ic_speciality);
                    pageTypeText.setText("Speciality");
                    pageTypeText.setTextColor(getResources().getColor(R.color.green_col));
                    submitButton.setBackgroundResource(R.drawable.purple_curved_button_background);
                    submitButton.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 6:
                    cardBackgroundImage.setBackgroundResource(R.color.green_col);
                    pageTypeIcon.setBackgroundResource(R.drawable.ic_event);
                    pageTypeText.setText("Event");
                    pageTypeText.setTextColor(getResources().getColor(R.color.white));
                    submitButton.setBackgroundResource(R.drawable.white_curved_button_background);
                    break;
                case 7:
                    cardBackgroundImage.setBackgroundResource(R.color.white);
                    pageTypeIcon.setBackgroundResource(R.drawable.ic_interest);
                    pageTypeText.setText("Interest");
                    pageTypeText.setTextColor(getResources().getColor(R.color.green_col));
                    submitButton.setBackgroundResource(R.drawable.purple_curved_button_background);
                    submitButton.setTextColor(getResources().getColor(R.color.white));
                    break;
            }
        }
        /**
         * Maps pageIndex to the same label the card shows; for example, index 4 sends Educational
         * Institution. An index outside 0–7 leaves pageType empty.
         */
        @OnClick(R.id.btn_page_type_submit)
        void pageCategorySelectionButton(){

            String pageType = "";
            switch (pageIndex){
                case 0:
                    pageType = "Clinic";
                    break;
                case 1:
                    pageType = "Hospital";
                    break;
                case 2:
                    pageType = "Business";
                    break;
                case 3:
                    pageType = "Organization";
                    break;
                case 4:
                    pageType = "Educational Institution";
                    break;
                case 5:
                    pageType = "Speciality";
                    break;
                case 6:
                    pageType = "Event";
                    break;
                case 7:
                    pageType = "Interest";
                    break;
            }
            // The form reads PAGE_TYPE only when the action extra is not editPage; the createPage
            // action given here selects that branch.
            Intent intent = new Intent(getActivity(), CreatePageFinalActivity.class);
            intent.putExtra("PAGE_TYPE",pageType);
            intent.putExtra("action","createPage");
            // Started from the fragment, not its activity, so the result comes back to this
            // fragment's onActivityResult under request code 10.
            startActivityForResult(intent, 10);
        }
    }

    /**
     * Form for creating or editing a page. onCreate picks the mode from the action extra. The
     * photo dialog and its two pickers fill encodedImage, and the spinner sets privacyStatus. The
     * submit button then runs onClick on a background thread to check the fields and post the
     * request.
     */
    public static class CreatePageFinalActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
        private final String TAG = CreatePageFinalActivity.class.getSimpleName();
        MyHelper helper = new MyHelper();
        @BindView(R.id.tv_create_page)
        TextView pageTitle;
        @BindView(R.id.toolbar_create_page)
        Toolbar toolbarCreatePage;
        @BindView(R.id.iv_user_profile_img)
        ImageView ivPageIcon;
        @BindView(R.id.add_photo_button)
        Button btnAddPhoto;
        @BindView(R.id.create_or_edit_page_btn)
        Button btnSubmit;
        @BindView(R.id.text_type_dialog)
        TextInputLayout typeLayout;
        @BindView(R.id.tv_page_description)
        EditText PageDescription;
        @BindView(R.id.text_about)
        EditText TextAbout;
        @BindView(R.id.tv_page_name)
        EditText PageName;
        /**
         * Created anew by each submit tap. Validation errors, JSON-building failures, server
         * responses and network errors dismiss it.
         */
        private ProgressDialog progressDialog;
        @BindView(R.id.createPage)
        ConstraintLayout createPageParent;
        @BindView(R.id.type_dialog)
        EditText PageCatagory;
        /**
         * JPEG bytes of the last chosen photo; encodedImage holds their Base64 form, and that is
         * what gets posted.
         */
        private byte[] pageImageBytes;
        @BindView(R.id.privacy_status)
        Spinner privacySpinner;
        /**
         * Assigned in onCreate and read by getHeaders, so it must be set before any submit.
         */
        MySharedPreference preferences;
        /**
         * Posted as page_image. In create mode it stays empty until a photo is chosen; in edit
         * mode it starts as the incoming pageImage value and keeps it until a new photo replaces
         * it.
         */
        String encodedImage= "";
        /**
         * Empty in create mode; when editing it comes from the pageId extra, and it is posted as
         * page_id.
         */
        String pageId = "";
        String pageType = "";
        /**
         * Holds the edit extra's value, of which url and encodedImage are handled, or encodedImage
         * once a new photo is picked. It is returned to the caller along with pageImage.
         */
        String pageImageType = "";
        String pageImage = "";
        /**
         * "0" for Public and "1" for Private. Only onItemSelected sets it, so it stays null until
         * the spinner reports a selection.
         */
        String privacyStatus;
        /**
         * Order matters: position 0 maps to status 0 and position 1 to status 1 in onItemSelected.
         */
        String[] privacyOptions = {"Public", "Private"};


        /**
         * Reads the stream to its end in 1024-byte chunks, writing only the len bytes each read
         * returned; an empty stream gives an empty array. The caller owns the stream and closes
         * it.
         */
        private byte[] getBytes(InputStream inputStream) throws IOException
        {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        }

        /**
         * Asks for camera and both storage permissions in one request and continues rationale
         * prompts without showing an explanation. onSameThread delivers the callbacks on the
         * calling thread instead of a background one. The outcome is only logged; the image
         * actions below do not check it.
         */
        private void requestMediaPermissions() {
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                Log.d(TAG, "All permissions granted by the user");
                            }
                        }
                    })
                    .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show())
                    .onSameThread()
                    .check();
        }

        /**
         * The order of items fixes the values of which: 0 is the gallery and 1 is the camera. The
         * switch is keyed by value, so its case order does not matter.
         */
        private void showImageSourceDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Action");
            String[] items = {"Select photo from gallery", "Capture photo from camera"};
            builder.setItems(items, (dialog, which) -> {
                switch (which) {
                    case 1:
                        captureFromCamera();
                        break;
                    case 0:
                        pickFromGallery();
                        break;
                }
            });
            builder.show();
        }
        private void captureFromCamera() {
            // With no output URI supplied, the camera app returns only a small preview bitmap in
            // the data extra, which is what the handling for request code 2 reads.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(takePictureIntent, 2);
        }
        @OnClick(R.id.add_photo_button)
        public void addPhotoClick(){
            // Bound to add_photo_button through @OnClick, so it runs through the binding's
            // debounced listener.
            showImageSourceDialog();
        }
        @OnClick(R.id.type_dialog)
        public void addType(){
            // The list positions match the eight card labels. A pick sets both pageType, which is
            // posted, and the visible category text; choosing position 6 sets both to Event.
            // Dismissing the dialog changes nothing.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            String[] items = {
                    "Clinic",
                    "Hospital",
                    "Business",
                    "Organization",
                    "Educational Institution",
                    "Speciality",
                    "Event",
                    "Interest"};
            builder.setItems(items,(dialog, which) -> {
                switch (which){
                    case 0:
                        pageType = "Clinic";
                        PageCatagory.setText(pageType);
                        break;
                    case 1:
                        pageType = "Hospital";
                        PageCatagory.setText(pageType);
                        break;
                    case 2:
                        pageType = "Business";
                        PageCatagory.setText(pageType);
                        break;
                    case 3:
                        pageType = "Organization";
                        PageCatagory.setText(pageType);
                        break;
                    case 4:
                        pageType = "Educational Institution";
                        PageCatagory.setText(pageType);
                        break;
                    case 5:
                        pageType = "Speciality";
                        PageCatagory.setText(pageType);
                        break;
                    case 6:
                        pageType = "Event";
                        PageCatagory.setText(pageType);
                        break;
                    case 7:
                        pageType = "Interest";
                        PageCatagory.setText(pageType);
                        break;
                }
            });
            builder.create().show();
        }
        @Override
        protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Log.d(TAG, "on activity result--" + data + " request code--" + requestCode);
            if (resultCode == RESULT_CANCELED) {
                Log.d(TAG, "cancelled");
                return;
            }
            if (requestCode == 1) {
                Log.d(TAG, "inside gallery create page");
                if (data != null) {
                    Uri selectedImageUri = data.getData();
                    // encodeImage first stores the Base64 of the raw file bytes. If getBitmap
                    // succeeds below, encodedImage is replaced by the JPEG re-encoding, so the raw
                    // form remains only when getBitmap throws IOException.
                    encodeImage(selectedImageUri);
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Scaling to the bitmap's own width and height keeps its size. Compressing
                        // at quality 100 then yields JPEG bytes whatever the source format was.
                        Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        bitmapResized.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        pageImageBytes = byteArrayOutputStream.toByteArray();
                        encodedImage = Base64.encodeToString(pageImageBytes, Base64.DEFAULT);
                        ivPageIcon.setImageBitmap(bitmap);
                        // Marks the image as inline Base64, so the caller decodes pageImage
                        // instead of treating it as a URL.
                        pageImageType = "encodedImage";
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"Failed!",Toast.LENGTH_SHORT).show();
                    }
                }

            } else if(requestCode == 2) {
                if (data == null)
                    return;
                // The extras bundle must hold a bitmap under the key data; requireNonNull throws
                // if the bundle itself is missing.
                Bitmap imageBitmap = (Bitmap) Objects.requireNonNull(data.getExtras()).get("data");

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int width = imageBitmap.getWidth();
                int height = imageBitmap.getHeight();
                Bitmap bitmapResized = Bitmap.createScaledBitmap(imageBitmap, width, height, true);
                bitmapResized.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                pageImageBytes = byteArrayOutputStream.toByteArray();

                Log.d(TAG, "byte array: " + Arrays.toString(pageImageBytes));

                encodedImage = Base64.encodeToString(pageImageBytes, Base64.DEFAULT);
                ivPageIcon.setImageBitmap(imageBitmap);
                // Same marking as in the gallery branch, so both sources are returned to the
                // caller the same way.
                pageImageType = "encodedImage";
            }
        }
        @Override
        public void onBackPressed() {
            // Defers to the default, which finishes the form without setting a result, so the
            // fragment receives RESULT_CANCELED.
            super.onBackPressed();
        }
        /**
         * Runs on an AsyncTask worker started by the submit listener, so view changes such as the
         * button state are posted back with runOnUiThread. It checks the three text fields. Only
         * when none is empty and a connection exists does it build the JSON body and queue a POST.
         */
        public void onClick() {
            // Disabled first so repeated taps cannot queue another submit while this one runs. The
            // validation, parsing and network-error paths turn it back on.
            runOnUiThread(() -> {
                btnSubmit.setEnabled(false);
            });
            String desc = PageDescription.getText().toString().trim();
            String about = TextAbout.getText().toString().trim();
            String name = PageName.getText().toString().trim();
            String status = privacySpinner.toString().trim();

            boolean showError = false;

            // Matching against an empty pattern is true only for an empty string, so after trim a
            // field of only spaces also counts as missing. All three checks run, so every empty
            // field gets its own Required error.
            if (desc.matches("")) {
                // show error
                runOnUiThread(() -> {
                    PageDescription.setError("Required");
                    btnSubmit.setEnabled(true);
                    progressDialog.dismiss();
                });
                showError = true;
            }
            if (about.matches("")) {
                // show error
                runOnUiThread(() -> {
                    TextAbout.setError("Required");
                    btnSubmit.setEnabled(true);
                    progressDialog.dismiss();
                });
                showError = true;
            }
            if (name.matches("")) {
                // show error
                runOnUiThread(() -> {
                    btnSubmit.setEnabled(true);
                    PageName.setError("Required");
                    progressDialog.dismiss();
                });
                showError = true;
            }
            if (!showError) {
                if (helper.hasInternet(this)) {
                    // page_id is empty for a new page and holds the edited page's id otherwise.
                    // status_privacy is the spinner's "0" or "1", and page_image is the current
                    // encodedImage.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", "create_page");
                        jsonObject.put("page_about", about);
                        jsonObject.put("page_name", name);
                        jsonObject.put("page_description", desc);
                        jsonObject.put("page_image", encodedImage);
                        jsonObject.put("page_type", pageType);
                        jsonObject.put("page_id", pageId);
                        jsonObject.put("status_privacy",privacyStatus);

                        Log.d(TAG, "create page json object--" + jsonObject);

                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        runOnUiThread(() -> {
                            btnSubmit.setEnabled(true);
                        });
                    }

                    // Uses the queue returned by AppController.getInstance(). Volley delivers the
                    // response and error listeners on the main thread, so their direct view calls
                    // run there.
                    RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                            "https://www.app-backend.example/apis/index/create_page",
                            jsonObject,
                            response -> {
                                Log.d(TAG, "response of post feed api is--" + response);
                                JSONObject jsonObjectResponse;
                                try {
                                    // Re-parses the response through its string form. message,
                                    // error and page_verified must all be present, or getString
                                    // throws and the JSONException branch re-enables the button.
                                    jsonObjectResponse = new JSONObject(String.valueOf(response));
                                    String message = jsonObjectResponse.getString("message");
                                    String error = jsonObjectResponse.getString("error");
                                    String pageStatus = jsonObjectResponse.getString("page_verified");
                                    // error is a string field, and the text false means success.
                                    // The dialog title is the server message, and the body depends
                                    // on it: Page Added gets the verification notice, Page Edited
                                    // gets a text chosen by page_verified, and any other message
                                    // shows only the title.
                                    if (error.matches("false")) {
                                        Log.d(TAG, "error is false");
                                        progressDialog.dismiss();
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                                        dialog.setTitle(message);
                                        if(message.matches("Page Added")){
                                            dialog.setMessage("Your posted page is under verification process. You will be notified soon.\nThank you!");                                    }
                                        else if(message.matches("Page Edited")){
                                            if(pageStatus.matches("verified")){
                                                dialog.setMessage("Page Edited Successfully\nThank you!");
                                            }
                                            else if(pageStatus.matches("not_verified")){
                                                dialog.setMessage("Page Edited Successfully. Your page is still under verification\nThank you!");
                                            }
                                        }
                                        // The form returns only after the user taps ok. It sends
                                        // result 10 with the values as entered, plus the cover
                                        // picture it was given, so the caller can update its view
                                        // from the intent.
                                        dialog.setPositiveButton("ok", (dialogInterface, i) -> {
                                            Intent intent = new Intent();
                                            intent.putExtra("pageName", PageName.getText().toString().trim());
                                            intent.putExtra("pageImageType", pageImageType);
                                            intent.putExtra("pageImage", encodedImage);
                                            intent.putExtra("pageCoverPic", getIntent().getStringExtra("pageCoverPic"));
                                            intent.putExtra("pageType", pageType);
                                            intent.putExtra("pageAboutValue", TextAbout.getText().toString().trim());
                                            intent.putExtra("pageDescriptionValue", PageDescription.getText().toString().trim());
                                            Log.d(TAG,"page image type value is--" + pageImageType);
                                            setResult(10, intent);
                                            finish();
                                        });
                                        dialog.create().show();

                                    } else {
                                        Log.d(TAG, "error is true");
                                        progressDialog.dismiss();
                                        runOnUiThread(() -> {
                                            btnSubmit.setEnabled(true);
                                        });
                                    }

                                } catch (JSONException e) {
                                    progressDialog.dismiss();
                                    runOnUiThread(() -> {
                                        btnSubmit.setEnabled(true);
                                    });
                                    e.printStackTrace();
                                }
                                // Runs after every response, parsed or not, so the button is
                                // enabled again on success as well, while the dialog is still
                                // showing.
                                btnSubmit.setEnabled(true);
                            },
                            error -> {
                                // Covers network and HTTP failures: the progress dialog is closed
                                // and the button re-enabled so the user can submit again.
                                error.printStackTrace();
                                Log.d(TAG, "create page on error--" + error);
                                progressDialog.dismiss();
                                runOnUiThread(() -> {
                                    btnSubmit.setEnabled(true);
                                });
                                Toast.makeText(getApplicationContext(), "Some error occured when posting the feed..", Toast.LENGTH_LONG).show();
                            }) {
                        @Override
                        public Map<String, String> getHeaders() {
                            Map<String, String> headers = new HashMap<>();
                            headers.put("Content-Type", "application/json");
                            headers.put("Authorization", preferences.getUid());
                            Log.d(TAG, "header value for add user case is--" + headers.keySet());
                            return headers;
                        }
                    };
                    // Initial timeout 0, no retries and backoff multiplier 1, so a failed attempt
                    // goes straight to the error listener without a second try.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                            0,
                            1f));
                    requestQueue.add(jsonObjectRequest);
                } else {
                    // The fields are valid but there is no connection; a snackbar on the form's
                    // root view reports it.
                    MyHelper.showSnack(createPageParent, "Network is not connected!");

                }
            }
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must come before ButterKnife.bind, which looks up every bound id in the
            // window; permissions are requested right after binding.
            setContentView(R.layout.activity_create_page_final);
            ButterKnife.bind(this);

            setSupportActionBar(toolbarCreatePage);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            preferences = MySharedPreference.getInstance(this);

            privacySpinner.setOnItemSelectedListener(this);

            requestMediaPermissions();

            // setStatusBarColor only takes effect with the translucent-status flag cleared and
            // system-bar drawing enabled, hence the two flag changes first.
            Window window = this.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));

            Intent intent = getIntent();
            // The action extra picks the mode. editPage prefills every field from extras and shows
            // the category field so the type can be changed. Any other value takes the type from
            // PAGE_TYPE and hides the category field, which keeps the type chosen on the card.
            if (intent.getStringExtra("action").matches("editPage")) {
                TextAbout.setText(intent.getStringExtra("page_about"));
                PageDescription.setText(intent.getStringExtra("page_description"));
                PageName.setText(intent.getStringExtra("page_name"));
                PageCatagory.setText(intent.getStringExtra("pageType"));
                pageId = intent.getStringExtra("pageId");
                pageType = intent.getStringExtra("pageType");
                pageImageType = intent.getStringExtra("pageImageType");
                pageImage = intent.getStringExtra("pageImage");
                // Unless a new photo replaces encodedImage, the existing image is sent back
                // unchanged on submit.
                encodedImage = pageImage;

                // pageImageType says how pageImage is stored. url loads it through
                // MyHelper.glideImage, or shows the default user icon when the value is empty;
                // encodedImage decodes the Base64 to a bitmap. Any other type leaves the layout's
                // image.
                if (pageImageType.matches("url")) {
                    if (pageImage.matches("")) {
                        ivPageIcon.setBackgroundResource(R.drawable.ic_user);
                    } else {
                        MyHelper.glideImage(this, ivPageIcon, pageImage);
                    }
                } else if (pageImageType.matches("encodedImage")) {
                    byte[] decodeString = Base64.decode(pageImage, Base64.DEFAULT);
                    Bitmap decodedImage = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                    ivPageIcon.setImageBitmap(decodedImage);
                }
                // In edit mode only the button and title texts change; the submit path and request
                // code stay the same as in create mode.
                btnAddPhoto.setText("Edit Photo");
                btnSubmit.setText("Edit Page");
                pageTitle.setText("Edit Page");
                typeLayout.setVisibility(View.VISIBLE);
            } else {
                pageType = intent.getStringExtra("PAGE_TYPE");
                typeLayout.setVisibility(View.GONE);
            }

            // The progress dialog is created and shown here, on the main thread, before onClick
            // starts, because onClick's error paths dismiss it. AsyncTask.execute runs onClick on
            // the shared serial background executor.
            btnSubmit.setOnClickListener(v -> {
                progressDialog = new ProgressDialog(CreatePageFinalActivity.this);
                progressDialog.setMessage("Page is being created...");
                progressDialog.show();

                AsyncTask.execute(this::onClick);
            });

            // The adapter follows privacyOptions, so position 0 shows Public and position 1 shows
            // Private.
            ArrayAdapter<String> ad = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item,
                    privacyOptions);
            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            privacySpinner.setAdapter(ad);
            // A privacyStatus extra of "1" preselects Private; any other value, or no extra,
            // preselects Public.
            privacySpinner.setSelection("1".equals(intent.getStringExtra("privacyStatus")) ? 1 : 0);
            privacySpinner.setOnItemSelectedListener(this);
        }
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    privacyStatus = "0";
                    Log.d(TAG, "Ist position" + privacyStatus);
                    break;
                case 1:
                    privacyStatus = "1";
                    Log.d(TAG, "2nd position" + privacyStatus);
                    break;
                default:
                    privacyStatus = "0";
                    Log.d(TAG, "default position" + privacyStatus);
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            CharSequence text = "Please select privacy status";
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(getApplicationContext(), text, duration);
            toast.show();
        }
        @Override
        public boolean onSupportNavigateUp() {
            // Up behaves like back and finishes the form without setting a result.
            onBackPressed();
            return true;
        }
        void pickFromGallery(){
            //Create an Intent with action as ACTION_PICK
            Intent intent=new Intent(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 routes the result to the gallery branch of onActivityResult.
            startActivityForResult(intent, 1);
        }
        /**
         * Stores the Base64 of the file's raw bytes without decoding or re-compressing them.
         * Uri.EMPTY is skipped, and an open or read failure is only printed, leaving encodedImage
         * as it was. try-with-resources closes the stream getBytes reads.
         */
        private void encodeImage(Uri imagePath) {
            if (!Uri.EMPTY.equals(imagePath)) {
                try (InputStream inputStream = Objects.requireNonNull(getContentResolver().openInputStream(imagePath))) {
                    encodedImage = Base64.encodeToString(getBytes(inputStream), Base64.DEFAULT);
                    Log.d(TAG,"encoded image value create page--"+encodedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
