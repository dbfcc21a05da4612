/*
 * Collects small UI and utility helpers: date-string conversion, Glide image loading with
 * different placeholder and error images, snackbars, toasts, a fade-in, password and connectivity
 * checks, and a camera-or-gallery image picker. The expandable-text pair works as a loop:
 * makeTextViewResizable waits for layout, truncates the TextView and appends a label, then
 * buildExpandableText makes that label clickable, and a click restores the full text from the
 * view's tag and calls makeTextViewResizable again with the opposite label. Camera and gallery
 * results return to the caller's onActivityResult under REQUEST_CODE_CAMERA and
 * REQUEST_CODE_GALLERY.
 */
package com.quaroza.android.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quaroza.android.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Instance methods here call getPackageName and getString on this inherited AppCompatActivity, so
 * they use this object's own context rather than the Activity they are given; the static helpers
 * need no instance.
 */
public class MyHelper extends AppCompatActivity {

    /**
     * Request codes passed to startActivityForResult by launchCamera and launchGallery, which let
     * the calling Activity tell the two results apart.
     */
    public static final int REQUEST_CODE_CAMERA = 1011;
    public static final int REQUEST_CODE_GALLERY = 1012;

    /**
     * Opens the system app-details screen for the package from this object's getPackageName(). It
     * is reached from the positive button of showSettingsDialog, and the result returns to the
     * activity under request code 101.
     */
    private void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Title-cases each run of letters: the first letter of a run is upper-cased and the rest
     * lower-cased, while digits, spaces and punctuation pass through via appendReplacement and
     * appendTail. For example, "hELLO wORLD-x2" becomes "Hello World-X2". A null str throws from
     * Pattern.matcher.
     */
    public String capitalize(String str) {
        StringBuffer sb = new StringBuffer();
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        while (m.find()) {
            // Both groups always take part in a match, so requireNonNull cannot fail here;
            // group(2) is empty for a one-letter run.
            m.appendReplacement(sb, Objects.requireNonNull(m.group(1)).toUpperCase() + Objects.requireNonNull(m.group(2)).toLowerCase());
        }
        return m.appendTail(sb).toString();
    }

    /**
     * Rewrites "2021-03-05" as "05 Mar 2021", with the month name in the default locale. Null or
     * unparsable input returns "" instead of throwing.
     */
    public static String convertDateFormat(String param) {
        if (param != null) {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            Date date = null;
            try {
                // SimpleDateFormat is lenient by default, so "2021-13-01" is accepted and rolls
                // over to "01 Jan 2022".
                date = inputFormat.parse(param);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
            return outputFormat.format(Objects.requireNonNull(date));
        } else {
            return "";
        }
    }

    public static void dismissDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.dismiss();
    }

    /**
     * Returns today's date in the default time zone and locale, in the same "dd MMM yyyy" form
     * that convertDateFormat produces and isThisDateGreater parses.
     */
    public static String getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        return df.format(c);
    }

    /**
     * Loads an image URL or path into imageView, showing gray while loading and the profile icon
     * if the load fails. Glide.with(context) ties the request to that context's lifecycle and
     * rejects an Activity that is already destroyed.
     */
    public static void glideImage(Context context, String image, ImageView imageView) {
        RequestOptions options;
        options = new RequestOptions()
                .placeholder(R.color.gray)
                .error(R.drawable.ic_profile_icon)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(context)
                .load(image)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same loading path as glideImage, but no error drawable is set.
     */
    public static void glideImageGroupIcon(Context context, String image, ImageView imageView) {
        RequestOptions options;
        options = new RequestOptions()
                .placeholder(R.color.gray)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(context)
                .load(image)
                .apply(options)
                .into(imageView);
    }

    /**
     * Accepts at least eight characters that include at least one lowercase and one uppercase
     * ASCII letter; digits and symbols are allowed but not required. "Password" passes,
     * "password1" fails because it has no uppercase letter, and "Pass" fails because it is too
     * short. A newline anywhere makes it fail, because "." does not match line terminators.
     */
    public static boolean hasValidPassword(String password) {
        String PASSWORD_PATTERN
                = "^(?=.*[a-z])(?=.*[A-Z]).{8,}$";
        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public Uri getCacheImagePath(Activity activity, String fileName) {
        File path = new File(activity.getExternalCacheDir(), "camera");
        if (!path.exists()) {
            path.mkdirs();
        }
        File image = new File(path, fileName);
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", image);
    }

    /**
     * Returns true whenever getActiveNetworkInfo reports any network; it does not check that the
     * internet is actually reachable.
     */
    public boolean hasInternet(Context context) {
        return Objects.requireNonNull((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /**
     * Parses two "dd MMM yyyy" strings, such as those from convertDateFormat, and returns true
     * only when the first is strictly later. "02 Jan 2021" against "01 Jan 2021" gives true; equal
     * dates, or a ParseException on either string, give false.
     */
    public static boolean isThisDateGreater(String DateOne, String DateTwo) {
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            Date firstDate = sdf.parse(DateOne);
            Date secondDate = sdf.parse(DateTwo);

            // Now we can compare the two dates.
            if (firstDate != null && firstDate.after(secondDate)) {
                System.out.println("Date1 is after Date2");
                return true;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Truncates tv and appends expandText as a link after the next layout pass, because line ends
     * are only known once the view is laid out. The full text is saved in the tag only on the
     * first call, so later toggles still restore the original. maxLine 0 keeps one line, and a
     * positive maxLine truncates only when the text reaches that many lines. Any other case, such
     * as -1 for the expanded state, keeps every line.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removes the listener first; otherwise the setText calls below would trigger
                // another layout and run this listener again.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    // Shortens the line by expandText.length() - 1 characters to make room for " "
                    // plus the label. A line ending at index 40 with ".. See More" (11 characters)
                    // keeps characters 0 to 29. Math.max stops the end from going negative on a
                    // very short line.
                    String text = tv.getText().subSequence(0, Math.max(0, lineEndIndex - expandText.length() + 1)) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    // The text goes through Html.fromHtml before the span is attached, so markup
                    // or entities in it are interpreted rather than shown literally.
                    tv.setText(
                            buildExpandableText(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    // getLineEnd(maxLine - 1) is the end offset of the last visible line, for
                    // example the third line when maxLine is 3.
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, Math.max(0, lineEndIndex - expandText.length() + 1)) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            buildExpandableText(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else {
                    // Expanded case: keeps everything up to the end of the last line and then
                    // appends the label.
                    int lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            buildExpandableText(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    public static void progressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
    }

    /**
     * Takes an extra String parameter and differs from the first glideImage only in showing the
     * header drawable when a load fails.
     */
    public static void glideImage(Context context, String image, ImageView imageView, String imageType) {
        RequestOptions options;
        options = new RequestOptions()
                .placeholder(R.color.gray)
                .error(R.drawable.header)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(context)
                .load(image)
                .apply(options)
                .into(imageView);
    }

    /**
     * Parameters come in a different order (view before image). Failures keep the gray color, so a
     * broken image looks the same as one still loading.
     */
    public static void glideImage(Context context, ImageView imageView, String image) {
        RequestOptions options;
        options = new RequestOptions()
                .placeholder(R.color.gray)
                .error(R.color.gray)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(context)
                .load(image)
                .apply(options)
                .into(imageView);
    }

    /**
     * Fades the view from fully transparent to fully opaque over 550 ms.
     */
    public static void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(550);
        view.startAnimation(anim);
    }

    /**
     * Shows a long snackbar with white message text, found through the Material library's
     * snackbar_text id. Snackbar.make walks up from view to find a parent to attach to.
     */
    public static void showSnack(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View mainView = snackbar.getView();
        TextView tv = mainView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Shows a toast only when SHOW equals Toast.LENGTH_SHORT or Toast.LENGTH_LONG; any other value
     * shows nothing.
     */
    public static void toast(Context context, String message, int SHOW) {
        switch (SHOW) {
            case Toast.LENGTH_SHORT:
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                break;
            case Toast.LENGTH_LONG:
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Copies text into a SpannableStringBuilder and, if expandText occurs, makes its first
     * occurrence a non-underlined MySpannable link. If the body contains the label text earlier
     * than the appended one, the link lands on that earlier occurrence. A click restores the tag
     * text and re-runs makeTextViewResizable in the other state: viewMore true expands with "See
     * Less", and false collapses to three lines with ".. See More". Without expandText, the text
     * comes back with no link.
     */
    private static SpannableStringBuilder buildExpandableText(final Spanned text, final TextView tv,
                                                              final int maxLine, final String expandText, final boolean viewMore) {
        String s = text.toString();
        SpannableStringBuilder spanTv = new SpannableStringBuilder(text);
        if (s.contains(expandText)) {
            spanTv.setSpan(new MySpannable(false) {
                @Override
                public void onClick(View widget) {
                    if (viewMore) {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, -1, "See Less", false);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, 3, ".. See More", true);
                    }

                }
            }, s.indexOf(expandText), s.indexOf(expandText) + expandText.length(), 0);
        }
        return spanTv;
    }

    /**
     * Shows a two-item dialog: item 0 starts the camera writing to imageFileName, and item 1 opens
     * the gallery chooser. The return type is Void and the only return is null; picked images
     * arrive through the activity's onActivityResult.
     */
    public Void showImagePickerOptions(final Activity activity, String imageFileName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Choose From");
        String[] options = {"Camera", "Gallery"};
        builder.setItems(options, (dialog, which) -> {
            switch (which) {
                case 0:
                    launchCamera(activity, imageFileName);
                    break;
                case 1:
                    launchGallery(activity);
                    break;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return null;
    }

    /**
     * Asks a camera app to save the full-size photo at the FileProvider URI. The intent is sent
     * only if some app handles ACTION_IMAGE_CAPTURE, but the URI is built first, so the cache
     * folder is created even when none does.
     */
    private void launchCamera(Activity activity, String imageFileName) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCacheImagePath(activity, imageFileName));
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Opens a chooser for any app that returns images and allows several to be picked; with
     * EXTRA_ALLOW_MULTIPLE, selections can arrive as ClipData instead of a single data URI.
     */
    private void launchGallery(Activity activity) {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), REQUEST_CODE_GALLERY);
    }

    /**
     * Offers to open app settings. The positive button closes the dialog and then launches
     * settings, and the negative button only closes it. All texts come from this object's
     * getString, not from the activity passed in.
     */
    public void showSettingsDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openAppSettings(activity);
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }
}
