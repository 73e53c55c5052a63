package media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaUtility {
	private Context contextObj;
	private int mediaType;
	/**
	 * Static, so constructing another instance replaces the directory name used by every instance.
	 */
	private static String imageDirectoryName;

	public MediaUtility(Context context, String imgDirectoryName) {
		this.contextObj = context;
		MediaUtility.imageDirectoryName = imgDirectoryName;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	private int getMediaType() {
		return mediaType;
	}

	public boolean isDeviceSupportCamera() {
		if (contextObj.getApplicationContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The type comes from setMediaType; until it is set the field is 0, which maps to no file, and
	 * then, as when the directory cannot be created, the result is null.
	 */
	public Uri getOutputMediaFileUri() {
		File mediaFile = getOutputMediaFile(getMediaType());
		return mediaFile == null ? null : Uri.fromFile(mediaFile);
	}

	// type 1 is an image, type 2 a video; anything else yields null
	private static File getOutputMediaFile(int type) {
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				imageDirectoryName);

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(imageDirectoryName, "Oops! Failed create "
						+ imageDirectoryName + " directory");
				// Callers get null here, and getOutputMediaFileUri then returns null.
				return null;
			}
		}

		// Names have one-second resolution, so two requests within the same second produce the
		// same path.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile;

		if (type == 1) {

			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");

		} else if (type == 2) {

			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "VID_" + timeStamp + ".mp4");
		} else {
			return null;
		}
		return mediaFile;
	}
	
	/**
	 * Rotate imageView without save image on sdcard
	 * @param degrees
	 * @param pivotX
	 * @param pivotY
	 * @param imgViewObj
	 */
	public void rotateImageView(float degrees, float pivotX, float pivotY, ImageView imgViewObj) {

		// A pivot of exactly 0 means use the drawable centre, so an explicit pivot at the left or
		// top edge cannot be requested; a 200x100 drawable gives pivot 100, 50.
		if (pivotX == 0) {
			// Integer division happens before widening to float, so an odd width of 201 gives 100,
			// not 100.5.
			pivotX = imgViewObj.getDrawable().getBounds().width() / 2;
		}
		if (pivotY == 0) {
			pivotY = imgViewObj.getDrawable().getBounds().height() / 2;
		}
		Matrix matrixObj = new Matrix();
		// The matrix is only applied when the scale type is MATRIX, so this must be set for the
		// rotation to show.
		imgViewObj.setScaleType(ImageView.ScaleType.MATRIX);
		matrixObj.postRotate(degrees, pivotX, pivotY);
		imgViewObj.setImageMatrix(matrixObj);
	}
	
	/**
	 * Rotate Image without save image on sdcard
	 * @param degrees
	 * @param imageViewObj
	 */
	public Bitmap rotateImage(float degrees,ImageView imageViewObj){
		
		// The cast requires the ImageView to hold a BitmapDrawable; any other drawable throws
		// ClassCastException.
		Bitmap bitmapObj = ((BitmapDrawable) imageViewObj.getDrawable())
                .getBitmap();
		
		Matrix matrixObj = new Matrix();
		matrixObj.postRotate(degrees);

		Bitmap bitmapRotatedObj = Bitmap.createBitmap(bitmapObj, 0, 0,
				bitmapObj.getWidth(), bitmapObj.getHeight(), matrixObj, true);
		
		return bitmapRotatedObj;
	}
	
	/**
	 * Scale image without save it on sdcard
	 * @param width
	 * @param height
	 * @param imageViewObj
	 */
	public Bitmap scaleImage(int width,int height,ImageView imageViewObj){
		
		Bitmap bitmapObj = ((BitmapDrawable) imageViewObj.getDrawable())
                .getBitmap();
		
		Bitmap scaledBitmapObj = Bitmap.createScaledBitmap(bitmapObj, width, height, true);
		
		return scaledBitmapObj;
		
	}
	
	/**
	 * Scale bitmap without save it on sdcard
	 * @param bitmap
	 * @param scaledWidth
	 * @param scaledHeight
	 * @return
	 */
	public Bitmap getResizedBitMap(Bitmap bitmap, int scaledWidth,
            int scaledHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Ratios of target to source size; 400 to 200 gives 0.5. A zero-sized source bitmap yields
        // an infinite factor.
        float scaleWidth = ((float) scaledWidth) / width;
        float scaleHeight = ((float) scaledHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrixObj = new Matrix();
        // RESIZE THE BIT MAP
        matrixObj.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrixObj, false);
        return resizedBitmap;
    }
	
	public void resetImageView(ImageView imageViewObj){
		imageViewObj.setImageBitmap(null);
	}
	
	public void resetVideoView(VideoView videoViewObj){
		videoViewObj.setVideoURI(null);
	}
}
