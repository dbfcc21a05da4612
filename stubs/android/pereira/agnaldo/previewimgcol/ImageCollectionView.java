// Stand-in for the unserved previewimgcol library (written from the app's calls).
package pereira.agnaldo.previewimgcol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * Shows a collection of images (from URLs, loaded with Glide, or bitmaps) in rows of up to three,
 * and tells its {@link OnImageClickListener} which one was tapped.
 */
public class ImageCollectionView extends LinearLayout {
    private static final int IMAGES_PER_ROW = 3;

    private int imageCount;
    private OnImageClickListener onImageClickListener;

    public ImageCollectionView(Context context) {
        this(context, null);
    }

    public ImageCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds an image loaded from a URL. */
    public void addImage(String url) {
        ColorDrawable grey = new ColorDrawable(Color.LTGRAY);
        Glide.with(this).load(url).placeholder(grey).error(grey).into(newImageView());
    }

    public void addImage(Bitmap bitmap) {
        newImageView().setImageBitmap(bitmap);
    }

    /** Removes every image. */
    public void clearImages() {
        removeAllViews();
        imageCount = 0;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    private ImageView newImageView() {
        LinearLayout row;
        if (imageCount % IMAGES_PER_ROW == 0) {
            row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            row = (LinearLayout) getChildAt(getChildCount() - 1);
        }
        int index = imageCount++;
        int height = (int) (120 * getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(v -> {
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick(index, imageView);
            }
        });
        row.addView(imageView, new LayoutParams(0, height, 1));
        return imageView;
    }

    /** Told the index (in the order added) and view of the image that was tapped. */
    public interface OnImageClickListener {
        void onImageClick(int index, ImageView imageView);
    }
}
